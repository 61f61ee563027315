/*
 * Defines a waterloggable arch block that faces one horizontal way and also stores an arch shape,
 * a trim and a waterlogged flag. When the block is placed, and whenever a horizontal neighbour
 * updates, the shape is worked out from which of the four sides hold other arch blocks. The trim
 * is worked out from which of the front and back sides hold air. Both helpers read the facing
 * already stored in the state, so the facing must be set before either is called. Every state
 * returns the same box covering the upper half of the block.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.ArchShape;
import com.dalvolio.caliberlib.block.shapes.trim.ArchTrim;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ArchBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock
{
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * TYPE is filled in only by getArchShape and TRIM only by getTrim; both must be registered in
     * the builder below before any state can set them.
     */
    public static final EnumProperty<ArchShape> TYPE = ModBlockStateProperties.ARCH_SHAPE;
    public static final EnumProperty<ArchTrim> TRIM = ModBlockStateProperties.ARCH_TRIM;

    /**
     * In sixteenths this box runs from y 8 to 16 over the full width and depth, so only the top
     * half is solid. It is symmetric around the vertical axis, so no facing, shape or trim needs a
     * shape of its own.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public ArchBlock(Properties properties) {
        super(properties);
        // Default state is both trims, north, straight and dry; placement overwrites all four.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(TRIM, ArchTrim.BOTH).m_61124_(f_54117_, Direction.NORTH).m_61124_(TYPE, ArchShape.STRAIGHT).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState state) {
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor or during placement has to be listed here.
        builder.m_61104_(TRIM, f_54117_, TYPE, WATERLOGGED);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable

    public BlockState m_5573_(BlockPlaceContext context)
    {
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // Waterlogged is true only when the fluid already at the clicked position is exactly the
        // water type this block reports when waterlogged.
        BlockState state = this.m_49966_().m_61124_(f_54117_, context.m_8125_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        // The facing must already be in the state here because both lookups read it; trim is set
        // after shape but does not depend on it.
        state = state.m_61124_(TYPE, getArchShape(state, context.m_43725_(), blockpos));
        state = state.m_61124_(TRIM, getTrim(state, context.m_43725_(), blockpos));
        return state;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor levelAccessor, BlockPos blockPos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED))
        {
            // While waterlogged, a tick is scheduled for the held water at water's own delay so
            // the fluid keeps updating.
            levelAccessor.m_186469_(blockPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(levelAccessor));
        }
        // Only side neighbours can change the shape or trim, so these recompute both and return
        // without calling the parent; vertical updates go to the parent handling.
        if (direction.m_122434_().m_122479_())
        {
            state = state.m_61124_(TYPE, getArchShape(state, levelAccessor, blockPos));
            state = state.m_61124_(TRIM, getTrim(state, levelAccessor, blockPos));
        }
        else
        {
            state = super.m_7417_(state, direction, neighborState, levelAccessor, blockPos, neighborPos);
        }
        return state;
    }

    // Chooses the shape from which horizontal neighbours are arches, relative to this block's facing.
    private static ArchShape getArchShape(BlockState state, BlockGetter level, BlockPos pos)
    {
        // Left is the counter-clockwise turn of the facing and right the clockwise turn, so a
        // block facing north has west on its left and east on its right.
        Direction direction = state.m_61143_(f_54117_);
        Direction backDirection = direction.m_122424_();
        boolean front = isArch(level.m_8055_(pos.m_121945_(direction)));
        boolean back = isArch(level.m_8055_(pos.m_121945_(backDirection)));
        boolean left = isArch(level.m_8055_(pos.m_121945_(direction.m_122428_())));
        boolean right = isArch(level.m_8055_(pos.m_121945_(direction.m_122427_())));

        // Corners come in opposite pairs: left and front is the same corner as right and back
        // turned half round. Example: facing north with arches to the west and north gives
        // CORNER_LEFT.
        if (left && front && !right && !back || right && back && !left && !front)
        {
            return ArchShape.CORNER_LEFT;
        } else if (right && front && !left && !back || left && back && !right && !front)
        {
            return ArchShape.CORNER_RIGHT;
        } else if (back && left && right && !front)
        {
            // T needs the back and both sides filled with the front empty. A lone neighbour, front
            // and back only, left and right only, or front with both sides but no back all fall
            // through to STRAIGHT.
            return ArchShape.T;
        } else if (left && front && back && !right)
        {
            return ArchShape.LEFT_T;
        } else if (right && front && back && !left)
        {
            return ArchShape.RIGHT_T;
        } else if (right && left && front && back)
        {
            return ArchShape.CROSS;
        }
        else
            return ArchShape.STRAIGHT;
    }

    /**
     * Only the front and back are checked; side neighbours never change the trim. Air on neither
     * side gives NONE, and air only behind gives FRONT. Air on both sides, or air only in front,
     * gives BOTH.
     */
    private ArchTrim getTrim(BlockState state, BlockGetter level, BlockPos pos)
    {
        Direction direction = state.m_61143_(f_54117_);
        Direction backDirection = direction.m_122424_();
        boolean airInFront = isAir(level.m_8055_(pos.m_121945_(direction)));
        boolean airInBack = isAir(level.m_8055_(pos.m_121945_(backDirection)));

        if (!airInFront && !airInBack)
        {
            return ArchTrim.NONE;
        } else if (airInFront && airInBack)
        {
            return  ArchTrim.BOTH;
        }
        else if (!airInFront && airInBack)
        {
            return ArchTrim.FRONT;
        }
        return ArchTrim.BOTH;
    }

    public static boolean isArch(BlockState state)
    {
        // Matches this class and any subclass, so subclasses also join with plain arches.
        return state.m_60734_() instanceof ArchBlock;
    }

    public static boolean isAir(BlockState state)
    {
        return state.m_60795_();
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Waterlogged states report a water source; dry states defer to the parent.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        // Liquid placement and its check both defer to the waterloggable interface's default
        // handling.
        return SimpleWaterloggedBlock.super.m_7361_(level, pos, state, fluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return SimpleWaterloggedBlock.super.m_6044_(level, pos, state, fluid);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type)
    {
        // Mobs never path through this block over land or through the air; in water they can only
        // where the fluid at the position has the tag tested here.
        switch(type)
        {
            case LAND:
                return false;
            case WATER:
                return level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
            case AIR:
                return false;
            default:
                return false;
        }
    }
}
