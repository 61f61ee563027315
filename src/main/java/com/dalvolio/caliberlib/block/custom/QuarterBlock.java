/*
 * Defines a waterloggable quarter block that fills the lower or upper half of one side of its
 * cell. Two quarters can merge into a DOUBLE state whose shape comes from VerticalSlabBlock.SHAPE.
 * The state holds FACING, TYPE (BOTTOM, TOP or DOUBLE) and WATERLOGGED, and TYPE together with
 * FACING selects a box from BOTTOM_SHAPE, TOP_SHAPE or VerticalSlabBlock.SHAPE. m_6864_ decides
 * from the held item, the clicked face and whether the hit lies above 0.5 if a click may act on an
 * existing quarter, and m_5573_ then makes it DOUBLE. Otherwise m_5573_ builds a fresh BOTTOM or
 * TOP quarter from the same face and height test.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.TopBottomDoubleShape;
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

public class QuarterBlock extends Block implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<TopBottomDoubleShape> TYPE = ModBlockStateProperties.TOP_BOTTOM_DOUBLE_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Upper quarters per facing, in pixels: NORTH covers x 0–16, y 8–16, z 8–16; SOUTH takes z
     * 0–8; EAST takes x 0–8; and WEST takes x 8–16. The four keys cover all four horizontal
     * directions.
     */
    public static final Map<Direction, VoxelShape> TOP_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Block.m_49796_(0.0D, 8.0D, 8.0D, 16.0D, 16.0D, 16.0D), Direction.SOUTH, Block.m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 8.0D), Direction.EAST, Block.m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16.0D, 16.0D), Direction.WEST, Block.m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D)));
    /**
     * Same footprints as TOP_SHAPE but at y 0–8, so a facing's TOP and BOTTOM quarters stack into
     * the same half of the cell.
     */
    public static final Map<Direction, VoxelShape> BOTTOM_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D), Direction.SOUTH, Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D), Direction.EAST, Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 16.0D), Direction.WEST, Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D)));

    public QuarterBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);

        // New states default to a north-facing bottom quarter with no water.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(TYPE, TopBottomDoubleShape.BOTTOM)
                .m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState pState) {
        // Returns true for every state, including DOUBLE.
        return true;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        TopBottomDoubleShape quarterShape = pState.m_61143_(TYPE);
        // DOUBLE defers to VerticalSlabBlock.SHAPE for the facing, while BOTTOM and the default
        // branch use BOTTOM_SHAPE.
        switch (quarterShape) {
            case DOUBLE:
                return VerticalSlabBlock.SHAPE.get(pState.m_61143_(FACING));
            case TOP:
                return TOP_SHAPE.get(pState.m_61143_(FACING));
            case BOTTOM:
            default:
                return BOTTOM_SHAPE.get(pState.m_61143_(FACING));
        }
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        if (blockstate.m_60713_(this)) {
            // Keeps the existing FACING and clears water unconditionally, so a merged DOUBLE never
            // starts out waterlogged, even if the quarter it replaced was.
            return blockstate.m_61124_(TYPE, TopBottomDoubleShape.DOUBLE).m_61124_(WATERLOGGED, false);
        } else {
            FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
            // Fresh quarters start as BOTTOM, with a facing derived from the context's m_8125_
            // direction through m_122424_. They are waterlogged only if the fluid at the spot is
            // exactly Fluids.f_76193_.
            BlockState newState = this.m_49966_()
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(TYPE, TopBottomDoubleShape.BOTTOM)
                    .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
            Direction direction = pContext.m_43719_();
            // Clicking the underside or the upper half of a side places the top quarter
            return direction != Direction.DOWN && (direction == Direction.UP || !(pContext.m_43720_().f_82480_ - blockpos.m_123342_() > 0.5D)) ? newState : newState
                    .m_61124_(TYPE, TopBottomDoubleShape.TOP);
        }
    }

    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) {
        ItemStack itemstack = pUseContext.m_43722_();
        TopBottomDoubleShape quarterShape = pState.m_61143_(TYPE);
        // Only a non-DOUBLE quarter together with a stack of this block's item can merge; every
        // other case returns false.
        if (quarterShape != TopBottomDoubleShape.DOUBLE && itemstack.m_150930_(this.m_5456_())) {
            // When m_7058_ is false the merge is allowed from any face; the face and height test
            // below applies only when it is true.
            if (pUseContext.m_7058_()) {
                // Only an offset strictly above 0.5 counts as upper, the same threshold m_5573_
                // uses for a fresh placement.
                boolean upperHalf = pUseContext.m_43720_().f_82480_ - pUseContext.m_8083_().m_123342_() > 0.5D;
                Direction direction = pUseContext.m_43719_();
                if (quarterShape == TopBottomDoubleShape.BOTTOM) {
                    // A BOTTOM quarter accepts the top face, or a face whose axis passes m_122479_
                    // when hit in the upper half; for example, such a hit at 0.8 merges and one at
                    // 0.4 does not.
                    return direction == Direction.UP || upperHalf && direction.m_122434_().m_122479_();
                } else {
                    // Mirror rule for TOP: it accepts the bottom face, or an m_122479_-axis face
                    // hit at 0.5 or lower.
                    return direction == Direction.DOWN || !upperHalf && direction.m_122434_().m_122479_();
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports Fluids.f_76193_ built with argument false; any other state
        // gets the Block default.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // When waterlogged, m_186469_ receives the position, Fluids.f_76193_ and that fluid's
        // m_6718_ value for this level before the inherited neighbour result is returned.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // No shape gate applies here, so every TYPE, DOUBLE included, goes straight to the
        // interface default.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        // Also ungated: the interface default alone decides for every state.
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        switch (pType) {
            case LAND:
                // Land path checks never pass through a quarter, whatever its TYPE.
                return false;
            case WATER:
                // Water passability depends only on the fluid at the position being in
                // FluidTags.f_13131_.
                return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR:
                return false;
            default:
                return false;
        }
    }

}
