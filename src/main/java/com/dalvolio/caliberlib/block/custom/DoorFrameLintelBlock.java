/*
 * A lintel block that sits in the upper or lower part of its space according to TYPE, has a
 * facing, and carries a BEAM index selecting one of four beam lengths, cycling through them when
 * the same item is used on it again. m_5573_ either advances BEAM on an existing lintel or builds
 * a new state whose TYPE depends on the face and height clicked. m_5940_ chooses among eight shape
 * arrays by TYPE, then by facing, then by BEAM. Waterlogging tracks the fluid at the position but
 * is turned off, and refused by both fluid hooks, once BEAM reaches beamShape.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Built on Block rather than a directional base, so FACING is taken from
 * HorizontalDirectionalBlock and registered by hand in m_7926_.
 */
@SuppressWarnings("deprecation")
public class DoorFrameLintelBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<TopBottomShape> TYPE = ModBlockStateProperties.TOP_BOTTOM_SHAPE;
    /**
     * Its allowed range is defined in ModBlockStateProperties; this class only writes the values 1
     * through beamShape.
     */
    public static final IntegerProperty BEAM = ModBlockStateProperties.LINTEL_SHAPE;
    /**
     * The top of the BEAM cycle. A lintel at 4 is always dry.
     */
    public final int beamShape = 4;
    /**
     * Used for TYPE BOTTOM: slabs at y 13 to 16 and z 14 to 16, indexed by BEAM, with the unused
     * empty shape at 0. Slot 1 spans x -3 to 19. Slots 2 and 3 extend 3 units past only one end,
     * and slot 4 stays within 0 to 16.
     */
    public static final VoxelShape[] BOTTOM_SHAPE_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(-3.0D, 13.0D, 14.0D, 19.0D, 16.0D, 16.0D), //both beams
            Block.m_49796_(0.0D, 13.0D, 14.0D, 19.0D, 16.0D, 16.0D), //right beam
            Block.m_49796_(-3.0D, 13.0D, 14.0D, 16.0D, 16.0D, 16.0D), //left beam
            Block.m_49796_(0.0D, 13.0D, 14.0D, 16.0D, 16.0D, 16.0D) //no beams
    };
    /**
     * The EAST counterpart lies at x 0 to 2, with the same extensions along z.
     */
    public static final VoxelShape[] BOTTOM_SHAPE_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(0.0D, 13.0D, -3.0D, 2.0D, 16.0D, 19.0D), //both beams
            Block.m_49796_(0.0D, 13.0D, 0.0D, 2.0D, 16.0D, 19.0D), //right beam
            Block.m_49796_(0.0D, 13.0D, -3.0D, 2.0D, 16.0D, 16.0D), //left beam
            Block.m_49796_(0.0D, 13.0D, 0.0D, 2.0D, 16.0D, 16.0D) //no beams
    };
    /**
     * The SOUTH counterpart lies at z 0 to 2. Slots 2 and 3 put their x extensions at the opposite
     * ends from NORTH's.
     */
    public static final VoxelShape[] BOTTOM_SHAPE_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(-3.0D, 13.0D, 0.0D, 19.0D, 16.0D, 2.0D), //both beams
            Block.m_49796_(-3.0D, 13.0D, 0.0D, 16.0D, 16.0D, 2.0D), //right beam
            Block.m_49796_(0.0D, 13.0D, 0.0D, 19.0D, 16.0D, 2.0D), //left beam
            Block.m_49796_(0.0D, 13.0D, 0.0D, 16.0D, 16.0D, 2.0D) //no beams
    };
    /**
     * The WEST counterpart lies at x 14 to 16, extending along z.
     */
    public static final VoxelShape[] BOTTOM_SHAPE_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(14.0D, 13.0D, -3.0D, 16.0D, 16.0D, 19.0D), //both beams
            Block.m_49796_(14.0D, 13.0D, -3.0D, 16.0D, 16.0D, 16.0D), //right beam
            Block.m_49796_(14.0D, 13.0D, 0.0D, 16.0D, 16.0D, 19.0D), //left beam
            Block.m_49796_(14.0D, 13.0D, 0.0D, 16.0D, 16.0D, 16.0D) //no beams
    };
    /**
     * Used for TYPE TOP: the same widths as the bottom arrays, but at y 0 to 3. For NORTH, slot 2
     * here spans x -3 to 16, while BOTTOM_SHAPE_NORTH slot 2 spans 0 to 19. Equal BEAM values
     * therefore extend toward opposite ends in the two halves.
     */
    public static final VoxelShape[] SHAPE_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(-3.0D, 0.0D, 14.0D, 19.0D, 3.0D, 16.0D), //both beams
            Block.m_49796_(-3.0D, 0.0D, 14.0D, 16.0D, 3.0D, 16.0D), //right beam
            Block.m_49796_(0.0D, 0.0D, 14.0D, 19.0D, 3.0D, 16.0D), //left beam
            Block.m_49796_(0.0D, 0.0D, 14.0D, 16.0D, 3.0D, 16.0D) //no beams
    };
    /**
     * The EAST top slabs lie at x 0 to 2; slot 2 reaches z -3 and slot 3 reaches z 19.
     */
    public static final VoxelShape[] SHAPE_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(0.0D, 0.0D, -3.0D, 2.0D, 3.0D, 19.0D), //both beams
            Block.m_49796_(0.0D, 0.0D, -3.0D, 2.0D, 3.0D, 16.0D), //right beam
            Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 3.0D, 19.0D), //left beam
            Block.m_49796_(0.0D, 0.0D, 0.0D, 2.0D, 3.0D, 16.0D) //no beams
    };
    /**
     * The SOUTH top slabs lie at z 0 to 2; slot 2 reaches x 19 and slot 3 reaches x -3.
     */
    public static final VoxelShape[] SHAPE_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(-3.0D, 0.0D, 0.0D, 19.0D, 3.0D, 2.0D), //both beams
            Block.m_49796_(0.0D, 0.0D, 0.0D, 19.0D, 3.0D, 2.0D), //right beam
            Block.m_49796_(-3.0D, 0.0D, 0.0D, 16.0D, 3.0D, 2.0D), //left beam
            Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 3.0D, 2.0D) //no beams
    };
    /**
     * The WEST top slabs lie at x 14 to 16; slot 2 reaches z 19 and slot 3 reaches z -3.
     */
    public static final VoxelShape[] SHAPE_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(14.0D, 0.0D, -3.0D, 16.0D, 3.0D, 19.0D), //both beams
            Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 3.0D, 19.0D), //right beam
            Block.m_49796_(14.0D, 0.0D, -3.0D, 16.0D, 3.0D, 16.0D), //left beam
            Block.m_49796_(14.0D, 0.0D, 0.0D, 16.0D, 3.0D, 16.0D) //no beams
    };
    public DoorFrameLintelBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New lintels default to BEAM 1, BOTTOM, NORTH and dry; each of these properties must be
        // among those registered in m_7926_.
        this.m_49959_(
                this.f_49792_.m_61090_().m_61124_(BEAM, 1)
                        .m_61124_(TYPE, TopBottomShape.BOTTOM)
                        .m_61124_(FACING, Direction.NORTH)
                        .m_61124_(WATERLOGGED, false)
        );
    }
    @Override
    public boolean m_7923_(BlockState pState) {
        return true;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, BEAM, TYPE, WATERLOGGED);
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The lookup goes by TYPE first, then facing, then BEAM as the array index. For example,
        // TOP with SOUTH and BEAM 3 gives SHAPE_SOUTH[3], spanning x -3 to 16 at y 0 to 3.
        TopBottomShape shape = pState.m_61143_(TYPE);
        Direction direction = pState.m_61143_(FACING);
        switch (shape) {
            case BOTTOM:
                return switch (direction) {
                    // The default branch covers NORTH and any facing not named.
                    default -> BOTTOM_SHAPE_NORTH[pState.m_61143_(BEAM)];
                    case EAST -> BOTTOM_SHAPE_EAST[pState.m_61143_(BEAM)];
                    case SOUTH -> BOTTOM_SHAPE_SOUTH[pState.m_61143_(BEAM)];
                    case WEST -> BOTTOM_SHAPE_WEST[pState.m_61143_(BEAM)];
                };
            case TOP:
                return switch (direction) {
                    default -> SHAPE_NORTH[pState.m_61143_(BEAM)];
                    case EAST -> SHAPE_EAST[pState.m_61143_(BEAM)];
                    case SOUTH -> SHAPE_SOUTH[pState.m_61143_(BEAM)];
                    case WEST -> SHAPE_WEST[pState.m_61143_(BEAM)];
                };
        }
        // Reached only if TYPE is neither BOTTOM nor TOP.
        return null;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos pos = pContext.m_8083_();
        Direction clickedFace = pContext.m_43719_();
        // The existing block at pos separates a re-click on a lintel, which m_6864_ allowed to be
        // replaced, from a fresh placement.
        BlockState state = pContext.m_43725_().m_8055_(pos);
        FluidState fluidstate = pContext.m_43725_().m_6425_(pos);
        if (state.m_60713_(this)) {
            // The cycle runs 1, 2, 3, 4, and then wraps: at BEAM 4, newCount becomes 5, which
            // exceeds beamShape and resets to 1.
            int newCount = state.m_61143_(BEAM) + 1;
            if (newCount > beamShape)
                newCount = 1; // reset back to default
            // The context's held stack is touched on every cycle step.
            pContext.m_43722_().m_41769_(1);
            // Only BEAM and the water flag change, while TYPE and facing are kept. Water stays
            // only for newCount 1 to 3 when the fluid at pos has the tested tag.
            return state.m_61124_(BEAM, newCount)
                    .m_61124_(WATERLOGGED, newCount < beamShape && fluidstate.m_205070_(FluidTags.f_13131_)
                    );
        } else {
            // Built as TOP first; the return below switches TYPE to BOTTOM when the click calls
            // for it. WATERLOGGED needs an exact fluid match here, unlike the tag test used when
            // cycling.
            BlockState topState = this.m_49966_()
                    .m_61124_(BEAM, 1)
                    .m_61124_(TYPE, TopBottomShape.TOP)
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
            // TOP when the clicked face is UP, or when it is not DOWN and the click offset above
            // pos (the context's f_82480_ minus the block coordinate) is at most 0.5. For example,
            // a side click at offset 0.3 gives TOP, a side click at 0.7 gives BOTTOM, and a DOWN
            // face always gives BOTTOM.
            return clickedFace != Direction.DOWN && (clickedFace == Direction.UP || !(pContext.m_43720_().f_82480_ - pos.m_123342_() > 0.5D)) ? topState : topState.m_61124_(TYPE, TopBottomShape.BOTTOM);
        }
    }
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        // Unlike the frame, any clicked face allows replacement, as long as the item matches and
        // m_7058_ passes.
        if (pContext.m_43722_().m_41720_() == this.m_5456_()) {
            return pContext.m_7058_();
        }
        return false;
    }
    @Override
    public FluidState m_5888_(BlockState state) {
        // Waterlogged states report the fluid compared at placement; dry ones use the inherited
        // fluid state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Keeps the held water reacting to neighbour changes before the inherited update runs.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // A lintel at BEAM 4 refuses the fluid before the SimpleWaterloggedBlock default is asked,
        // which matches the dry state the cycle gives it.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }
    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // The other fluid check uses the same guard: BEAM 1 to 3 falls through to the default,
        // BEAM 4 answers false.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Land and air pathing are always refused. The water case looks only at the fluid at the
        // position, ignoring TYPE and BEAM.
        return switch (pType) {
            case LAND -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
