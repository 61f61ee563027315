/*
 * Defines a block that can hold water, whose state combines a horizontal FACING, a four-valued
 * QuadShape TYPE and a WATERLOGGED flag. On placement, m_5573_ reads the facing and where the hit
 * landed inside the block. It chooses TYPE by the vertical half and by which side of the centre
 * the hit falls on, along the horizontal axis that runs across that facing. m_5940_ then looks up
 * the outline in one of four static maps, first by TYPE and then by FACING. WATERLOGGED is set at
 * placement from the fluid already at that position, and it drives both the reported fluid state
 * and the extra fluid call on neighbour updates.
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

public class CornerSlabBlock extends Block implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<QuadShape> TYPE = ModBlockStateProperties.QUAD_SHAPE;
    /**
     * Bottom-half outlines per facing, in 0–16 block units with y from 0 to 8. In each entry the
     * two boxes together cover three of the four 8×8 quarters of the footprint. For NORTH that is
     * x 8–16 over the full depth plus x 0–8, z 8–16, which leaves the x 0–8, z 0–8 quarter open.
     */
    public static final Map<Direction, VoxelShape> LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Shapes.m_83113_(m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D),
            m_49796_(0.0D, 0.0D, 8.0D, 8.0D, 8.0D, 16.0D), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 16.0D),
            m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D),
                    m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 8.0D), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D),
                    m_49796_(8.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D), BooleanOp.f_82695_)));

    /**
     * RIGHT mirrors LEFT. For NORTH it fills x 0–8 over the full depth plus x 8–16, z 8–16, which
     * leaves x 8–16, z 0–8 open.
     */
    public static final Map<Direction, VoxelShape> RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 16.0D),
                    m_49796_(8.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D),
                    m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 8.0D), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D),
                    m_49796_(0.0D, 0.0D, 8.0D, 8.0D, 8.0D, 16.0D), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D),
                    m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D), BooleanOp.f_82695_)));

    /**
     * Upper-half counterparts with y from 8 to 16. For every facing the open quarter is the same
     * one LEFT_SHAPE leaves, so each TOP_LEFT entry is the LEFT entry raised by half a block.
     */
    public static final Map<Direction, VoxelShape> TOP_LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 8.0D, 16.0D, 16D, 16.0D),
                    m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16D, 8.0D), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16D, 16.0D),
                    m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16D, 8.0D), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 8.0D, 16.0D, 16D, 16.0D),
                    m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16D, 8.0D), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16D, 8.0D),
                    m_49796_(8.0D, 8.0D, 8.0D, 16.0D, 16D, 16.0D), BooleanOp.f_82695_)));

    /**
     * Likewise, for each facing TOP_RIGHT leaves open the same quarter as RIGHT_SHAPE, at y 8–16.
     */
    public static final Map<Direction, VoxelShape> TOP_RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16D, 16.0D),
                    m_49796_(8.0D, 8.0D, 8.0D, 16.0D, 16D, 16.0D), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16D, 16.0D),
                    m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16D, 8.0D), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16D, 8.0D),
                    m_49796_(0.0D, 8.0D, 8.0D, 8.0D, 16D, 16.0D), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(m_49796_(0.0D, 8.0D, 8.0D, 16.0D, 16D, 16.0D),
                    m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16D, 8.0D), BooleanOp.f_82695_)));


    public CornerSlabBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // The starting state registered here is FACING NORTH, TYPE RIGHT and not waterlogged.
        // m_5573_ overwrites all three values.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, QuadShape.RIGHT)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        // Returns true for every state, whatever the level or position.
        return true;
    }

    /**
     * Every property set by the constructor and by m_61124_ in m_5573_ must be registered here,
     * because a property missing from this list cannot be set on this block's states.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }

    /**
     * The outline depends only on TYPE and FACING, so the level, position and collision context
     * are ignored, and each call returns one of the shared static shapes.
     */
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        QuadShape cornerSlabShape = pState.m_61143_(TYPE);
        switch(cornerSlabShape) {
            case TOP_LEFT:
                return TOP_LEFT_SHAPE.get(pState.m_61143_(FACING));
            case TOP_RIGHT:
                return TOP_RIGHT_SHAPE.get(pState.m_61143_(FACING));
            case LEFT:
                return LEFT_SHAPE.get(pState.m_61143_(FACING));
            // RIGHT lands here, since the switch has no explicit case for it.
            default:
                return RIGHT_SHAPE.get(pState.m_61143_(FACING));
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();

        // Each hit value is the context position minus the block's integer coordinate, so a point
        // inside the block gives a fraction from 0 to 1, with 0.5 at the block's centre on that
        // axis.
        double hitY = pContext.m_43720_().f_82480_ - blockpos.m_123342_();
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();
        // This is the same expression stored in FACING below, so the branches test the facing the
        // placed block will have.
        Direction direction = pContext.m_8125_().m_122424_();

        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);

        // WATERLOGGED is true only when the fluid already at the target position reports
        // Fluids.f_76193_ from m_76152_.
        BlockState newState = this.m_49966_()
                .m_61124_(FACING, pContext.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        // Pick the corner variant from which half of the block was clicked
        if (((direction == Direction.NORTH && hitX < 0.5) || (direction == Direction.EAST && hitZ < 0.5)) && hitY < 0.5) {
            // NORTH and EAST test hitX or hitZ below 0.5, while SOUTH and WEST test the opposite
            // side for the same TYPE. For example, NORTH with hitX 0.3 and hitY 0.2 gives RIGHT,
            // and SOUTH with hitX 0.7 and hitY 0.2 also gives RIGHT.
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        } else if (((direction == Direction.NORTH && hitX > 0.5) || (direction == Direction.EAST && hitZ > 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT);
        } else if (((direction == Direction.SOUTH && hitX > 0.5) || (direction == Direction.WEST && hitZ > 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        } else if (((direction == Direction.SOUTH && hitX < 0.5) || (direction == Direction.WEST && hitZ < 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT);
        } else if (((direction == Direction.NORTH && hitX < 0.5) || (direction == Direction.EAST && hitZ < 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);
        } else if (((direction == Direction.NORTH && hitX > 0.5) || (direction == Direction.EAST && hitZ > 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT);
        } else if (((direction == Direction.SOUTH && hitX > 0.5) || (direction == Direction.WEST && hitZ > 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);
        } else if (((direction == Direction.SOUTH && hitX < 0.5) || (direction == Direction.WEST && hitZ < 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT);
        } else {
            // This is reached when a tested hit value is exactly 0.5, since it fails both the <
            // and > tests (e.g. hitY 0.5), or for any combination no branch names. TYPE then falls
            // back to RIGHT.
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        }
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports Fluids.f_76193_ with m_76068_(false); otherwise the base
        // block's answer is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // On each call, a waterlogged block first passes its own position, Fluids.f_76193_ and
        // that fluid's m_6718_(pLevel) value to pLevel.m_186469_. Only then does it return
        // whatever the base class computes.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Both fluid hooks hand straight to the SimpleWaterloggedBlock defaults, so their results
        // come from the interface's default methods.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    /**
     * Returns true only for a WATER computation, and only when the fluid at pPos has the tag
     * FluidTags.f_13131_. LAND, AIR and any other type give false, whatever the state or fluid.
     */
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        switch(pType) {
            case LAND:
                return false;
            case WATER:
                return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR:
                return false;
            default:
                return false;
        }
    }

}
