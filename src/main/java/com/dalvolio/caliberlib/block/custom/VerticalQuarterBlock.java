/*
 * Defines a horizontally facing, waterloggable block with three TYPE values: RIGHT and LEFT, which
 * each use their own direction-keyed shape map, and DOUBLE, which uses VerticalSlabBlock.SHAPE.
 * m_5573_ handles two cases. For a fresh block it picks RIGHT or LEFT from the facing direction
 * and the hit offset. If this block is already at the position, it can turn a RIGHT or LEFT state
 * into a non-waterlogged DOUBLE. m_6864_ gates that second case on the state not being DOUBLE, the
 * held item and the clicked face. The fluid and pathfinding overrides match
 * VerticalCornerSlabBlock.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.LeftRightDoubleShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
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

public class VerticalQuarterBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<LeftRightDoubleShape> TYPE = ModBlockStateProperties.LEFT_RIGHT_DOUBLE_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Both maps hold exactly the four horizontal directions, so m_5940_ relies on FACING being one
     * of them. Each LEFT entry equals the RIGHT entry for the opposite direction. For example,
     * LEFT NORTH (8,0,8,16,16,16) matches RIGHT WEST.
     */
    public static final Map<Direction, VoxelShape> LEFT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Block.m_49796_(8,0,8,16,16,16),
            Direction.SOUTH, Block.m_49796_(0,0,0,8,16,8),
            Direction.EAST, Block.m_49796_(0,0,8,8,16,16),
            Direction.WEST, Block.m_49796_(8,0,0,16,16,8)));

    public static final Map<Direction, VoxelShape> RIGHT_SHAPE =  Maps.newEnumMap(ImmutableMap.of(Direction.NORTH,
            Block.m_49796_(0,0,8,8,16,16),
            Direction.SOUTH, Block.m_49796_(8,0,0,16,16,8),
            Direction.EAST, Block.m_49796_(0,0,0,8,16,8),
            Direction.WEST, Block.m_49796_(8,0,8,16,16,16)));

    /**
     * Returns true for every state, including DOUBLE.
     */
    public boolean m_7923_(BlockState pState) {
        return true;
    }

    /**
     * A fresh instance starts as FACING NORTH, TYPE RIGHT, not waterlogged.
     */
    public VerticalQuarterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, LeftRightDoubleShape.RIGHT).m_61124_(WATERLOGGED, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, TYPE, WATERLOGGED);
    }

    /**
     * Any value other than LEFT or DOUBLE falls to the default arm and gets RIGHT_SHAPE. The
     * DOUBLE arm depends on VerticalSlabBlock.SHAPE accepting the same FACING key.
     */
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        LeftRightDoubleShape quarterShape = pState.m_61143_(TYPE);
        return switch(quarterShape) {
            default -> RIGHT_SHAPE.get(pState.m_61143_(FACING));
            case LEFT -> LEFT_SHAPE.get(pState.m_61143_(FACING));
            case DOUBLE -> VerticalSlabBlock.SHAPE.get(pState.m_61143_(FACING));
        };
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        // The state already at the target position is read so that placing into an existing piece
        // can merge into DOUBLE instead of creating a new piece.
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();
        Direction direction = pContext.m_8125_().m_122424_();

        // The merge tests reuse the direction and half rules that a fresh placement uses to choose
        // RIGHT. A RIGHT piece merges only when the click lands on the half that would yield
        // RIGHT. Example: existing RIGHT, NORTH, hitX 0.2 gives DOUBLE, while hitX 0.7 returns the
        // existing state unchanged.
        if (blockstate.m_60713_(this)) {
            if (blockstate.m_61143_(TYPE) != LeftRightDoubleShape.DOUBLE) {
                if (blockstate.m_61143_(TYPE) == LeftRightDoubleShape.RIGHT && (direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5)) {
                    // A RIGHT piece turns into DOUBLE with FACING taken as m_122427_() of the
                    // clicked face, while a LEFT piece uses m_122428_(). WATERLOGGED is always
                    // cleared for DOUBLE.
                    return blockstate.m_61124_(TYPE, LeftRightDoubleShape.DOUBLE).m_61124_(FACING, pContext.m_43719_().m_122427_()).m_61124_(WATERLOGGED, false);
                } else if (blockstate.m_61143_(TYPE) == LeftRightDoubleShape.LEFT && (direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5)) {
                    return blockstate.m_61124_(TYPE, LeftRightDoubleShape.DOUBLE).m_61124_(FACING, pContext.m_43719_().m_122428_()).m_61124_(WATERLOGGED, false);
                } else if (blockstate.m_61143_(TYPE) == LeftRightDoubleShape.RIGHT && (direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5)) {
                    return blockstate.m_61124_(TYPE, LeftRightDoubleShape.DOUBLE).m_61124_(FACING, pContext.m_43719_().m_122427_()).m_61124_(WATERLOGGED, false);
                } else if (blockstate.m_61143_(TYPE) == LeftRightDoubleShape.LEFT && (direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5)) {
                    return blockstate.m_61124_(TYPE, LeftRightDoubleShape.DOUBLE).m_61124_(FACING, pContext.m_43719_().m_122428_()).m_61124_(WATERLOGGED, false);
                } else {
                    // A non-matching half, or an existing DOUBLE, hands back the unchanged state,
                    // so nothing new is produced.
                    return blockstate;
                }
            } else {
                return blockstate;
            }
        } else {
            FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
            BlockState newState = this.m_49966_()
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
            // Four direction and half pairs select RIGHT; everything else, including an offset of
            // exactly 0.5 or a non-horizontal direction, selects LEFT. Example: SOUTH with hitX
            // 0.5 fails the strict test and becomes LEFT. VerticalCornerSlabBlock resolves such
            // ties to RIGHT instead.
            if (direction == Direction.NORTH && hitX < 0.5) {
                return newState.m_61124_(TYPE, LeftRightDoubleShape.RIGHT);
            } else if (direction == Direction.SOUTH && hitX > 0.5) {
                return newState.m_61124_(TYPE, LeftRightDoubleShape.RIGHT);
            } else if (direction == Direction.EAST && hitZ < 0.5) {
                return newState.m_61124_(TYPE, LeftRightDoubleShape.RIGHT);
            } else if (direction == Direction.WEST && hitZ > 0.5) {
                return newState.m_61124_(TYPE, LeftRightDoubleShape.RIGHT);
            } else {
                return newState.m_61124_(TYPE, LeftRightDoubleShape.LEFT);
            }
        }
    }

    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) {
        ItemStack itemstack = pUseContext.m_43722_();
        Direction direction = pUseContext.m_43719_();
        LeftRightDoubleShape quarterShape = pState.m_61143_(TYPE);
        // A DOUBLE state, or a held item that fails the m_150930_ check against this block's
        // m_5456_(), gives false. Otherwise the clicked face alone decides, through
        // ModBlockStateProperties.isSide.
        if (quarterShape != LeftRightDoubleShape.DOUBLE && itemstack.m_150930_(this.m_5456_())) {
            return ModBlockStateProperties.isSide(direction);
        } else {
            return false;
        }
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports the m_76068_(false) state of Fluids.f_76193_; otherwise the
        // superclass value is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Only waterlogged states make the m_186469_ call. The superclass result is returned
        // either way, so TYPE and FACING are left as they are.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Routes fluid placement through the SimpleWaterloggedBlock default implementation.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        // Routes this fluid check through the SimpleWaterloggedBlock default implementation as
        // well.
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // LAND and AIR always give false. WATER is true only when the fluid at the position has
        // the tag FluidTags.f_13131_, whatever the TYPE.
        return switch (pType) {
            case LAND, AIR -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
        };
    }
}
