/*
 * A door-frame block whose BEAM value picks one of four side-post shapes for each facing, cycling
 * through them when the same item is used on it again. m_6864_ lets a placement with this block's
 * item replace an existing frame when a side face is clicked. m_5573_ then finds the frame already
 * at the position and advances BEAM instead of building a fresh state. Waterlogging follows the
 * fluid at the position but is refused once BEAM reaches beamShape, both when cycling and in the
 * two fluid-acceptance hooks.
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
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Extends Block directly, so FACING is taken from HorizontalDirectionalBlock and must be
 * registered by hand in m_7926_.
 */
@SuppressWarnings("deprecation")
public class DoorFrameBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Its allowed range is defined in ModBlockStateProperties; the code here only writes the
     * values 1 through beamShape.
     */
    public static final IntegerProperty BEAM = ModBlockStateProperties.FRAME_SHAPE;
    /**
     * Upper end of the BEAM cycle and the value at which water is refused. As an instance field it
     * holds 3 for every frame.
     */
    public final int beamShape = 3;
    /**
     * Indexed by BEAM. Slot 0 is the empty shape, and this class's placement never produces it.
     * Slot 1 combines both posts, slot 2 keeps only the post at x -3 to 0, and slot 3 keeps only
     * the post at x 16 to 19. Each post sits at z 14 to 16, so it sticks 3 units out beside the
     * block.
     */
    public static final VoxelShape[] SHAPE_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(16.0D, 0.0D, 14.0D, 19.0D, 16.0D, 16.0D),
                    Block.m_49796_(-3.0D, 0.0D, 14.0D, 0.0D, 16.0D, 16.0D), BooleanOp.f_82695_),
            Block.m_49796_(-3.0D, 0.0D, 14.0D, 0.0D, 16.0D, 16.0D),
            Block.m_49796_(16.0D, 0.0D, 14.0D, 19.0D, 16.0D, 16.0D)
    };
    /**
     * The EAST layout puts the posts at x 0 to 2, reaching z 16 to 19 or z -3 to 0.
     */
    public static final VoxelShape[] SHAPE_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(0.0D, 0.0D, 16.0D, 2.0D, 16.0D, 19.0D),
                    Block.m_49796_(0.0D, 0.0D, -3.0D, 2.0D, 16.0D, 0.0D), BooleanOp.f_82695_),
            Block.m_49796_(0.0D, 0.0D, -3.0D, 2.0D, 16.0D, 0.0D),
            Block.m_49796_(0.0D, 0.0D, 16.0D, 2.0D, 16.0D, 19.0D)
    };
    /**
     * The SOUTH layout sits at z 0 to 2. Slot 2 holds the x 16 to 19 post and slot 3 the x -3 to 0
     * post, the reverse of NORTH, so each index follows the facing's rotation.
     */
    public static final VoxelShape[] SHAPE_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(-3.0D, 0.0D, 0.0D, 0.0D, 16.0D, 2.0D),
                    Block.m_49796_(16.0D, 0.0D, 0.0D, 19.0D, 16.0D, 2.0D), BooleanOp.f_82695_),
            Block.m_49796_(16.0D, 0.0D, 0.0D, 19.0D, 16.0D, 2.0D),
            Block.m_49796_(-3.0D, 0.0D, 0.0D, 0.0D, 16.0D, 2.0D)
    };
    /**
     * The WEST layout puts the posts at x 14 to 16, reaching z -3 to 0 or z 16 to 19.
     */
    public static final VoxelShape[] SHAPE_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Shapes.m_83113_(Block.m_49796_(14.0D, 0.0D, -3.0D, 16.0D, 16.0D, 0.0D),
                    Block.m_49796_(14.0D, 0.0D, 16.0D, 16.0D, 16.0D, 19.0D), BooleanOp.f_82695_),
            Block.m_49796_(14.0D, 0.0D, 16.0D, 16.0D, 16.0D, 19.0D),
            Block.m_49796_(14.0D, 0.0D, -3.0D, 16.0D, 16.0D, 0.0D)
    };
    public DoorFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts at BEAM 1, facing NORTH and dry; all three properties must be registered in
        // m_7926_.
        this.m_49959_(
                this.f_49792_.m_61090_().m_61124_(BEAM, 1)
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
        pBuilder.m_61104_(FACING, BEAM, WATERLOGGED);
    }
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        // The default branch serves NORTH and any direction not listed. For example, FACING EAST
        // with BEAM 2 returns SHAPE_EAST[2], the lone post at z -3 to 0.
        return switch (direction) {
            default -> SHAPE_NORTH[pState.m_61143_(BEAM)];
            case EAST -> SHAPE_EAST[pState.m_61143_(BEAM)];
            case SOUTH -> SHAPE_SOUTH[pState.m_61143_(BEAM)];
            case WEST -> SHAPE_WEST[pState.m_61143_(BEAM)];
        };
    }
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos pos = pContext.m_8083_();
        // Reading the block already at pos tells a re-click on an existing frame, which m_6864_
        // allowed to be replaced, apart from a fresh placement.
        BlockState state = pContext.m_43725_().m_8055_(pos);
        FluidState fluidstate = pContext.m_43725_().m_6425_(pos);
        if (state.m_60713_(this)) {
            // The cycle runs 1, 2, 3 and then back to 1: at BEAM 3, newCount becomes 4, which
            // exceeds beamShape and wraps to 1.
            int newCount = state.m_61143_(BEAM) + 1;
            if (newCount > beamShape)
                newCount = 1; // reset back to default
            // The context's held stack is touched on every cycle, whether or not BEAM wrapped.
            pContext.m_43722_().m_41769_(1);
            // The cycled state keeps its facing. Water is kept only when newCount is below
            // beamShape and the fluid at pos has the tested tag, so reaching BEAM 3 always dries
            // the frame.
            return state.m_61124_(BEAM, newCount)
                    .m_61124_(WATERLOGGED, newCount < beamShape && fluidstate.m_205070_(FluidTags.f_13131_)
                    );
        } else {
            // A fresh frame always starts at BEAM 1, facing the context's direction passed through
            // m_122424_. Here WATERLOGGED needs an exact fluid match, not the tag test used when
            // cycling.
            return this.m_49966_()
                    .m_61124_(BEAM, 1)
                    .m_61124_(FACING, pContext.m_8125_().m_122424_())
                    .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        }
    }
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        // Only this block's own item can replace a frame. The clicked face must pass
        // ModBlockStateProperties.isSide and the context's m_7058_ check must pass; anything else
        // leaves the frame in place.
        if (pContext.m_43722_().m_41720_() == this.m_5456_()) {
            Direction clickedFace = pContext.m_43719_();
            return ModBlockStateProperties.isSide(clickedFace) && pContext.m_7058_();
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
        // A frame at BEAM 3 refuses the fluid before the SimpleWaterloggedBlock default is
        // consulted, which matches the dry state the cycle gives it.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }
    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // The other fluid check uses the same BEAM guard: BEAM 1 or 2 falls through to the
        // default, BEAM 3 answers false.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // Land and air pathing are always refused. The water case depends only on the fluid at the
        // position, not on BEAM or facing.
        return switch (pType) {
            case LAND -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
