/*
 * Defines a waterloggable block that fills one octant of its cell, picked from four TYPE variants
 * (two lower, two upper) and turned by FACING. On placement, m_5573_ reads where the player hit
 * inside the cell and the facing to choose the variant, and m_5940_ maps TYPE and FACING to one of
 * sixteen fixed boxes. WATERLOGGED is stored in the state and drives the fluid reported by m_5888_
 * and the extra call made in m_7417_. m_7357_ answers per PathComputationType, with WATER
 * depending on the fluid at the position.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EighthBlock extends Block implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Chooses which of the four shape maps m_5940_ reads; each map then keys on FACING.
     */
    public static final EnumProperty<QuadShape> TYPE = ModBlockStateProperties.QUAD_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    // LEFT
    public static final Map<Direction, VoxelShape> LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(8, 0, 8, 16, 8, 16),
            Direction.SOUTH, Block.m_49796_(0, 0, 0, 8, 8, 8),
            Direction.EAST, Block.m_49796_(0, 0, 8, 8, 8, 16),
            Direction.WEST, Block.m_49796_(8, 0, 0, 16, 8, 8)));

    // RIGHT
    public static final Map<Direction, VoxelShape> RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(0, 0, 8, 8, 8, 16),
            Direction.SOUTH, Block.m_49796_(8, 0, 0, 16, 8, 8),
            Direction.EAST, Block.m_49796_(0, 0, 0, 8, 8, 8),
            Direction.WEST, Block.m_49796_(8, 0, 8, 16, 8, 16)));

    // TOP LEFT
    public static final Map<Direction, VoxelShape> TOP_LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(8, 8, 8, 16, 16, 16),
            Direction.SOUTH, Block.m_49796_(0, 8, 0, 8, 16, 8),
            Direction.EAST, Block.m_49796_(0, 8, 8, 8, 16, 16),
            Direction.WEST, Block.m_49796_(8, 8, 0, 16, 16, 8)));

    // TOP RIGHT
    public static final Map<Direction, VoxelShape> TOP_RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(0, 8, 8, 8, 16, 16),
            Direction.SOUTH, Block.m_49796_(8, 8, 0, 16, 16, 8),
            Direction.EAST, Block.m_49796_(0, 8, 0, 8, 16, 8),
            Direction.WEST, Block.m_49796_(8, 8, 8, 16, 16, 16)));
    /**
     * Starts with FACING NORTH, TYPE RIGHT and WATERLOGGED false; m_5573_ sets all three again on
     * every return path.
     */
    public EighthBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(TYPE, QuadShape.RIGHT)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Declares FACING, TYPE and WATERLOGGED, the three properties the constructor and m_5573_
        // set with m_61124_.
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Each box covers 0 to 8 or 8 to 16 on every axis, so it is one eighth of the cell; the
        // same box can appear in two maps, e.g. LEFT for NORTH equals RIGHT for WEST.
        QuadShape eighthShape = pState.m_61143_(TYPE);
        switch(eighthShape) {
            case TOP_RIGHT:
                // Example: TOP_RIGHT with FACING EAST gives the box from (0, 8, 0) to (8, 16, 8),
                // the upper octant at the low x, low z corner.
                return TOP_RIGHT_SHAPE.get(pState.m_61143_(FACING));
            case TOP_LEFT:
                return TOP_LEFT_SHAPE.get(pState.m_61143_(FACING));
            case LEFT:
                return LEFT_SHAPE.get(pState.m_61143_(FACING));
            case RIGHT:
            // RIGHT shares the default branch, so any TYPE value not named above also gets the
            // RIGHT box.
            default:
                return RIGHT_SHAPE.get(pState.m_61143_(FACING));
        }
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        // Each hit coordinate minus the matching block coordinate gives the offset inside the
        // cell, e.g. a hit at y 64.3 on block y 64 gives hitY 0.3.
        double hitY = pContext.m_43720_().f_82480_ - blockpos.m_123342_();
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();

        // FACING below is set from this same chained call, so the branch tests read the direction
        // that gets stored.
        Direction direction = pContext.m_8125_().m_122424_();

        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        // WATERLOGGED is true only when the fluid at blockpos is Fluids.f_76193_ itself.
        BlockState newState = this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);

        // The quarter is picked from the hit position relative to the facing
        if ((direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5) && hitY < 0.5
                || (direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5) && hitY < 0.5) {
            // For NORTH, hitX 0.3 and hitY 0.2 choose RIGHT, whose NORTH box spans x 0 to 8 and y
            // 0 to 8, so the piece sits in the half that was hit; the untested axis (z for NORTH)
            // is fixed by the facing.
            return newState.m_61124_(TYPE, QuadShape.RIGHT);
        } else if ((direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5) && hitY > 0.5
                || (direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5) && hitY > 0.5) {
            // Same horizontal test as RIGHT, but the hit is in the upper half, so the upper box (y
            // 8 to 16) is used.
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);
        } else if ((direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5) && hitY < 0.5
                || (direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5) && hitY < 0.5) {
            // Mirrors the RIGHT test on the opposite side of the tested axis.
            return newState.m_61124_(TYPE, QuadShape.LEFT);
        } else if ((direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5) && hitY > 0.5
                || (direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT);
        }

        // Reached when no branch matches, e.g. a hit at exactly 0.5 on the tested axis or on y,
        // since every test is strict.
        return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT);

    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports the fluid from Fluids.f_76193_.m_76068_(false); otherwise
        // the parent's result is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Only a waterlogged state makes this call, passing the current position and that fluid's
        // m_6718_ value; the returned state still comes from super.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Calls SimpleWaterloggedBlock's default by name, so the interface's behaviour is used
        // even if a superclass also declares this method.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        switch(pType) {
            case LAND:
                return true;
            case WATER:
                // WATER is allowed only when the fluid state at pPos carries the tag
                // FluidTags.f_13131_.
                return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR:
                // AIR and any other type return false; only LAND is always true.
                return false;
            default:
                return false;
        }
    }

}
