/*
 * Defines a waterloggable balustrade block whose state holds a horizontal FACING, a TYPE of single
 * or connected, and WATERLOGGED. Placement picks TYPE from the clicked face and sets WATERLOGGED
 * from the fluid already at the position. The shape lookup then reads TYPE and FACING to choose
 * one of eight prebuilt voxel shapes. While WATERLOGGED is true, the fluid methods report water
 * and neighbour updates schedule fluid ticks so that water keeps flowing.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.BalustradeShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;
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

public class BalustradeBlock extends Block implements SimpleWaterloggedBlock {

	/**
	 * These three properties are shared by the constructor, the state definition, placement and
	 * the shape lookup, so all of them read and write the same state keys.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final EnumProperty<BalustradeShape> TYPE = ModBlockStateProperties.BALUSTRADE_SHAPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;


	/**
	 * Each entry joins four boxes, given in 0–16 block units, into one shape by reducing them
	 * pairwise: a 13-wide top cap from y 10 to 16, a base slab from 0 to 3, a ring from 3 to 4 and
	 * a post from 4 to 10. All four directions use identical, square-symmetric geometry, so FACING
	 * does not change a single piece's outline.
	 */
	public static final Map<Direction, VoxelShape> SINGLE_SHAPE = Maps.newEnumMap(ImmutableMap.of(
														Direction.NORTH, Stream.of(
														Block.m_49796_(1.5, 10, 1.5, 14.5, 16, 14.5),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3, 13, 4, 13),
														Block.m_49796_(4, 4, 4, 12, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.SOUTH, Stream.of(
														Block.m_49796_(1.5, 10, 1.5, 14.5, 16, 14.5),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3, 13, 4, 13),
														Block.m_49796_(4, 4, 4, 12, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.EAST, Stream.of(
														Block.m_49796_(1.5, 10, 1.5, 14.5, 16, 14.5),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3, 13, 4, 13),
														Block.m_49796_(4, 4, 4, 12, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.WEST, Stream.of(
														Block.m_49796_(1.5, 10, 1.5, 14.5, 16, 14.5),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3, 13, 4, 13),
														Block.m_49796_(4, 4, 4, 12, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get()
														));

	/**
	 * The base slab is the same as in SINGLE_SHAPE, but the top rail spans the whole block along
	 * one axis. For NORTH and SOUTH it runs z 0–16 with x 3–13, and for EAST and WEST it runs x
	 * 0–16 with z 3–13. The ring and post are narrowed across the rail, so each axis pair shares
	 * one shape.
	 */
	public static final Map<Direction, VoxelShape> CONNECTED_SHAPE = Maps.newEnumMap(ImmutableMap.of(
														Direction.NORTH, Stream.of(
														Block.m_49796_(3, 10, 0, 13, 16, 16),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3.5, 3, 3, 12.5, 4, 13),
														Block.m_49796_(5.5, 4, 4, 10.5, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.SOUTH, Stream.of(
														Block.m_49796_(3, 10, 0, 13, 16, 16),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3.5, 3, 3, 12.5, 4, 13),
														Block.m_49796_(5.5, 4, 4, 10.5, 10, 12))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.EAST, Stream.of(
														Block.m_49796_(0, 10, 3, 16, 16, 13),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3.5, 13, 4, 12.5),
														Block.m_49796_(4, 4, 5.5, 12, 10, 10.5))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get(),
														Direction.WEST, Stream.of(
														Block.m_49796_(0, 10, 3, 16, 16, 13),
														Block.m_49796_(1.5, 0, 1.5, 14.5, 3, 14.5),
														Block.m_49796_(3, 3, 3.5, 13, 4, 12.5),
														Block.m_49796_(4, 4, 5.5, 12, 10, 10.5))
														.reduce((first, second) -> Shapes.m_83113_(first, second, BooleanOp.f_82695_)).get()
														));

	/**
	 * New blocks start as a single, north-facing, dry piece. The placement logic keeps the shape
	 * and facing when clicking a top or bottom face, and takes the water at the position.
	 */
	public BalustradeBlock(BlockBehaviour.Properties properties) {
		super(properties);

		// Every property registered in m_7926_ needs a value here, or the default state would be
		// incomplete.
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(TYPE, BalustradeShape.SINGLE)
				.m_61124_(WATERLOGGED, false));
	}

	@Override
	public boolean m_7357_(BlockState state, BlockGetter pLevel, BlockPos pPos, PathComputationType type) {
		// Only the WATER case can return true, and only when the fluid at the position carries the
		// checked fluid tag. Land, air and any other type are always reported false.
		switch (type) {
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

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		// Must list the same three properties that the constructor and placement set, or those set
		// calls would fail on an unknown property.
		pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
	}

	@Override
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		BalustradeShape shape = pState.m_61143_(TYPE);
		// Only CONNECTED selects the rail shapes. SINGLE, and any other TYPE value, falls through
		// to SINGLE_SHAPE, keyed by the same FACING.
		return switch (shape) {
		case CONNECTED   -> CONNECTED_SHAPE.get(pState.m_61143_(FACING));
		default          -> SINGLE_SHAPE.get(pState.m_61143_(FACING));
		};
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		BlockPos blockpos = pContext.m_8083_();
		Direction direction = pContext.m_43719_();
		// Placed against a horizontal face: connected balustrade facing the player
		if (direction == Direction.NORTH || direction == Direction.SOUTH || direction == Direction.EAST || direction == Direction.WEST) {
			FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
			BlockState newState = this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
			return newState.m_61124_(TYPE, BalustradeShape.CONNECTED);
		}
		// Top or bottom click: FACING and TYPE stay at the default north and single values, and
		// only WATERLOGGED is derived from the fluid at the position.
		return this.m_49966_().m_61124_(WATERLOGGED, pContext.m_43725_().m_6425_(blockpos).m_76152_() == Fluids.f_76193_);
	}

	@Override
	public boolean m_7923_(BlockState pState) {
		// Returns true for every state, regardless of its properties.
		return true;
	}

	public FluidState m_5888_(BlockState pState) {
		// The waterlogged flag alone decides the fluid. When it is set, the block reports that
		// fluid's state built with a false argument; otherwise it reports the parent's fluid.
		return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
	}

	@Override
	public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
		// Without this scheduled tick, water held in the block would not react to neighbour
		// changes. The delay comes from the fluid's own tick rate for this level.
		if (pState.m_61143_(WATERLOGGED))
			pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
		// The tick is only scheduled, so the returned state is always whatever the parent
		// computes.
		return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
	}

	@Override
	public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
		// Delegates to the SimpleWaterloggedBlock default, which works through the WATERLOGGED
		// property declared above.
		return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
	}

	@Override
	public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
		// Also delegates to the interface default, so accepting a fluid depends on the same
		// WATERLOGGED property.
		return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
	}
}
