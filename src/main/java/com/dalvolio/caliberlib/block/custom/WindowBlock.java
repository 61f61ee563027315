/*
 * Builds a four-way facing window frame whose outline depends on whether the same block sits at
 * its two neighbouring positions m_7495_ and m_7494_. Each state holds FACING, TYPE and
 * WATERLOGGED, and the shape method chooses one of four per-direction maps by TYPE and then takes
 * the entry for FACING. Placement always produces TYPE FULL_BLOCK, and the neighbour-update method
 * recomputes TYPE from those two positions, so a column of windows settles into BOTTOM, MIDDLE and
 * TOP pieces as updates reach each block. Fluid behaviour reuses the SimpleWaterloggedBlock
 * defaults and reports Fluids.f_76193_ while WATERLOGGED is set.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.WindowShape;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WindowBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock{
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * The TYPE value picks which of the four shape maps is used. It is defined in
     * ModBlockStateProperties.
     */
    public static final EnumProperty<WindowShape> TYPE = ModBlockStateProperties.WINDOW_SHAPE;
    /**
     * Every frame starts with two posts, each 4 units wide, at opposite side edges. TOP adds a bar
     * spanning 4 to 12 across, at y 14 to 16. The boxes are folded pairwise through
     * Shapes.m_83113_ with BooleanOp.f_82695_, and reduce().get() always finds a value because
     * each stream holds three boxes. Each box spans the full depth, so NORTH matches SOUTH and
     * EAST matches WEST.
     */
    public static final Map<Direction, VoxelShape> TOP_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 14.0D, 0.0D, 12.0D, 16.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.SOUTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 14.0D, 0.0D, 12.0D, 16.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.EAST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 14.0D, 4.0D, 16.0D, 16.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.WEST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 14.0D, 4.0D, 16.0D, 16.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get()));

    /**
     * MIDDLE keeps only the two side posts, joined by a single m_83113_ call instead of a stream.
     */
    public static final Map<Direction, VoxelShape> MIDDLE_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Shapes.m_83113_(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Direction.SOUTH, Shapes.m_83113_(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Direction.EAST, Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), BooleanOp.f_82695_),
            Direction.WEST, Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), BooleanOp.f_82695_)));

    /**
     * BOTTOM is the two posts plus a sill spanning 4 to 12 across, at y 0 to 2.
     */
    public static final Map<Direction, VoxelShape> BOTTOM_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 2.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.SOUTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 2.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.EAST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 2.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.WEST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 2.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get()));

    /**
     * FULL joins all four pieces: both posts, the top bar and the bottom sill. Here the reduce
     * folds four boxes.
     */
    public static final Map<Direction, VoxelShape> FULL_SHAPE = Maps.newEnumMap(ImmutableMap.of(Direction.NORTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 14.0D, 0.0D, 12.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 2.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.SOUTH, Stream.of(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 14.0D, 0.0D, 12.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 12.0D, 2.0D, 16.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.EAST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 14.0D, 4.0D, 16.0D, 16.0D, 12.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 2.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get(),
            Direction.WEST, Stream.of(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 14.0D, 4.0D, 16.0D, 16.0D, 12.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 2.0D, 12.0D)).reduce((v1, v2) -> {return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);}).get()));


    public WindowBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH, has TYPE FULL_BLOCK and is not waterlogged. FACING is the
        // f_54117_ property inherited from HorizontalDirectionalBlock.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(TYPE, WindowShape.FULL_BLOCK).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState pState) {
        // Returns true for every state, whatever its TYPE or FACING.
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING is registered through the inherited f_54117_ alongside the two properties
        // declared in this class.
        pBuilder.m_61104_(f_54117_, TYPE, WATERLOGGED);
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Any TYPE not named below, FULL_BLOCK included, uses FULL_SHAPE. Each map has entries
        // only for NORTH, SOUTH, EAST and WEST.
        WindowShape windowShape = pState.m_61143_(TYPE);
        switch (windowShape) {
            case TOP:
                return TOP_SHAPE.get(pState.m_61143_(f_54117_));
            case MIDDLE:
                return MIDDLE_SHAPE.get(pState.m_61143_(f_54117_));
            case BOTTOM:
                return BOTTOM_SHAPE.get(pState.m_61143_(f_54117_));
            default:
                return FULL_SHAPE.get(pState.m_61143_(f_54117_));
        }
    }

    /**
     * Called when the block is placed
     */
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        // Only the fluid at the target position is read. WATERLOGGED becomes true only when that
        // fluid's type equals Fluids.f_76193_ itself.
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        // WATERLOGGED is set from the fluid here. Placement yields TYPE FULL_BLOCK; a window directly
        // above or below changes its own TYPE when this one is set, and that update gives this one
        // its real TYPE through m_7417_.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_).m_61124_(TYPE, WindowShape.FULL_BLOCK);
    }

    /**
     * Updates the block's state based on the location of the surrounding blocks
     */
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // This branch does not return, so a waterlogged window makes the m_186469_ call on every
        // update, before TYPE is recomputed.
        if (pState.m_61143_(WATERLOGGED)) {
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }
        // TYPE depends only on whether the blocks at m_7495_ and m_7494_ are this block, whatever
        // pFacing and pFacingState hold. A match at m_7495_ only gives TOP, a match at both gives
        // MIDDLE, and a match at m_7494_ only gives BOTTOM. Each branch reads the level again, so
        // one call can make up to six reads.
        if (pLevel.m_8055_(pCurrentPos.m_7495_()).m_60734_() == this && pLevel.m_8055_(pCurrentPos.m_7494_()).m_60734_() != this) {
            return pState.m_61124_(TYPE, WindowShape.TOP);
        }
        else if (pLevel.m_8055_(pCurrentPos.m_7495_()).m_60734_() == this && pLevel.m_8055_(pCurrentPos.m_7494_()).m_60734_() == this) {
            // For example, in a column of three windows, the centre one sees this block at both
            // positions and becomes MIDDLE.
            return pState.m_61124_(TYPE, WindowShape.MIDDLE);
        }
        else if (pLevel.m_8055_(pCurrentPos.m_7495_()).m_60734_() != this && pLevel.m_8055_(pCurrentPos.m_7494_()).m_60734_() == this) {
            // A window with the same block only at m_7494_ gets BOTTOM, which gives it the sill
            // but no top bar.
            return pState.m_61124_(TYPE, WindowShape.BOTTOM);

        } else {
            // Reached when neither position holds this block, so a lone window keeps the full
            // four-piece outline.
            return pState.m_61124_(TYPE, WindowShape.FULL_BLOCK);
        }
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // While WATERLOGGED is set, the block reports Fluids.f_76193_ from m_76068_(false).
        // Otherwise the superclass value is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) {
        // This delegates unchanged, so unlike the layered slab, no TYPE or FACING is barred from
        // taking fluid beyond what the interface default checks.
        return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) {
        // This is likewise a plain pass-through to the SimpleWaterloggedBlock default.
        return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }

    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // For WATER, the result follows whether the fluid at the position carries tag f_13131_.
        // LAND, AIR and every other type return false.
        switch (pType) {
            case WATER:
                return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case LAND:
                return false;
            case AIR:
                return false;
            default:
                return false;
        }
    }
}
