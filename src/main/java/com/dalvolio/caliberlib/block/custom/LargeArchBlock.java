/*
 * Defines a waterloggable arch block whose collision outline and trim are chosen from its
 * neighbours. Each state carries FACING, TYPE, TRIM and WATERLOGGED, and m_5940_ picks a prebuilt
 * shape from the map for TYPE, keyed by FACING. Placement and neighbour updates both run
 * getArchShape and then getTrim, in that order, because getTrim reads the TYPE that getArchShape
 * has just written and getArchShape reads FACING. isArch and isAir are the neighbour tests both of
 * them rely on.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.LargeArchShape;
import com.dalvolio.caliberlib.block.shapes.trim.LargeArchTrim;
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

public class LargeArchBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Selects which prebuilt outline m_5940_ returns; getArchShape writes it on placement and on
     * neighbour updates along an axis that passes m_122479_.
     */
    public static final EnumProperty<LargeArchShape> TYPE = ModBlockStateProperties.LARGE_ARCH_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Set by getTrim, which gives a value other than NONE only while TYPE is STRAIGHT.
     */
    public static final EnumProperty<LargeArchTrim> TRIM = ModBlockStateProperties.LARGE_ARCH_TRIM;

    // CORNER LEFT
    public static final Map<Direction, VoxelShape> CORNER_LEFT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,0,2,13.00001,16), // left
                    Block.m_49796_(0,4.98438,0,16,13.00001,2) // back
            ).reduce((shape1, shape2) -> {
                // Shapes.m_83113_ with BooleanOp.f_82695_ merges the three boxes pairwise into one
                // shape. With three boxes, reduce always has a result, so get() cannot throw.
                // Boxes use 0 to 16 per axis. The slab spans y 13.00001 to 16, and each wall is 2
                // thick and spans y 4.98438 up to that same 13.00001. For NORTH, the walls at x
                // 0..2 and z 0..2 form an L under the slab.
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.SOUTH, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(14,4.98438,0,16,13.00001,16), // right
                    Block.m_49796_(0,4.98438,14,16,13.00001,16) // front
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.EAST, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,0,16,13.00001,2), // back
                    Block.m_49796_(14,4.98438,0,16,13.00001,16) // right
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.WEST, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,14,16,13.00001,16), // front
                    Block.m_49796_(0,4.98438,0,2,13.00001,16) // left
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get()
    ));

    // CORNER RIGHT
    public static final Map<Direction, VoxelShape> CORNER_RIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,0,16,13.00001,2), // back
                    Block.m_49796_(14,4.98438,0,16,13.00001,16) // right
            ).reduce((shape1, shape2) -> {
                // Each right-corner entry uses the same two walls as the left-corner entry one
                // step round. Right NORTH (back plus right) matches left EAST, right SOUTH matches
                // left WEST, right EAST matches left SOUTH, and right WEST matches left NORTH.
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.SOUTH, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,14,16,13.00001,16), // front
                    Block.m_49796_(0,4.98438,0,2,13.00001,16) // left
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.EAST, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(14,4.98438,0,16,13.00001,16), // right
                    Block.m_49796_(0,4.98438,14,16,13.00001,16) // front
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get(),
            Direction.WEST, Stream.of(
                    Block.m_49796_(0,13.00001,0,16,16,16), // base
                    Block.m_49796_(0,4.98438,0,2,13.00001,16), // left
                    Block.m_49796_(0,4.98438,0,16,13.00001,2) // back
            ).reduce((shape1, shape2) -> {
                return Shapes.m_83113_(shape1,shape2, BooleanOp.f_82695_);
            }).get()
    ));

    // STRAIGHT
    public static final Map<Direction, VoxelShape> STRAIGHT_SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH,
            Shapes.m_83113_(Block.m_49796_(0,13.00001,0,16,16,16), // base
            Block.m_49796_(0,4.98438,0,16,13.00001,2), // back
            BooleanOp.f_82695_),

            Direction.SOUTH,
            Shapes.m_83113_(Block.m_49796_(0,13.00001,0,16,16,16), // base
            Block.m_49796_(0,4.98438,14,16,13.00001,16), // front
            BooleanOp.f_82695_),

            Direction.EAST,
            Shapes.m_83113_(Block.m_49796_(0,13.00001,0,16,16,16), // base
            Block.m_49796_(14,4.98438,0,16,13.00001,16), // right
            BooleanOp.f_82695_),

            Direction.WEST,
            Shapes.m_83113_(Block.m_49796_(0,13.00001,0,16,16,16), // base
            Block.m_49796_(0,4.98438,0,2,13.00001,16), // left
            BooleanOp.f_82695_)
    ));

    // Outer corners only use the top slab
    public static final VoxelShape SHAPE = Block.m_49796_(0, 13, 0, 16, 16, 16);

    /**
     * The four properties given defaults here must be the same four registered in m_7926_, since
     * every one of them is set or read through the state.
     */
    public LargeArchBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(TRIM, LargeArchTrim.BOTH).m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, LargeArchShape.STRAIGHT).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState state) {
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(TRIM, FACING, TYPE, WATERLOGGED);
    }


    /**
     * TYPE picks one of the maps and FACING picks the entry; each map has keys only for NORTH,
     * SOUTH, EAST and WEST. Both outer-corner types share the single SHAPE slab, so their outline
     * is the same for any FACING. Example: TYPE CORNER_RIGHT with FACING EAST returns the right
     * and front walls under the slab.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        LargeArchShape shape = state.m_61143_(TYPE);
        switch(shape) {
            case CORNER_LEFT:
                return CORNER_LEFT_SHAPE.get(state.m_61143_(FACING));
            case CORNER_RIGHT:
                return CORNER_RIGHT_SHAPE.get(state.m_61143_(FACING));
            case STRAIGHT:
                return STRAIGHT_SHAPE.get(state.m_61143_(FACING));
            case CORNER_OUTER_LEFT:
            case CORNER_OUTER_RIGHT:
                return SHAPE;
            default: return null;
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // WATERLOGGED starts true only when the fluid type already at blockpos is Fluids.f_76193_.
        // FACING comes from context.m_8125_().
        BlockState base = this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);

        // FACING must be set before this call, because getArchShape reads it from the state. TYPE
        // is still the default STRAIGHT here, so the outer-corner early return never applies. TRIM
        // goes after TYPE, because getTrim reads the TYPE.
        base = base.m_61124_(TYPE, getArchShape(base, context.m_43725_(), blockpos));
        base = base.m_61124_(TRIM, getTrim(base, context.m_43725_(), blockpos));

        return base;
    }

    /**
     * When WATERLOGGED is set, level.m_186469_ is called for Fluids.f_76193_ on every update,
     * whichever neighbour changed.
     */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        // Only updates along an axis that passes m_122479_ recompute the arch, and TYPE is written
        // before TRIM because getTrim reads the new TYPE. These updates skip the super call, which
        // is made only for the other directions. An outer-corner TYPE survives this, since
        // getArchShape returns it unchanged.
        if(facing.m_122434_().m_122479_()) {
            state = state.m_61124_(TYPE, getArchShape(state, level, currentPos));
            state = state.m_61124_(TRIM, getTrim(state, level, currentPos));
        } else {
            state = super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
        }

        return state;
    }

    /**
     * Gathers six flags around pos from FACING, then picks the shape by a fixed order of checks;
     * the first check that matches wins. The Left and Right flags each test the position from
     * m_122428_ or m_122427_ of the facing, once for isArch and once for isAir.
     */
    private LargeArchShape getArchShape(BlockState state, BlockGetter level, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        Direction backDirection = direction.m_122424_();
        boolean isArchInFront = isArch(level.m_8055_(pos.m_121945_(direction)));
        boolean isArchBehind = isArch(level.m_8055_(pos.m_121945_(backDirection)));
        boolean isArchLeft = isArch(level.m_8055_(pos.m_121945_(direction.m_122428_())));
        boolean isArchRight = isArch(level.m_8055_(pos.m_121945_(direction.m_122427_())));
        boolean isAirLeft = isAir(level.m_8055_(pos.m_121945_(direction.m_122428_())));
        boolean isAirRight = isAir(level.m_8055_(pos.m_121945_(direction.m_122427_())));
        // An outer-corner TYPE is returned as it is, so this method never replaces it, whatever
        // the neighbours.
        if ((state.m_61143_(TYPE) == LargeArchShape.CORNER_OUTER_LEFT) || (state.m_61143_(TYPE) == LargeArchShape.CORNER_OUTER_RIGHT)) {
            return state.m_61143_(TYPE);
        }

        else if (!isAirRight && !isAirLeft) {
            // Worked case: isArchBehind, isArchInFront and isArchRight are set, isArchLeft is not.
            // The first half of this check matches, so CORNER_LEFT is returned, even though the
            // second half of the CORNER_RIGHT check below would match too. The order of the two
            // checks decides.
            if(((isArchBehind && isArchRight && !isArchLeft)) || (isArchInFront && isArchLeft && !isArchRight)) {
                return LargeArchShape.CORNER_LEFT;
            }

            if ((isArchBehind && isArchLeft && !isArchRight) || (isArchInFront && isArchRight && !isArchLeft)) {
                return LargeArchShape.CORNER_RIGHT;
            }
            // Reached when no corner pattern fits, for example with arches on both sides or on
            // neither side.
            return LargeArchShape.STRAIGHT;
        }
        return LargeArchShape.STRAIGHT;
    }

    /**
     * Trim depends only on TYPE and the two side air flags. For STRAIGHT, both sides air gives
     * BOTH, only the right air gives RIGHT, only the left air gives LEFT, and neither gives NONE;
     * every other TYPE gives NONE. Example: isAirLeft false and isAirRight true returns RIGHT.
     */
    private LargeArchTrim getTrim(BlockState state, BlockGetter level, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        boolean isAirRight = isAir(level.m_8055_(pos.m_121945_(direction.m_122427_())));
        boolean isAirLeft = isAir(level.m_8055_(pos.m_121945_(direction.m_122428_())));

        if(state.m_61143_(TYPE) == LargeArchShape.STRAIGHT) {
            if(isAirLeft && isAirRight) {
                return LargeArchTrim.BOTH;
            }
            else if(!isAirLeft && isAirRight) {
                return LargeArchTrim.RIGHT;
            }
            else if(isAirLeft && !isAirRight) {
                return LargeArchTrim.LEFT;
            } else {
                return LargeArchTrim.NONE;
            }
        } else {
            return LargeArchTrim.NONE;
        }
    }

    /**
     * Uses instanceof, so a state whose m_60734_ is any subclass of LargeArchBlock also counts as
     * an arch.
     */
    public static boolean isArch(BlockState state) {
        return state.m_60734_() instanceof LargeArchBlock;
    }

    public static boolean isAir(BlockState state) {
        return state.m_60795_();
    }

    /**
     * A WATERLOGGED state reports Fluids.f_76193_.m_76068_(false); any other state defers to
     * super.
     */
    @SuppressWarnings("deprecation")
    @Override
    public FluidState m_5888_(BlockState state)
    {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    /**
     * Both this method and m_6044_ go straight to the SimpleWaterloggedBlock default through
     * SimpleWaterloggedBlock.super.
     */
    @Override
    public boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState)
    {
        return SimpleWaterloggedBlock.super.m_7361_(level, pos, state, fluidState);
    }

    @Override
    public boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid)
    {
        return SimpleWaterloggedBlock.super.m_6044_(level, pos, state, fluid);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Only WATER pathing can pass, and only where the fluid here has tag f_13131_.
        return switch (type) {
            case LAND -> false;
            case WATER -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
