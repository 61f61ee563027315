/*
 * Defines a beam block whose state holds a horizontal FACING, a BEAM shape number and a
 * WATERLOGGED flag. Placement either creates a new beam at shape 1, facing taken from the
 * placement context, or, when the position already holds this block, advances that block's BEAM
 * through 1 to 7 and wraps. m_5940_ picks one of four eight-entry VoxelShape tables by FACING and
 * indexes it by BEAM. The fluid methods share one rule: shape beamShape (7) is never marked
 * WATERLOGGED on placement and is refused by both fluid-acceptance checks.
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

public class VerticalBeamBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final IntegerProperty BEAM = ModBlockStateProperties.VERTICAL_BEAM_SHAPE;

    /**
     * Upper end of the BEAM cycle in m_5573_ and the cutoff for the fluid rules: only BEAM values
     * below it may carry fluid.
     */
    public final int beamShape = 7;

    /**
     * Indexed directly by BEAM, so BEAM must stay within 0..7. Entries 1, 4 and 5 are a post at z
     * 12..16; entries 2 and 3 add a top arm (y 12..16) reaching to z 0; entries 6 and 7 add the
     * same arm at the bottom (y 0..4). Placement here only produces 1 to 7.
     */
    public static final VoxelShape[] SHAPE_NORTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(5, 0, 12, 11, 16, 16),
            Shapes.m_83113_(m_49796_(5, 0, 12, 11, 16, 16), m_49796_(5, 12, 0, 11, 16, 12), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(5, 0, 12, 11, 16, 16), m_49796_(5, 12, 0, 11, 16, 12), BooleanOp.f_82695_),
            Block.m_49796_(5, 0, 12, 11, 16, 16),
            Block.m_49796_(5, 0, 12, 11, 16, 16),
            Shapes.m_83113_(m_49796_(5, 0, 12, 11, 16, 16), m_49796_(5, 0, 0, 11, 4, 12), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(5, 0, 12, 11, 16, 16), m_49796_(5, 0, 0, 11, 4, 12), BooleanOp.f_82695_)};

    /**
     * Same layout as SHAPE_NORTH turned to this side: the post sits at x 0..4 and the arms run
     * from x 4 to 16.
     */
    public static final VoxelShape[] SHAPE_EAST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(0, 0, 5, 4, 16, 11),
            Shapes.m_83113_(m_49796_(0, 0, 5, 4, 16, 11), m_49796_(4, 12, 5, 16, 16, 11), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(0, 0, 5, 4, 16, 11), m_49796_(4, 12, 5, 16, 16, 11), BooleanOp.f_82695_),
            Block.m_49796_(0, 0, 5, 4, 16, 11),
            Block.m_49796_(0, 0, 5, 4, 16, 11),
            Shapes.m_83113_(m_49796_(0, 0, 5, 4, 16, 11), m_49796_(4, 0, 5, 16, 4, 11), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(0, 0, 5, 4, 16, 11), m_49796_(4, 0, 5, 16, 4, 11), BooleanOp.f_82695_)};

    /**
     * Same layout with the post at z 0..4 and the arms running from z 4 to 16.
     */
    public static final VoxelShape[] SHAPE_SOUTH = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(5, 0, 0, 11, 16, 4),
            Shapes.m_83113_(m_49796_(5, 0, 0, 11, 16, 4), m_49796_(5, 12, 4, 11, 16, 16), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(5, 0, 0, 11, 16, 4), m_49796_(5, 12, 4, 11, 16, 16), BooleanOp.f_82695_),
            Block.m_49796_(5, 0, 0, 11, 16, 4),
            Block.m_49796_(5, 0, 0, 11, 16, 4),
            Shapes.m_83113_(m_49796_(5, 0, 0, 11, 16, 4), m_49796_(5, 0, 4, 11, 4, 16), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(5, 0, 0, 11, 16, 4), m_49796_(5, 0, 4, 11, 4, 16), BooleanOp.f_82695_)};

    /**
     * Same layout with the post at x 12..16 and the arms running from x 0 to 12.
     */
    public static final VoxelShape[] SHAPE_WEST = new VoxelShape[]{
            Shapes.m_83040_(),
            Block.m_49796_(12, 0, 5, 16, 16, 11),
            Shapes.m_83113_(m_49796_(12, 0, 5, 16, 16, 11), m_49796_(0, 12, 5, 12, 16, 11), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(12, 0, 5, 16, 16, 11), m_49796_(0, 12, 5, 12, 16, 11), BooleanOp.f_82695_),
            Block.m_49796_(12, 0, 5, 16, 16, 11),
            Block.m_49796_(12, 0, 5, 16, 16, 11),
            Shapes.m_83113_(m_49796_(12, 0, 5, 16, 16, 11), m_49796_(0, 0, 5, 12, 4, 11), BooleanOp.f_82695_),
            Shapes.m_83113_(m_49796_(12, 0, 5, 16, 16, 11), m_49796_(0, 0, 5, 12, 4, 11), BooleanOp.f_82695_)};



    public VerticalBeamBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state is shape 1, facing NORTH, no fluid, matching a freshly placed beam.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BEAM, 1).m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState pState) {
        return true;
    }

    /**
     * Every other method reads FACING, BEAM or WATERLOGGED from the state, so all three must be
     * registered here.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FACING, BEAM, WATERLOGGED);
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

        // Any FACING other than EAST, SOUTH or WEST falls to the north table.
        switch (pState.m_61143_(FACING)) {
            case EAST:
                return SHAPE_EAST[pState.m_61143_(BEAM)];
            case SOUTH:
                return SHAPE_SOUTH[pState.m_61143_(BEAM)];
            case WEST:
                return SHAPE_WEST[pState.m_61143_(BEAM)];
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
        // Reached when the target position already holds this block, which m_6864_ allows only for
        // the same item on a side face.
        if (blockstate.m_60713_(this)) {

            // Placing onto an existing beam cycles to the next shape, wrapping back to 1
            int newCount = blockstate.m_61143_(BEAM) + 1;
            // Example: BEAM 6 becomes 7; BEAM 7 gives 8, which is past beamShape and resets to 1.
            if (newCount > beamShape)
                newCount = 1;

            pContext.m_43722_().m_41769_(1);
            // The fluid flag is recomputed: true only if the new shape is below 7 and the fluid at
            // the position matches the tag, so cycling into 7 always drops it.
            return blockstate.m_61124_(BEAM, newCount).m_61124_(WATERLOGGED, newCount < beamShape && fluidstate.m_205070_(FluidTags.f_13131_));

        } else {
            // A new beam always starts at shape 1, faces the direction from m_8125_ passed through
            // m_122424_, and is marked WATERLOGGED only when the fluid there is Fluids.f_76193_.
            return this.m_49966_().m_61124_(BEAM, 1).m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        }
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        // Only the same item as this block can replace it, and only when the clicked face passes
        // ModBlockStateProperties.isSide and m_7058_ holds; any other item returns false.
        if (pContext.m_43722_().m_41720_() == m_5456_()) {
            Direction clickedFace = pContext.m_43719_();
            return ModBlockStateProperties.isSide(clickedFace) && pContext.m_7058_();
        }
        return false;
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // A waterlogged beam calls m_186469_ for its own position before the inherited update
        // runs.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));

        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // Shape 7 refuses fluid here regardless of what the interface default would allow.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // Mirrors the check above so both fluid entry points agree on the shape 7 cutoff.
        return state.m_61143_(BEAM) < beamShape && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }

    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        // AIR and LAND are always false; WATER depends only on the fluid at the position matching
        // the tag, not on the beam's shape.
        return switch (pType) {
            case AIR, LAND -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
        };
    }
}
