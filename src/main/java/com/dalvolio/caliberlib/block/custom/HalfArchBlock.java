/*
 * Defines a block whose state holds a facing and a waterlogged flag, and whose shape is looked up
 * per facing from a fixed map of half-size boxes. On placement, m_5573_ walks the context's
 * directions in order and keeps the first candidate state that passes m_60710_, also recording
 * whether the fluid already at the position is Fluids.f_76193_. That flag then drives m_5888_ and
 * m_7417_, while m_7357_ answers path queries per computation type.
 */
package com.dalvolio.caliberlib.block.custom;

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
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HalfArchBlock extends Block implements SimpleWaterloggedBlock {

    /**
     * The constructor sets both properties on the default state, so both must stay among the
     * properties added in m_7926_.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Each facing keeps only the upper half (y 8 to 16) and half the footprint, e.g. NORTH covers
     * z 8 to 16 and WEST covers x 8 to 16. Only these four keys exist, so any other FACING value
     * would give null in m_5940_.
     */
    public static final Map<Direction, VoxelShape> SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, m_49796_(0, 8, 8, 16, 16, 16),
            Direction.SOUTH, m_49796_(0, 8, 0, 16, 16, 8),
            Direction.EAST, m_49796_(0, 8, 0, 8, 16, 16),
            Direction.WEST, m_49796_(8, 8, 0, 16, 16, 16)));

    public HalfArchBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is FACING NORTH and not waterlogged; m_5573_ starts every placement
        // from it.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WATERLOGGED, false));
    }

    /**
     * Gives true for every state, whatever its facing or flag.
     */
    public boolean m_7923_(BlockState pState) {
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Only the facing matters here; the level, position and context are ignored, so every
        // placed copy with the same facing has the same box.
        return SHAPE.get(pState.m_61143_(FACING));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockstate = this.m_49966_();
        // The fluid is read at the target position before anything is placed, so a block put into
        // that fluid starts flagged.
        FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
        LevelReader levelreader = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        // The first direction that passes the axis check and yields a valid state wins. A rejected
        // candidate only overwrites FACING, which the next passing direction replaces, so nothing
        // from it carries over.
        for(Direction direction : pContext.m_6232_()) {
            if (direction.m_122434_().m_122479_()) {
                blockstate = blockstate.m_61124_(FACING, direction.m_122424_());
                if (blockstate.m_60710_(levelreader, blockpos)) {
                    return blockstate.m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
                }
            }
        }

        // Reached when no direction passes both checks; the method is marked nullable for this
        // case.
        return null;
    }

    public FluidState m_5888_(BlockState pState) {
        // A flagged state reports the m_76068_(false) state of Fluids.f_76193_; an unflagged one
        // falls back to Block's fluid.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // A flagged block schedules a tick for its fluid at its own position, with the delay from
        // m_6718_, before the usual neighbour handling runs.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Both overrides forward to the interface defaults, so placing and taking the fluid follow
        // SimpleWaterloggedBlock rather than Block.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Only WATER can give true, and only when the fluid at the position carries
        // FluidTags.f_13131_; LAND, AIR and any other type give false.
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
