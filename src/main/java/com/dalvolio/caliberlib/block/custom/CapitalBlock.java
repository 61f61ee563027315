/*
 * Defines a waterloggable block with two outline forms, picked by TYPE: a half-height base under a
 * narrower column, or the same pair flipped vertically. Placement picks TOP or BOTTOM from the
 * clicked face and the hit height, and sets WATERLOGGED from the fluid in the cell. The
 * fluid-state and neighbour-update overrides then read that flag. The two fluid-acceptance
 * overrides pass straight through to SimpleWaterloggedBlock.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.TopBottomShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CapitalBlock extends Block implements SimpleWaterloggedBlock {
    public static final EnumProperty<TopBottomShape> TYPE;
    public static final BooleanProperty WATERLOGGED;
    protected static final VoxelShape BOTTOM_SHAPE;
    protected static final VoxelShape TOP_SHAPE;

    public CapitalBlock(BlockBehaviour.Properties properties) {

        super(properties);
        // Default state: BOTTOM form, not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(TYPE, TopBottomShape.BOTTOM).m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        // True for every state.
        return true;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(TYPE, WATERLOGGED);
    }
    
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        TopBottomShape capitalShape = pState.m_61143_(TYPE);
        // Only TOP is matched; BOTTOM and any other TopBottomShape value fall to BOTTOM_SHAPE.
        switch (capitalShape) {
            case TOP:
                return TOP_SHAPE;
            default:
                return BOTTOM_SHAPE;
        }
    }

    
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        // WATERLOGGED is set only when the cell's fluid type is exactly Fluids.f_76193_.
        BlockState newState = this.m_49966_().m_61124_(TYPE, TopBottomShape.BOTTOM).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        Direction direction = pContext.m_43719_();
        // Clicking the DOWN face gives TOP and the UP face gives BOTTOM. On a side face the hit
        // height within the cell decides: hit y 64.7 on a block at y 64 gives 0.7, above 0.5, so
        // TOP. A value of exactly 0.5 or less stays BOTTOM.
        return direction != Direction.DOWN && (direction == Direction.UP || !(pContext.m_43720_().f_82480_ - blockpos.m_123342_() > 0.5D)) ? newState : newState.m_61124_(TYPE, TopBottomShape.TOP);
    }
    
    @Override
    public FluidState m_5888_(BlockState pState) {
        // Waterlogged states report Fluids.f_76193_.m_76068_(false); the rest defer to the
        // superclass.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // When WATERLOGGED, calls m_186469_ with Fluids.f_76193_ and its m_6718_ value before
        // returning the superclass result.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }
    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // No gate on TYPE: both forms take fluid exactly as the interface default decides.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }
    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }
    @SuppressWarnings("incomplete-switch")
    @Override
	public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
		// LAND and AIR give false; WATER is true only where the fluid at the position matches
		// FluidTags.f_13131_; any other type reaches the final false.
		switch (pType) {
		case LAND:
			return false;
		case WATER:
			return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
		case AIR:
			return false;
		}
		return false;
	}
    static {
        TYPE = ModBlockStateProperties.TOP_BOTTOM_SHAPE;
        WATERLOGGED = BlockStateProperties.f_61362_;
        // BOTTOM_SHAPE joins a full-width slab at y 0..8 with an 8-wide column at x and z 4..12
        // rising from y 8 to 16. TOP_SHAPE mirrors it: slab at y 8..16, column at y 0..8.
        BOTTOM_SHAPE = Shapes.m_83113_(
            Block.m_49796_(0, 0, 0, 16, 8, 16)
            ,Block.m_49796_(4, 8, 4, 12, 16, 12)
        , BooleanOp.f_82695_);
        TOP_SHAPE = Shapes.m_83113_(
            Block.m_49796_(0, 8, 0, 16, 16, 16)
            ,Block.m_49796_(4, 0, 4, 12, 8, 12)
        , BooleanOp.f_82695_);
    
    }
}
