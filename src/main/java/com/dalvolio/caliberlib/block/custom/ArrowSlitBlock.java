/*
 * Defines a waterloggable arrow slit block whose collision and outline shape depends only on its
 * horizontal facing. The shape for each facing is built once, when the class loads, by joining six
 * boxes. Placement sets the facing opposite to the direction the player is looking. The state
 * holds only the facing and a waterlogged flag, with the same water ticking, fluid reporting and
 * pathfinding rules as the arch block.
 */
package com.dalvolio.caliberlib.block.custom;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.stream.Stream;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ArrowSlitBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock
{
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

        /**
         * For NORTH the slitted wall sits along the south edge at z 14.5 to 16, with a gap from x
         * 7 to 9. Two side walls run from z 8 to 14.5, and two small blocks stand inside the wall.
         * SOUTH, EAST and WEST are the same layout turned, so the wall always lies on the edge
         * opposite the facing. Each stream has six boxes, so reduce().get() cannot be empty.
         */
        public static final Map<Direction, VoxelShape> SHAPE = Maps.newEnumMap(ImmutableMap.of(
                Direction.NORTH,
                Stream.of(
                        Block.m_49796_(9, 0, 14.5, 16, 16, 16),
                        Block.m_49796_(0, 0, 14.5, 7, 16, 16),
                        Block.m_49796_(0, 0, 8, 2.5, 16, 14.5),
                        Block.m_49796_(13.5, 0, 8, 16, 16, 14.5),
                        Block.m_49796_(2.5, 0, 12.5, 4.5, 16, 14.5),
                        Block.m_49796_(11.5, 0, 12.5, 13.5, 16, 14.5)
                ).reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),

                Direction.SOUTH,
                Stream.of(
                        Block.m_49796_(0, 0, 0, 7, 16, 1.5),
                        Block.m_49796_(9, 0, 0, 16, 16, 1.5),
                        Block.m_49796_(13.5, 0, 1.5, 16, 16, 8),
                        Block.m_49796_(0, 0, 1.5, 2.5, 16, 8),
                        Block.m_49796_(11.5, 0, 1.5, 13.5, 16, 3.5),
                        Block.m_49796_(2.5, 0, 1.5, 4.5, 16, 3.5)
                ).reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),

                Direction.EAST,
                Stream.of(
                        Block.m_49796_(0, 0, 9, 1.5, 16, 16),
                        Block.m_49796_(0, 0, 0, 1.5, 16, 7),
                        Block.m_49796_(1.5, 0, 0, 8, 16, 2.5),
                        Block.m_49796_(1.5, 0, 13.5, 8, 16, 16),
                        Block.m_49796_(1.5, 0, 2.5, 3.5, 16, 4.5),
                        Block.m_49796_(1.5, 0, 11.5, 3.5, 16, 13.5)
                ).reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),

                Direction.WEST,
                Stream.of(
                        Block.m_49796_(14.5, 0, 0, 16, 16, 7),
                        Block.m_49796_(14.5, 0, 9, 16, 16, 16),
                        Block.m_49796_(8, 0, 13.5, 14.5, 16, 16),
                        Block.m_49796_(8, 0, 0, 14.5, 16, 2.5),
                        Block.m_49796_(12.5, 0, 11.5, 14.5, 16, 13.5),
                        Block.m_49796_(12.5, 0, 2.5, 14.5, 16, 4.5)
                ).reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get()

        ));

    public ArrowSlitBlock(Properties properties)
    {
        super(properties);
        // Default state faces north and is dry; placement overwrites both.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState state) {
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, WATERLOGGED);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only the four horizontal directions are keys, and the facing property holds only those,
        // so this lookup always finds a shape.
        return SHAPE.get(state.m_61143_(f_54117_));
    }

    @Nullable

    public BlockState m_5573_(BlockPlaceContext context)
    {
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // The facing is the opposite of the player's direction. A player looking north gets a
        // south-facing block, which puts the slitted wall on the north edge, the one farthest from
        // the player.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // While waterlogged, a water tick is scheduled before the usual neighbour handling so the
        // held water keeps updating.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        return SimpleWaterloggedBlock.super.m_7361_(level, pos, state, fluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return SimpleWaterloggedBlock.super.m_6044_(level, pos, state, fluid);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type)
    {
        // Pathfinding is refused over land and through the air, and allowed in water only where
        // the fluid at the position has the tag tested here.
        switch(type)
        {
            case LAND:
                return false;
            case WATER:
                return level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
            case AIR:
                return false;
            default:
                return false;
        }
    }

}
