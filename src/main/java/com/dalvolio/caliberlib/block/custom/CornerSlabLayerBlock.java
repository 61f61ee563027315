/*
 * Defines a waterloggable block whose state holds a layer count, a facing and a QuadShape form,
 * and whose shape is an L-shaped band along two edges of the cell that grows with each layer. The
 * placement method either adds one layer to a block of this kind already in the target cell, or
 * starts a new one-layer block whose form comes from where the click landed in the cell. The
 * replacement check decides when a click may merge into an existing block. The shape method maps
 * form and facing to one of eight shape arrays and indexes it by the layer count. The fluid
 * methods share the layerCount limit, so a stack of five layers holds no fluid.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.QuadShape;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class CornerSlabLayerBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * These four properties make up the whole state; all are registered in the state-definition
     * method and given defaults in the constructor.
     */
    public static final IntegerProperty LAYERS = ModBlockStateProperties.FIVE_LAYERS;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * TYPE picks the array family in the shape method: TOP_LEFT and TOP_RIGHT use the TOP_ arrays,
     * which hang from the top of the cell, while LEFT and every other value use the arrays that
     * rest on the bottom.
     */
    public static final EnumProperty<QuadShape> TYPE = ModBlockStateProperties.QUAD_SHAPE;
    /**
     * The highest LAYERS value, the highest index of the shape arrays.
     */
    public final int layerCount = 5;

    /**
     * Each shape array has six entries indexed by LAYERS. Entries 1 to 4 join two boxes with
     * BooleanOp.f_82695_ into an L along two edges, 2, 4, 8 and 12 sixteenths thick and as many
     * high. Here entry 2 joins x 0-16, z 12-16 with x 12-16, z 0-12, both 4 high. Entry 5 is one
     * box over the whole footprint from y 0.1 to 16.
     */
    public static final VoxelShape[] LEFT_NORTH_RIGHT_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 14.0D, 16.0D, 2.0D, 16.0D), Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 2.0D, 14.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 4.0D, 16.0D), Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 4.0D, 12.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D), Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 12.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 16.0D, 12.0D, 4.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    /**
     * Each array name pairs a LEFT facing with a RIGHT facing. The shape method picks this array
     * both for LEFT facing EAST and for RIGHT facing NORTH, so those two forms share the same L.
     */
    public static final VoxelShape[] LEFT_EAST_RIGHT_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 2.0D, 16.0D), Block.m_49796_(2.0D, 0.0D, 14.0D, 16.0D, 2.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 4.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 12.0D, 16.0D, 4.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 16.0D), Block.m_49796_(8.0D, 0.0D, 8.0D, 16.0D, 8.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 12.0D, 12.0D, 16.0D), Block.m_49796_(12.0D, 0.0D, 4.0D, 16.0D, 12.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    public static final VoxelShape[] LEFT_SOUTH_RIGHT_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 2.0D), Block.m_49796_(0.0D, 0.0D, 2.0D, 2.0D, 2.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 4.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 4.0D, 4.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 8.0D), Block.m_49796_(0.0D, 0.0D, 8.0D, 8.0D, 8.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 12.0D, 12.0D), Block.m_49796_(0.0D, 0.0D, 12.0D, 12.0D, 12.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    public static final VoxelShape[] LEFT_WEST_RIGHT_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 14.0D, 2.0D, 2.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 12.0D, 4.0D, 4.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 8.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(4.0D, 0.0D, 0.0D, 16.0D, 12.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 12.0D, 12.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    /**
     * The TOP_ arrays use the same L footprints as the bottom arrays of the same name but hang
     * down from y 16. Entry 1 spans y 14 to 16 and entry 4 spans y 4 to 16, while entry 5 is the
     * same y 0.1 to 16 box used in the bottom arrays.
     */
    public static final VoxelShape[] TOP_LEFT_NORTH_RIGHT_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 14.0D, 14.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(14.0D, 14.0D, 0.0D, 16.0D, 16.0D, 14.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 12.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(12.0D, 12.0D, 0.0D, 16.0D, 16.0D, 12.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 8.0D, 8.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 4.0D, 4.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 4.0D, 0.0D, 16.0D, 16.0D, 4.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    public static final VoxelShape[] TOP_LEFT_EAST_RIGHT_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 14.0D, 0.0D, 2.0D, 16.0D, 16.0D), Block.m_49796_(2.0D, 14.0D, 14.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 12.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 12.0D, 12.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16.0D, 16.0D), Block.m_49796_(8.0D, 8.0D, 8.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 4.0D, 0.0D, 12.0D, 16.0D, 16.0D), Block.m_49796_(12.0D, 4.0D, 4.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    public static final VoxelShape[] TOP_LEFT_SOUTH_RIGHT_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 2.0D), Block.m_49796_(0.0D, 14.0D, 2.0D, 2.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 12.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(0.0D, 12.0D, 4.0D, 4.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 8.0D), Block.m_49796_(0.0D, 8.0D, 8.0D, 8.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 4.0D, 0.0D, 16.0D, 16.0D, 12.0D), Block.m_49796_(0.0D, 4.0D, 12.0D, 12.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };
    public static final VoxelShape[] TOP_LEFT_WEST_RIGHT_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(14.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 14.0D, 0.0D, 14.0D, 16.0D, 2.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(12.0D, 12.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 12.0D, 0.0D, 12.0D, 16.0D, 4.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(8.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 8.0D, 0.0D, 8.0D, 16.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(4.0D, 4.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 4.0D, 0.0D, 4.0D, 16.0D, 12.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    public CornerSlabLayerBlock(BlockBehaviour.Properties builder) {
        super(builder);
        // The default state is one layer, NORTH, RIGHT and not waterlogged. The placement method
        // starts new blocks from it and sets LAYERS to 1 again in every return.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 1).m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, QuadShape.RIGHT).m_61124_(WATERLOGGED, false));
    }

    /**
     * Returns true for every state, whatever its layer count or waterlogging.
     */
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Every property this class sets on a state must be registered here; setting one that is
        // missing would fail at run time.
        pBuilder.m_61104_(LAYERS, FACING, TYPE, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        Direction direction = state.m_61143_(FACING);
        VoxelShape[] voxelShapes;
        // TOP_RIGHT and the default case, which covers RIGHT, reuse the LEFT arrays one facing
        // over. For example, RIGHT facing WEST gives LEFT_NORTH_RIGHT_WEST, the same array as LEFT
        // facing NORTH.
        switch (state.m_61143_(TYPE)) {
            case TOP_LEFT -> voxelShapes = switch (direction) {
                case EAST -> TOP_LEFT_EAST_RIGHT_NORTH;
                case SOUTH -> TOP_LEFT_SOUTH_RIGHT_EAST;
                case WEST -> TOP_LEFT_WEST_RIGHT_SOUTH;
                // The default arm of each inner switch covers NORTH and any facing not listed.
                default -> TOP_LEFT_NORTH_RIGHT_WEST;
            };
            case LEFT -> voxelShapes = switch (direction) {
                case EAST -> LEFT_EAST_RIGHT_NORTH;
                case SOUTH -> LEFT_SOUTH_RIGHT_EAST;
                case WEST -> LEFT_WEST_RIGHT_SOUTH;
                default -> LEFT_NORTH_RIGHT_WEST;
            };
            case TOP_RIGHT -> voxelShapes = switch (direction) {
                case EAST -> TOP_LEFT_SOUTH_RIGHT_EAST;
                case SOUTH -> TOP_LEFT_WEST_RIGHT_SOUTH;
                case WEST -> TOP_LEFT_NORTH_RIGHT_WEST;
                default -> TOP_LEFT_EAST_RIGHT_NORTH;
            };
            default -> voxelShapes = switch (direction) {
                case EAST -> LEFT_SOUTH_RIGHT_EAST;
                case SOUTH -> LEFT_WEST_RIGHT_SOUTH;
                case WEST -> LEFT_NORTH_RIGHT_WEST;
                default -> LEFT_EAST_RIGHT_NORTH;
            };
        }
        // LAYERS indexes the six-entry array directly, so only values 0 to 5 are valid. Three
        // layers, LEFT and NORTH give x 0-16, z 8-16 joined with x 8-16, z 0-8, both 8 high.
        return voxelShapes[state.m_61143_(LAYERS)];
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos blockPos = ctx.m_8083_();
        BlockState blockState = ctx.m_43725_().m_8055_(blockPos);
        // direction holds the same value that is stored as FACING below, so the hit tests and the
        // stored facing agree.
        Direction direction = ctx.m_8125_().m_122424_();
        // face is read only by the merge test, which rejects clicks on the top and bottom faces so
        // that those clicks never add a layer.
        Direction face = ctx.m_43719_();

        // Get the fluid state at the block position from the world
        FluidState fluidState = ctx.m_43725_().m_6425_(blockPos);

        // Calculate block part position
        double hitY = ctx.m_43720_().f_82480_ - blockPos.m_123342_();
        double hitX = ctx.m_43720_().f_82479_ - blockPos.m_123341_();
        double hitZ = ctx.m_43720_().f_82481_ - blockPos.m_123343_();

        // Merge case: a side click on a cell that already holds this block adds one layer, capped
        // at layerCount, and keeps FACING and TYPE. Going from 4 to 5 layers gives newCount 5, so
        // WATERLOGGED becomes false, which matches the limit in the fluid methods.
        if (blockState.m_60713_(this) && face != Direction.UP && face != Direction.DOWN) {
            int existingLayers = blockState.m_61143_(LAYERS);
            int newCount = Math.min(layerCount, existingLayers + 1);
            return blockState.m_61124_(LAYERS, newCount)
                    .m_61124_(WATERLOGGED, newCount < layerCount && fluidState.m_205070_(FluidTags.f_13131_));
        }

        // A new block starts from the default state. WATERLOGGED is set only when the fluid at the
        // position equals Fluids.f_76193_, while the merge branch uses a tag test instead.
        BlockState newState = this.m_49966_()
                .m_61124_(FACING, ctx.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);

        // The hit offsets choose the form. hitY below 0.5 gives the bottom forms and above 0.5
        // gives the TOP_ forms. NORTH and SOUTH read hitX, while EAST and WEST read hitZ. Opposite
        // facings swap RIGHT and LEFT. For example, NORTH with hitX 0.3 and hitY 0.2 gives RIGHT,
        // while SOUTH with the same offsets gives LEFT.
        if (((direction == Direction.NORTH && hitX < 0.5) || (direction == Direction.EAST && hitZ < 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.RIGHT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.NORTH && hitX > 0.5) || (direction == Direction.EAST && hitZ > 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.SOUTH && hitX > 0.5) || (direction == Direction.WEST && hitZ > 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.RIGHT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.SOUTH && hitX < 0.5) || (direction == Direction.WEST && hitZ < 0.5)) && hitY < 0.5) {
            return newState.m_61124_(TYPE, QuadShape.LEFT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.NORTH && hitX < 0.5) || (direction == Direction.EAST && hitZ < 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.NORTH && hitX > 0.5) || (direction == Direction.EAST && hitZ > 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.SOUTH && hitX > 0.5) || (direction == Direction.WEST && hitZ > 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_RIGHT).m_61124_(LAYERS, 1);
        } else if (((direction == Direction.SOUTH && hitX < 0.5) || (direction == Direction.WEST && hitZ < 0.5)) && hitY > 0.5) {
            return newState.m_61124_(TYPE, QuadShape.TOP_LEFT).m_61124_(LAYERS, 1);
        }

        // Reached when hitX, hitZ or hitY is exactly 0.5, or when direction is none of the four
        // tested sides; the result is a one-layer RIGHT form.
        return newState.m_61124_(TYPE, QuadShape.RIGHT).m_61124_(LAYERS, 1);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
        // Allows a merge only when the held item is this block's own item, the clicked face passes
        // ModBlockStateProperties.isSide and the stack is below layerCount. At 5 layers it returns
        // false, so no sixth layer is tried, and any other item never replaces this block. When it
        // returns true, the click targets this block's own cell, which is the case the merge
        // branch of the placement method handles.
        int currentLayers = state.m_61143_(LAYERS);
        if (ctx.m_43722_().m_41720_() == this.m_5456_()) {
            Direction face = ctx.m_43719_();
            return ModBlockStateProperties.isSide(face) && currentLayers < layerCount;
        } else {
            return false;
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // The reported fluid follows WATERLOGGED alone, not the layer count; placement and the
        // fluid methods keep WATERLOGGED false once the stack reaches layerCount.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only waterlogged states schedule a fluid tick at their own position, with the delay
        // taken from the fluid's m_6718_ for this level, so the contained fluid keeps updating
        // after neighbours change. The state itself is then handed to the parent.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // A full block neither takes nor holds fluid.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // This uses the same layerCount limit as the method above and the merge branch, so a full
        // stack accepts no fluid.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // For path checks, LAND and AIR report the block as not passable, and WATER does so only
        // when the fluid at pos carries tag FluidTags.f_13131_.
        return switch (type) {
            case LAND -> false;
            case WATER -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
