/*
 * Defines a waterloggable block whose outline is one or two thin, full-height posts lying just
 * past the edges of its cell, chosen by BEAM and FACING. Placement either builds a fresh state
 * with BEAM 1, or, when the replace check lets the same item be used on an existing copy, steps
 * BEAM through 1, 2, 3 and back to 1. WATERLOGGED is read by the fluid-state, neighbour-update and
 * fluid-acceptance overrides. The two acceptance overrides refuse fluid once BEAM reaches
 * beamShape, so BEAM and WATERLOGGED have to be kept consistent together.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.util.ModBlockStateProperties;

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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BeamPostsBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING;
    public static final BooleanProperty WATERLOGGED;
    public static final IntegerProperty BEAM;
    /**
     * Upper bound of the BEAM cycle and the cutoff for holding fluid: values below it may be
     * waterlogged, but the value itself may not. Changing it also changes the point where
     * placement wraps back to 1.
     */
    public final int beamShape = 3;
    /**
     * Each direction's array is indexed directly by BEAM. Slot 1 joins two posts, slots 2 and 3
     * hold one post each, and slot 0 holds Shapes.m_83040_(). The placement code here only writes
     * 1, 2 or 3, so it never selects slot 0.
     */
    public static final VoxelShape[] SHAPE_NORTH;
    public static final VoxelShape[] SHAPE_EAST;
    public static final VoxelShape[] SHAPE_SOUTH;
    public static final VoxelShape[] SHAPE_WEST;
    public BeamPostsBlock(BlockBehaviour.Properties properties) {

        super(properties);
        // Default state: BEAM 1 (both posts), facing NORTH, not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BEAM, 1).m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        // Returns true for every state, whatever BEAM or WATERLOGGED hold.
        return true;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The constructor and placement code set each of these three properties, so all of them
        // are registered here.
        pBuilder.m_61104_(FACING, BEAM, WATERLOGGED);
    }
    // The BEAM value indexes into the shape array of the facing direction
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Example: a state facing EAST with BEAM 2 returns SHAPE_EAST[2], the single box at z
        // -4..0.
        Direction direction = pState.m_61143_(FACING);
        switch (direction) {
            case EAST:
                return SHAPE_EAST[pState.m_61143_(BEAM)];
            case SOUTH:
                return SHAPE_SOUTH[pState.m_61143_(BEAM)];
            case WEST:
                return SHAPE_WEST[pState.m_61143_(BEAM)];
            case NORTH:
                return SHAPE_NORTH[pState.m_61143_(BEAM)];                
            default:
                return SHAPE_NORTH[pState.m_61143_(BEAM)];
        }

    }

    
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        Direction direction = pContext.m_8125_().m_122424_();
        // When the cell already holds this block, the click cycles that block: its FACING is kept
        // and only BEAM and WATERLOGGED change. Example: BEAM 3 plus one gives 4, which exceeds
        // beamShape and wraps to 1.
        if (blockstate.m_60713_(this)) {
            int newCount = blockstate.m_61143_(BEAM) + 1;
            if (newCount > beamShape) newCount = 1;

            // This call on the held stack runs only on the cycling path; a fresh placement does
            // not reach it.
            pContext.m_43722_().m_41769_(1);
            // Waterlogging is recomputed on every cycle: stepping to 3 always clears it, and below
            // 3 it needs the fluid in the cell to match the tag. This matches the BEAM < beamShape checks
            // in the two fluid overrides below.
            return blockstate.m_61124_(BEAM, newCount).m_61124_(WATERLOGGED, newCount < beamShape && fluidstate.m_205070_(FluidTags.f_13131_));
        }
        // A fresh block starts at BEAM 1, facing the direction derived from the context. It is
        // waterlogged only when the cell's fluid type is exactly Fluids.f_76193_, an exact type
        // comparison rather than the tag match used when cycling.
        return this.m_49966_().m_61124_(BEAM, 1).m_61124_(FACING, direction).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }
    
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        // Replacement, which routes the click into the cycling branch of the placement method,
        // needs three things: the held item is this block's own item, the clicked face passes
        // ModBlockStateProperties.isSide, and the context's m_7058_ check holds. Any other item
        // returns false.
        ItemStack itemstack = pContext.m_43722_();
        if (itemstack.m_41720_() == this.m_5456_()) {
            Direction clickedFace = pContext.m_43719_();
            return ModBlockStateProperties.isSide(clickedFace) && pContext.m_7058_();
        }
        return false;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged block reports Fluids.f_76193_.m_76068_(false); otherwise the superclass
        // decides.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // When WATERLOGGED, calls m_186469_ for this position with Fluids.f_76193_ and that
        // fluid's m_6718_ value. It then returns whatever the superclass gives, so this class
        // never alters the state here.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // Short-circuits when BEAM is beamShape or more, so the interface default is not consulted
        // at all in that case.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }
    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }

    @Override
	public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
		// LAND and AIR answer false. WATER answers true only when the fluid at the position
		// matches FluidTags.f_13131_, and every other type falls to false.
		switch (pType) {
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

    static {
        // The properties are shared objects taken from other classes, so states built here use the
        // same instances the rest of the code reads.
        FACING = HorizontalDirectionalBlock.f_54117_;
        WATERLOGGED = BlockStateProperties.f_61362_;
        BEAM = ModBlockStateProperties.FRAME_SHAPE;

        // For NORTH both posts run along z 14..16, one at x -4..0 and one at x 16..20, beyond the
        // 0..16 span. Slot 2 keeps the x -4..0 post and slot 3 the x 16..20 one. The EAST (x
        // 0..2), SOUTH (z 0..2) and WEST (x 14..16) arrays hold the same pair rotated with the
        // facing, with slots 2 and 3 following that rotation.
        SHAPE_NORTH = new VoxelShape[]{ 
            Shapes.m_83040_(),
            Shapes.m_83113_(
                Block.m_49796_(16, 0, 14, 20, 16, 16)
                ,Block.m_49796_(-4, 0, 14, 0, 16, 16)
            , BooleanOp.f_82695_),
            Block.m_49796_(-4, 0, 14, 0, 16, 16),
            Block.m_49796_(16, 0, 14, 20, 16, 16)
        };
        SHAPE_EAST = new VoxelShape[]{ 
            Shapes.m_83040_(),
            Shapes.m_83113_(
                Block.m_49796_(0, 0, 16, 2, 16, 20)
                ,Block.m_49796_(0, 0, -4, 2, 16, 0)
            , BooleanOp.f_82695_),
            Block.m_49796_(0, 0, -4, 2, 16, 0),
            Block.m_49796_(0, 0, 16, 2, 16, 20)
        };
        SHAPE_SOUTH = new VoxelShape[]{ 
            Shapes.m_83040_(),
            Shapes.m_83113_(
                Block.m_49796_(-4, 0, 0, 0, 16, 2)
                ,Block.m_49796_(16, 0, 0, 20, 16, 2)
            , BooleanOp.f_82695_),
            Block.m_49796_(16, 0, 0, 20, 16, 2),
            Block.m_49796_(-4, 0, 0, 0, 16, 2)
        };
        SHAPE_WEST = new VoxelShape[]{ 
            Shapes.m_83040_(),
            Shapes.m_83113_(
                Block.m_49796_(14, 0, -4, 16, 16, 0)
                ,Block.m_49796_(14, 0, 16, 16, 16, 20)
            , BooleanOp.f_82695_),
            Block.m_49796_(14, 0, 16, 16, 16, 20),
            Block.m_49796_(14, 0, -4, 16, 16, 0)
        };

    }
    
}
