/*
 * Defines a waterloggable half-depth arch slab whose outline follows FACING and whose TYPE, left
 * or right, is chosen at placement from the offsets computed in m_5573_. FACING reuses the
 * HorizontalDirectionalBlock property even though this class extends Block directly. m_7417_
 * itself does not recompute TYPE; it handles water and then defers to super.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.LeftRightShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/*
Half arch segment; the facing decides the shape and the placement side picks left or right
 */
public class LargeHalfArchBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<LeftRightShape> TYPE = ModBlockStateProperties.LEFT_RIGHT_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Each entry is the y 13 to 16 slab over half the footprint, in 0 to 16 units: NORTH covers z
     * 8..16, SOUTH z 0..8, EAST x 0..8, and WEST x 8..16.
     */
    public static final Map<Direction, VoxelShape> SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(0, 13, 8, 16, 16, 16),
            Direction.SOUTH, Block.m_49796_(0, 13, 0, 16, 16, 8),
            Direction.EAST, Block.m_49796_(0, 13, 0, 8, 16, 16),
            Direction.WEST, Block.m_49796_(8, 13, 0, 16, 16, 16)));

    public LargeHalfArchBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults are FACING NORTH, TYPE RIGHT and not waterlogged; these three are the
        // properties registered in m_7926_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState state) {
        return true;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, TYPE, WATERLOGGED);
    }


    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Looks up by FACING alone, so TYPE does not change the outline.
        return SHAPE.get(state.m_61143_(FACING));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();

        // x and z are offsets of the context.m_43720_() point from blockpos, and the tests below
        // compare them with 0.5.
        double x = context.m_43720_().f_82479_ - blockpos.m_123341_();
        double z = context.m_43720_().f_82481_ - blockpos.m_123343_();

        Direction direction = context.m_8125_().m_122424_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // FACING is set from m_8125_().m_122424_(), the same value held in direction, so the tests
        // below follow the stored facing.
        BlockState base = this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);

        // The half of the block that was hit decides between left and right
        if((direction == Direction.NORTH) && x < 0.5) {
            return base.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
        if((direction == Direction.SOUTH) && x > 0.5) {
            return base.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
        if((direction == Direction.EAST) && z < 0.5) {
            return base.m_61124_(TYPE, LeftRightShape.RIGHT);
        }
        if((direction == Direction.WEST) && z > 0.5) {
            return base.m_61124_(TYPE, LeftRightShape.RIGHT);
        } else {
            return base.m_61124_(TYPE, LeftRightShape.LEFT);
        }
    }

    /**
     * Unlike LargeArchBlock, no property is recomputed here. A WATERLOGGED state calls
     * level.m_186469_ for Fluids.f_76193_, and then the state passes to super.
     */
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }

    @SuppressWarnings("deprecation")
    @Override
    public FluidState m_5888_(BlockState state)
    {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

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

    /**
     * Same rule as in LargeArchBlock: LAND and AIR give false, and WATER gives true only where the
     * fluid at pos has tag FluidTags.f_13131_.
     */
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return switch (type) {
            case LAND -> false;
            case WATER -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
            case AIR -> false;
        };
    }
}
