/*
 * Defines a waterloggable corner block that grows in layers, each layer thickening an L-shaped
 * wall along two edges of the cell until the whole footprint is filled. Placement reads where the
 * click landed to pick a LEFT or RIGHT corner and starts at one layer. Clicking a side face of an
 * existing one with the same item adds a layer, up to layerCount. The shape method picks one of
 * four six-entry tables by TYPE and FACING and indexes it with LAYERS. WATERLOGGED holds only
 * below layerCount: a full block refuses liquid and drops its water when the last layer is added.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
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

public class CornerLayerBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Shape lookup uses TYPE's LEFT and RIGHT values; both select a table, so neither can be
     * dropped without changing the shape switch.
     */
    public static final EnumProperty<LeftRightShape> TYPE = ModBlockStateProperties.LEFT_RIGHT_SHAPE;
    /**
     * The shape tables are indexed directly by this property's value, so its values must stay
     * within 0 to 5.
     */
    public static final IntegerProperty LAYERS = ModBlockStateProperties.FIVE_LAYERS;
    /**
     * The highest LAYERS value, the length of the shape tables minus one.
     */
    public final int layerCount = 5;

    // Shapes indexed by the LAYERS value
    public static final VoxelShape[] LEFT_NORTH_RIGHT_WEST = new VoxelShape[] {
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 14.0D, 14.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 12.0D, 12.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 8.0D, 8.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(4.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 4.0D, 4.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    /**
     * Each table has the same layout: index 0 is the m_83040_ shape, indices 1 to 4 join two boxes
     * with BooleanOp.f_82695_ whose wall thickness grows 2, 4, 8, 12, and index 5 is a box
     * covering the footprint from height 0.1 up. For example, entry 1 of LEFT_NORTH_RIGHT_WEST
     * pairs an x 14 to 16 strip with a z 14 to 16 strip covering x 0 to 14.
     */
    public static final VoxelShape[] LEFT_EAST_RIGHT_NORTH = new VoxelShape[] {
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 14.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 12.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 4.0D, 16.0D, 16.0D, 16.0D), Block.m_49796_(0.0D, 0.0D, 0.0D, 12.0D, 16.0D, 4.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    /**
     * The same thickness steps as the other tables, here along the x = 0 and z = 0 edges.
     */
    public static final VoxelShape[] LEFT_SOUTH_RIGHT_EAST = new VoxelShape[] {
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D), Block.m_49796_(2.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 4.0D, 16.0D, 16.0D), Block.m_49796_(4.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D), Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 12.0D, 16.0D, 16.0D), Block.m_49796_(12.0D, 0.0D, 0.0D, 16.0D, 16.0D, 12.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    /**
     * The same thickness steps as the other tables, here along the z = 0 and x = 16 edges.
     */
    public static final VoxelShape[] LEFT_WEST_RIGHT_SOUTH = new VoxelShape[] {
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D), Block.m_49796_(14.0D, 0.0D, 2.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 4.0D), Block.m_49796_(12.0D, 0.0D, 4.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D), Block.m_49796_(8.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 12.0D), Block.m_49796_(4.0D, 0.0D, 12.0D, 16.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)
    };

    /**
     * Default state is three layers, facing NORTH, RIGHT corner and not waterlogged; placement
     * overrides FACING and TYPE and usually LAYERS.
     */
    public CornerLayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LAYERS, 3)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(TYPE, LeftRightShape.RIGHT)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        // True only while the block is below layerCount, so a full five-layer block gives false.
        return pState.m_61143_(LAYERS) < layerCount;
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Land and air routes are always refused; a water route is accepted only when the fluid at
        // the position has tag f_13131_.
        return switch (pType) {
            case LAND -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The constructor and placement code set all four of these properties, so each must be
        // registered here.
        pBuilder.m_61104_(LAYERS, FACING, TYPE, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // LEFT and RIGHT share the four tables: RIGHT with a facing uses the table LEFT would use
        // one step clockwise, so RIGHT/WEST reads LEFT_NORTH_RIGHT_WEST and RIGHT/NORTH reads
        // LEFT_EAST_RIGHT_NORTH. Any facing without a case, including NORTH, takes the default
        // branch.
        LeftRightShape cornerShape = pState.m_61143_(TYPE);
        Direction direction = pState.m_61143_(FACING);

        switch (cornerShape) {
            case LEFT:
                return switch (direction) {
                    case EAST -> LEFT_EAST_RIGHT_NORTH[pState.m_61143_(LAYERS)];
                    case SOUTH -> LEFT_SOUTH_RIGHT_EAST[pState.m_61143_(LAYERS)];
                    case WEST -> LEFT_WEST_RIGHT_SOUTH[pState.m_61143_(LAYERS)];
                    default -> LEFT_NORTH_RIGHT_WEST[pState.m_61143_(LAYERS)];
                };
            case RIGHT:
                return switch (direction) {
                    case EAST -> LEFT_SOUTH_RIGHT_EAST[pState.m_61143_(LAYERS)];
                    case SOUTH -> LEFT_WEST_RIGHT_SOUTH[pState.m_61143_(LAYERS)];
                    case WEST -> LEFT_NORTH_RIGHT_WEST[pState.m_61143_(LAYERS)];
                    default -> LEFT_EAST_RIGHT_NORTH[pState.m_61143_(LAYERS)];
                };
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        // The reversed context direction becomes FACING and decides which click coordinate picks
        // the corner side.
        Direction direction = pContext.m_8125_().m_122424_();
        Direction clickedFace = pContext.m_43719_();

        // Subtracting the block origin leaves the click's position within the cell, so 0.5 marks
        // its centre line.
        double hitX = pContext.m_43720_().f_82479_ - blockpos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockpos.m_123343_();

        // Stacking applies only to a side-face click on this block already present; top or bottom
        // clicks fall through and build a fresh state.
        if (blockstate.m_60713_(this) && clickedFace != Direction.UP && clickedFace != Direction.DOWN) {
            // Min caps the count, so four layers become five, and a further click stays at five;
            // FACING and TYPE keep their existing values.
            int newCount = Math.min(layerCount, blockstate.m_61143_(LAYERS) + 1);
            return blockstate
                    .m_61124_(LAYERS, newCount)
                    .m_61124_(WATERLOGGED, newCount < layerCount && fluidstate.m_205070_(FluidTags.f_13131_));
        }

        BlockState newState = this.m_49966_()
                .m_61124_(FACING, pContext.m_8125_().m_122424_())
                .m_61124_(TYPE, LeftRightShape.RIGHT)
                .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);

        // NORTH and EAST use opposite halves from SOUTH and WEST: a NORTH-facing click at hitX 0.3
        // gives RIGHT, while a SOUTH-facing click at hitX 0.3 gives LEFT; each case starts at one
        // layer.
        if ((direction == Direction.NORTH && hitX < 0.5) || (direction == Direction.EAST && hitZ < 0.5)) {
            return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        } else if ((direction == Direction.NORTH && hitX > 0.5) || (direction == Direction.EAST && hitZ > 0.5)) {
            return newState.m_61124_(TYPE, LeftRightShape.LEFT).m_61124_(LAYERS, 1);
        } else if ((direction == Direction.SOUTH && hitX > 0.5) || (direction == Direction.WEST && hitZ > 0.5)) {
            return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        } else if ((direction == Direction.SOUTH && hitX < 0.5) || (direction == Direction.WEST && hitZ < 0.5)) {
            return newState.m_61124_(TYPE, LeftRightShape.LEFT).m_61124_(LAYERS, 1);
        } else {
            // Reached when the deciding coordinate is exactly 0.5 or the direction matches no
            // case; it keeps whatever LAYERS value m_49966_ supplied instead of setting one.
            return newState.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        int currentLayers = state.m_61143_(LAYERS);

        // Only the item of this same block can add layers; any other held item returns false.
        if (pContext.m_43722_().m_41720_() == this.m_5456_()) {
            Direction clickedFace = pContext.m_43719_();

            // The layer check makes a full block refuse further stacking, matching the cap in the
            // placement code.
            return ModBlockStateProperties.isSide(clickedFace) && currentLayers < layerCount;
        }

        return false;
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports a water source state via m_76068_(false); otherwise the
        // parent's fluid state applies.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // While waterlogged, a water tick is scheduled at this position after its own delay on
        // every neighbour update, before the parent handles the update.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // A full block refuses liquid before the interface's check runs, so it can never turn
        // waterlogged.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // Same full-block guard as the method above, so both liquid checks agree on when water is
        // accepted.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }
}
