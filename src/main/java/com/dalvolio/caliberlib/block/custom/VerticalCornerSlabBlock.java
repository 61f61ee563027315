/*
 * Defines a horizontally facing, waterloggable block whose outline comes from one of four
 * direction-keyed shape maps, picked by the TYPE value (RIGHT, LEFT, TOP_RIGHT, TOP_LEFT). m_5573_
 * sets FACING, WATERLOGGED and TYPE once, when the block is placed. It reads the facing direction
 * and the hit point's offset inside the block. m_5940_ later reads FACING and TYPE back from the
 * state to choose the map and then the entry. The remaining overrides tie the WATERLOGGED flag to
 * the fluid Fluids.f_76193_ and limit pathfinding to the WATER case.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.QuadShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**A vertical quarter block with an extra eighth at its bottom or top, with four possible modes:
 * top-right, top-left, right, and left.
 */
public class VerticalCornerSlabBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<QuadShape> TYPE = ModBlockStateProperties.QUAD_SHAPE;


    /**
     * Each entry passes two Block.m_49796_ results and BooleanOp.f_82695_ to Shapes.m_83113_. The
     * first coordinate set in every entry matches the VerticalQuarterBlock shape for the same side
     * and direction. For example, LEFT NORTH uses (8,0,8,16,16,16) in both classes.
     */
    public static final Map<Direction, VoxelShape> LEFT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Shapes.m_83113_(Block.m_49796_(8,0,8,16,16,16), Block.m_49796_(8,0,0,16,8,8), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(Block.m_49796_(0,0,0,8,16,8), Block.m_49796_(0,0,8,8,8,16), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(Block.m_49796_(0,0,8,8,16,16), Block.m_49796_(8,0,8,16,8,16), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(Block.m_49796_(8,0,0,16,16,8), Block.m_49796_(0,0,0,8,8,8), BooleanOp.f_82695_)));

    /**
     * Mirrors LEFT_SHAPE: each direction's first coordinate set is the one LEFT_SHAPE uses for the
     * opposite direction. For example, RIGHT NORTH (0,0,8,8,16,16) equals LEFT EAST.
     */
    public static final Map<Direction, VoxelShape> RIGHT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Shapes.m_83113_(Block.m_49796_(0,0,8,8,16,16), Block.m_49796_(0,0,0,8,8,8), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(Block.m_49796_(8,0,0,16,16,8), Block.m_49796_(8,0,8,16,8,16), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(Block.m_49796_(0,0,0,8,16,8), Block.m_49796_(8,0,0,16,8,8), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(Block.m_49796_(8,0,8,16,16,16), Block.m_49796_(0,0,8,8,8,16), BooleanOp.f_82695_)));

    /**
     * Identical to LEFT_SHAPE except that the second coordinate set's Y range is 8–16 instead of
     * 0–8. For NORTH that is (8,8,0,16,16,8) against (8,0,0,16,8,8).
     */
    public static final Map<Direction, VoxelShape> TOP_LEFT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Shapes.m_83113_(Block.m_49796_(8,0,8,16,16,16), Block.m_49796_(8,8,0,16,16,8), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(Block.m_49796_(0,0,0,8,16,8), Block.m_49796_(0,8,8,8,16,16), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(Block.m_49796_(0,0,8,8,16,16), Block.m_49796_(8,8,8,16,16,16), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(Block.m_49796_(8,0,0,16,16,8), Block.m_49796_(0,8,0,8,16,8), BooleanOp.f_82695_)));

    /**
     * Identical to RIGHT_SHAPE except that the second coordinate set's Y range is raised from 0–8
     * to 8–16, the same way TOP_LEFT_SHAPE differs from LEFT_SHAPE.
     */
    public static final Map<Direction, VoxelShape> TOP_RIGHT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Shapes.m_83113_(Block.m_49796_(0,0,8,8,16,16), Block.m_49796_(0,8,0,8,16,8), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(Block.m_49796_(8,0,0,16,16,8), Block.m_49796_(8,8,8,16,16,16), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(Block.m_49796_(0,0,0,8,16,8), Block.m_49796_(8,8,0,16,16,8), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(Block.m_49796_(8,0,8,16,16,16), Block.m_49796_(0,8,8,8,16,16), BooleanOp.f_82695_)));
    /**
     * Returns true for every state; no property is consulted.
     */
    public boolean m_7923_(BlockState pState) {
        return true;
    }

    /**
     * The starting state is FACING NORTH, TYPE RIGHT, not waterlogged; any property that m_5573_
     * does not set keeps these values.
     */
    public VerticalCornerSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, QuadShape.RIGHT).m_61124_(WATERLOGGED, false));
    }

    /**
     * Registers the three properties that m_5940_, m_5573_ and the fluid methods read. A property
     * missing here could not be read from or set on a state.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }

    /**
     * The maps hold only NORTH, SOUTH, EAST and WEST, so this lookup relies on FACING holding one
     * of those four. Any other value would make get return null.
     */
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        QuadShape cornerSlabShape = pState.m_61143_(TYPE);
        switch(cornerSlabShape) {
            case RIGHT:
            // The default label shares the RIGHT branch, so any TYPE value without its own case
            // gets RIGHT_SHAPE.
            default:
                return RIGHT_SHAPE.get(pState.m_61143_(FACING));
            case TOP_RIGHT:
                return TOP_RIGHT_SHAPE.get(pState.m_61143_(FACING));
            case TOP_LEFT:
                return TOP_LEFT_SHAPE.get(pState.m_61143_(FACING));
            case LEFT:
                return LEFT_SHAPE.get(pState.m_61143_(FACING));
        }
    }
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        // Subtracting the block position's coordinates leaves the hit point's offset within the
        // block, roughly 0 to 1 on each axis. These offsets are compared against 0.5 below.
        double hitY = pContext.m_43720_().f_82480_ - blockpos.m_123342_();
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();
        // Computed the same way as the FACING value set just below, so the branches test the
        // direction that ends up stored.
        Direction direction = pContext.m_8125_().m_122424_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        BlockState newState = this.m_49966_()
                .m_61124_(FACING, pContext.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        // Each branch pairs a direction with the horizontal axis it checks: NORTH/SOUTH read hitX,
        // EAST/WEST read hitZ. hitY below 0.5 gives the plain types and above 0.5 gives the TOP_
        // types. SOUTH and WEST swap left and right relative to NORTH and EAST. Example: NORTH,
        // hitX 0.3, hitY 0.2 gives RIGHT, while SOUTH with the same hits gives LEFT.
        if ((direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        } else if ((direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT);
        } else if ((direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        } else if ((direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT);
        } else if ((direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);
        } else if ((direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT);
        } else if ((direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);
        } else if ((direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT);
        } else {
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        }
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports the fluid's state from m_76068_(false); otherwise the
        // superclass decides.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Only waterlogged states pass the position, the fluid and the fluid's m_6718_ value for
        // this level to m_186469_. The superclass result is returned in both cases, so the
        // shape-related state is never changed here.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Delegates explicitly to the SimpleWaterloggedBlock default, so that interface's
        // behaviour decides whether fluid can be placed into this block.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        // Also delegates to the SimpleWaterloggedBlock default, here for the check that takes a
        // Fluid argument.
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // LAND and AIR always give false. WATER depends only on whether the fluid at the position
        // carries the tag FluidTags.f_13131_; the block state itself is ignored.
        return switch (pType) {
            case LAND, AIR -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
        };
    }
}
