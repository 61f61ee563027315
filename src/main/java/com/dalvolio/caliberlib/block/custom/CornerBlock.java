/*
 * Defines a waterloggable block whose outline is a full-height half-block wall along one side of
 * the cell, plus a quarter column filling one of the two remaining corners, picked by FACING and
 * TYPE. Placement takes FACING from the context, chooses LEFT or RIGHT from where the click landed
 * within the cell, and stores WATERLOGGED from the fluid present. The shape lookup reads both
 * properties against the two four-entry maps built in the static block. The fluid and pathfinding
 * overrides work from WATERLOGGED and the fluid at the position.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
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

public class CornerBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING;
    public static final BooleanProperty WATERLOGGED;
    public static final EnumProperty<LeftRightShape> TYPE;
    public static final Map<Direction, VoxelShape> LEFT_SHAPE;
    public static final Map<Direction, VoxelShape> RIGHT_SHAPE;

    public CornerBlock(BlockBehaviour.Properties properties) {

        super(properties);
        // Default state: facing NORTH, RIGHT, not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        return true;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // TYPE chooses the map and FACING the entry. Only LEFT is matched, so RIGHT and any other
        // value use RIGHT_SHAPE.
        LeftRightShape cornerShape = pState.m_61143_(TYPE);
        switch (cornerShape) {
            case LEFT:
                return LEFT_SHAPE.get(pState.m_61143_(FACING));
            default:
                return RIGHT_SHAPE.get(pState.m_61143_(FACING));
        }
    }
    
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        // hitX and hitZ are the click point's offsets from the block's minimum corner, so a point
        // inside the cell gives 0 to 1. Example: x 10.3 on a block at x 10 gives 0.3.
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();
        Direction direction = pContext.m_8125_().m_122424_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        // newState already carries RIGHT, so the RIGHT branches below return the same state as the
        // fallback; only the LEFT branches change the result.
        BlockState newState = this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        
        // NORTH and EAST read the offsets one way, SOUTH and WEST the reverse. Example: facing
        // NORTH, hitX 0.3 gives RIGHT and 0.7 gives LEFT; facing SOUTH, hitX 0.7 gives RIGHT and
        // 0.3 gives LEFT.
        if (direction == Direction.NORTH && hitX < 0.5 || direction == Direction.EAST && hitZ < 0.5) {
            return newState.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
        else if (direction == Direction.NORTH && hitX > 0.5 || direction == Direction.EAST && hitZ > 0.5) {
            return newState.m_61124_(TYPE, LeftRightShape.LEFT);
        }
        else if (direction == Direction.SOUTH && hitX > 0.5 || direction == Direction.WEST && hitZ > 0.5) {
            return newState.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
        else if (direction == Direction.SOUTH && hitX < 0.5 || direction == Direction.WEST && hitZ < 0.5) {
            return newState.m_61124_(TYPE, LeftRightShape.LEFT);
        }
        // Reached when the tested offset is exactly 0.5, or when the facing is none of the four
        // tested directions; both cases give RIGHT.
        return newState.m_61124_(TYPE, LeftRightShape.RIGHT);
        
    }
    @Override
    public FluidState m_5888_(BlockState pState) {
        // Waterlogged states report Fluids.f_76193_.m_76068_(false); others defer to the
        // superclass.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // When WATERLOGGED, calls m_186469_ with Fluids.f_76193_ and its m_6718_ value, then
        // returns the superclass result unchanged.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }
    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // Neither TYPE nor FACING limits fluid here; both fluid overrides rely entirely on the
        // interface default.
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
		// FluidTags.f_13131_; other types reach the final false.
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
        // Shared property objects from other classes, so every state here uses the same instances
        // the shape and placement code read.
        FACING = HorizontalDirectionalBlock.f_54117_;
        WATERLOGGED = BlockStateProperties.f_61362_;
        TYPE = ModBlockStateProperties.LEFT_RIGHT_SHAPE;
        // For each facing, both maps share the same 8-deep full-height wall (NORTH z 8..16, SOUTH
        // z 0..8, EAST x 0..8, WEST x 8..16). They differ only in the quarter column on the open
        // half: NORTH LEFT adds x 8..16, z 0..8, while NORTH RIGHT adds x 0..8, z 0..8.
        LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 8, 16, 16, 16)
                                                        ,Block.m_49796_(8, 0, 0, 16, 16, 8)
                                                , BooleanOp.f_82695_), Direction.SOUTH, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 0, 16, 16, 8)
                                                        ,Block.m_49796_(0, 0, 8, 8, 16, 16)
                                                , BooleanOp.f_82695_), Direction.EAST, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 0, 8, 16, 16)
                                                        ,Block.m_49796_(8, 0, 8, 16, 16, 16)
                                                , BooleanOp.f_82695_), Direction.WEST, Shapes.m_83113_(
                                                        Block.m_49796_(8, 0, 0, 16, 16, 16)
                                                        ,Block.m_49796_(0, 0, 0, 8, 16, 8)
                                                , BooleanOp.f_82695_)));
        // Each map holds exactly the four horizontal directions, copied by Maps.newEnumMap from an
        // ImmutableMap into an EnumMap.
        RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 8, 16, 16, 16)
                                                        ,Block.m_49796_(0, 0, 0, 8, 16, 8)
                                                , BooleanOp.f_82695_), Direction.SOUTH, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 0, 16, 16, 8)
                                                        ,Block.m_49796_(8, 0, 8, 16, 16, 16)
                                                , BooleanOp.f_82695_), Direction.EAST, Shapes.m_83113_(
                                                        Block.m_49796_(0, 0, 0, 8, 16, 16)
                                                        ,Block.m_49796_(8, 0, 0, 16, 16, 8)
                                                , BooleanOp.f_82695_), Direction.WEST, Shapes.m_83113_(
                                                        Block.m_49796_(8, 0, 0, 16, 16, 16)
                                                        ,Block.m_49796_(0, 0, 8, 8, 16, 16)
                                                , BooleanOp.f_82695_)));

    }
    
}
