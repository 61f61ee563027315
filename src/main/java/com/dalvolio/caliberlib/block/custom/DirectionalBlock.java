/*
 * A full-cube block that stores a facing and a waterlogged flag in its state. The constructor sets
 * the defaults and m_7926_ registers the two properties. m_5573_ derives both from the placement
 * context and from the fluid already at the position. m_5888_ and m_7417_ read the flag back, to
 * report the fluid and to keep it reacting to changes. The shape is the same box for every state,
 * and the path check can only answer true in the WATER case.
 */
package com.dalvolio.caliberlib.block.custom;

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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DirectionalBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Spans 0 to 16 on every axis and is returned for every state, so neither facing nor
     * waterlogging changes the shape.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);
    public DirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both values set here must be among the properties registered in m_7926_, since the state
        // definition is built from that list; the default state faces NORTH and is dry.
        this.m_49959_(
                this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH)
                        .m_61124_(WATERLOGGED, false)
        );
    }
    @Override
    public boolean m_7923_(BlockState pState) {
        return true;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, WATERLOGGED);
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos pos = pContext.m_8083_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(pos);
        // Facing is the context's direction passed through m_122424_. WATERLOGGED is true only
        // when the fluid at pos is exactly the Fluids constant compared, so any other fluid or
        // empty space leaves it false.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }
    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports that same fluid; a dry one falls back to the inherited fluid
        // state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // While waterlogged, each neighbour change first passes the position, the fluid and that
        // fluid's value for this level to the level, so the held water keeps reacting to its
        // surroundings; the inherited update then runs as usual.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // Both fluid hooks defer unchanged to the SimpleWaterloggedBlock defaults, with no extra
        // condition on the state.
        return SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }
    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        return SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // The land and air cases always answer false. The water case is true only when the fluid
        // at the position carries the tested tag, whatever the block's own state is.
        return switch (pType) {
            case LAND -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
