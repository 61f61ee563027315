/*
 * Models a horizontally facing slab that thickens in eight steps of two units out of 16 and can
 * hold water while it is not full. Each state carries FACING, LAYERS and WATERLOGGED, and the
 * shape method first picks one of four nine-entry tables by FACING, then indexes it by LAYERS.
 * Placing this block where it already stands raises LAYERS by one, capped at layerCount, while
 * placing it anywhere else starts a new block at one layer. The m_6864_ check, both
 * fluid-acceptance methods and m_7923_ all treat layerCount as the point where the block takes no
 * more layers or water.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.util.ModBlockStateProperties;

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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VerticalSlabLayerBlock extends Block implements SimpleWaterloggedBlock{
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * LAYERS is used directly as an index into the shape tables, so it must stay between 0 and 8.
     * A value outside that range would throw an array index exception in the shape method.
     */
    public static final IntegerProperty LAYERS = BlockStateProperties.f_61417_;

    /**
     * The highest LAYERS value, the last index of the shape tables.
     */
    public final int layerCount = 8;

    /**
     * Index 0 holds Shapes.m_83040_ and index n holds a slab 2n units thick. The NORTH slab is
     * anchored at z = 16 and grows toward z = 0, so layer 3 spans z 10 to 16.
     */
    public static final VoxelShape[] SHAPE_NORTH = new VoxelShape[] {
            Shapes.m_83040_(),//0
            m_49796_(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D), //1
            m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), //2
            m_49796_(0.0D, 0.0D, 10.0D, 16.0D, 16.0D, 16.0D), //3
            m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D), //4
            m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 16.0D), //5
            m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 16.0D, 16.0D), //6
            m_49796_(0.0D, 0.0D, 2.0D, 16.0D, 16.0D, 16.0D), //7
            m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D) //8
    };

    /**
     * The EAST slab is anchored at x = 0 and grows toward x = 16, so layer 5 spans x 0 to 10.
     */
    public static final VoxelShape[] SHAPE_EAST = new VoxelShape[] {
            Shapes.m_83040_(),//0
            m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D), //1
            m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), //2
            m_49796_(0.0D, 0.0D, 0.0D, 6.0D, 16.0D, 16.0D), //3
            m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D), //4
            m_49796_(0.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D), //5
            m_49796_(0.0D, 0.0D, 0.0D, 12.0D, 16.0D, 16.0D), //6
            m_49796_(0.0D, 0.0D, 0.0D, 14.0D, 16.0D, 16.0D), //7
            m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D) //8
    };

    /**
     * The SOUTH table mirrors NORTH. It is anchored at z = 0, so layer 2 spans z 0 to 4.
     */
    public static final VoxelShape[] SHAPE_SOUTH = new VoxelShape[] {
            Shapes.m_83040_(),//0
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D), //1
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), //2
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 6.0D), //3
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D), //4
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 10.0D), //5
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 12.0D), //6
            m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 14.0D), //7
            m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D) //8
    };

    /**
     * The WEST table mirrors EAST. It is anchored at x = 16, so layer 7 spans x 2 to 16.
     */
    public static final VoxelShape[] SHAPE_WEST = new VoxelShape[] {
            Shapes.m_83040_(),//0
            m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //1
            m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //2
            m_49796_(10.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //3
            m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //4
            m_49796_(6.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //5
            m_49796_(4.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //6
            m_49796_(2.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), //7
            m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D) //8
    };

    public boolean m_7923_(BlockState pState) {
        // Returns false only for a full state with 8 layers, and true for every thinner one.
        return pState.m_61143_(LAYERS) < layerCount;
    }

    public VerticalSlabLayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The registered default has 4 layers, faces NORTH and is not waterlogged. The new-block
        // branch of placement overwrites LAYERS, FACING and WATERLOGGED.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 4).m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Each property read or set elsewhere in this class is among the three listed here.
        pBuilder.m_61104_(FACING, LAYERS, WATERLOGGED);
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // NORTH, and any value not named in the cases below, falls through to the NORTH table.
        Direction direction = pState.m_61143_(FACING);
        switch (direction) {
            case EAST:
                return SHAPE_EAST[pState.m_61143_(LAYERS)];
            case SOUTH:
                return SHAPE_SOUTH[pState.m_61143_(LAYERS)];
            case WEST:
                return SHAPE_WEST[pState.m_61143_(LAYERS)];
            default:
                return SHAPE_NORTH[pState.m_61143_(LAYERS)];
        }
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        // This branch runs when the same block already stands at the position. It is a stacking
        // placement that keeps the existing FACING and adds a layer.
        if (blockstate.m_60713_(this)) {
            // Math.min keeps the count at 8 or below. For example, 3 layers become 4, and 7 layers
            // become 8, which then stays 8.
            int newCount = Math.min(layerCount, blockstate.m_61143_(LAYERS) + 1);
            // A full result is never waterlogged. Below 8 layers, WATERLOGGED follows whether the
            // fluid at the position carries tag f_13131_, which is a tag test rather than the
            // exact-type test the new-block branch uses.
            return blockstate.m_61124_(LAYERS, newCount).m_61124_(WATERLOGGED, newCount < layerCount && fluidstate.m_205070_(FluidTags.f_13131_));
        } else {
            // A fresh block starts at one layer. FACING is the context's m_8125_ direction passed
            // through m_122424_, and WATERLOGGED is true only when the fluid type equals
            // Fluids.f_76193_.
            return this.m_49966_()
                    .m_61124_(LAYERS, 1)
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        }
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        int currentLayers = state.m_61143_(LAYERS);
        // Only the item of this same block can merge into it, only through a face that isSide
        // accepts, and only while the block holds fewer than 8 layers. Any other item returns
        // false.
        if (pContext.m_43722_().m_41720_() == this.m_5456_()) {
            Direction clickedFace = pContext.m_43719_();
            return ModBlockStateProperties.isSide(clickedFace) && currentLayers < layerCount;
        } else {
            return false;
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // While WATERLOGGED is set, the block reports Fluids.f_76193_ from m_76068_(false).
        // Otherwise the superclass value is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // For a waterlogged block, each neighbour update first calls m_186469_ for Fluids.f_76193_
        // at this position, passing the value m_6718_ gives for the level, and then defers to the
        // superclass.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // A full block refuses fluid outright. Because && short-circuits, the interface default is
        // consulted only for blocks with fewer than 8 layers.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // This applies the same full-block cutoff as the method above, checked before the
        // interface default.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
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
