/*
 * Defines a vertical slab that covers one half of the cell according to FACING, becomes a full
 * DOUBLE block when a second slab is added, and may hold water only while not DOUBLE. Placement
 * reads FACING from the context, or returns a DOUBLE state if the spot already holds this block.
 * m_6864_ decides when a click on an existing slab reaches that path. m_5940_ maps TYPE and FACING
 * to the DOUBLE cube or a SHAPE entry, and the fluid methods refuse water once TYPE is DOUBLE.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.SingleDoubleShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VerticalSlabBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<SingleDoubleShape> TYPE = ModBlockStateProperties.SINGLE_DOUBLE_SHAPE;
    /**
     * Full cube for DOUBLE states.
     */
    public static final VoxelShape DOUBLE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    /**
     * Each entry covers the half of the cell on the side opposite its key: NORTH keeps z 8..16,
     * EAST keeps x 0..8.
     */
    public static final Map<Direction, VoxelShape> SHAPE = Maps.newEnumMap(ImmutableMap.of(
            Direction.NORTH, Block.m_49796_(0.0D, 0.0D, 8.0D, 16.0D, 16.0D, 16.0D),
            Direction.SOUTH, Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 8.0D),
            Direction.EAST, Block.m_49796_(0.0D, 0.0D, 0.0D, 8.0D, 16.0D, 16.0D),
            Direction.WEST, Block.m_49796_(8.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D)));
    
    public VerticalSlabBlock(BlockBehaviour.Properties pProperties){
        super(pProperties);
        // New states start as a SINGLE slab facing north, not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, SingleDoubleShape.SINGLE).m_61124_(WATERLOGGED, false));
    }
    
    @Override
    public boolean m_7923_(BlockState pState){
        return true;
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder){
        pBuilder.m_61104_(FACING, TYPE, WATERLOGGED);
    }
    
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext){
        SingleDoubleShape verticalSlabShape = pState.m_61143_(TYPE);
        // DOUBLE returns the full cube; SINGLE and any other TYPE value look up SHAPE by FACING.
        return switch (verticalSlabShape){
            case DOUBLE -> DOUBLE;
            default -> SHAPE.get(pState.m_61143_(FACING));
        };
    }
    
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext){
        BlockPos blockPos = pContext.m_8083_();
        BlockState blockState = pContext.m_43725_().m_8055_(blockPos);
        // Adding to an existing slab of this kind gives a DOUBLE state with WATERLOGGED cleared,
        // since a full cell keeps no water.
        if(blockState.m_60713_(this)){
            return blockState.m_61124_(TYPE, SingleDoubleShape.DOUBLE).m_61124_(WATERLOGGED, false);
        }else{
            FluidState fluidState = pContext.m_43725_().m_6425_(blockPos);
            // A fresh slab is SINGLE, and it is waterlogged only when the fluid at the spot is
            // exactly f_76193_.
            return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(TYPE, SingleDoubleShape.SINGLE).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        }
    }
    
    @Override
    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext){
        ItemStack itemstack = pUseContext.m_43722_();
        SingleDoubleShape verticalSlabShape = pState.m_61143_(TYPE);
        // Replacement needs this block's own item and a slab that is not yet DOUBLE; when m_7058_
        // is true, the clicked face and hit height must also fit, otherwise any such click is
        // accepted.
        if(verticalSlabShape != SingleDoubleShape.DOUBLE && itemstack.m_150930_(this.m_5456_())){
            if(pUseContext.m_7058_()){
                // Hit height within the block: with the block at y 64 and a hit at 64.7, 0.7 > 0.5
                // makes upperHalf true; exactly 0.5 counts as lower.
                boolean upperHalf = pUseContext.m_43720_().f_82480_ - pUseContext.m_8083_().m_123342_() > 0.5D;
                Direction direction = pUseContext.m_43719_();
                if(verticalSlabShape == SingleDoubleShape.SINGLE){
                    // && binds before ||, so UP and the open inner face (the one toward FACING)
                    // always qualify, and another horizontal face qualifies only in its upper half.
                    return direction == Direction.UP || direction == pState.m_61143_(FACING) || upperHalf && direction.m_122434_().m_122479_();
                }else{
                    // A TYPE other than SINGLE and DOUBLE mirrors the SINGLE test: DOWN always
                    // qualifies, and a horizontal face only in its lower half.
                    return direction == Direction.DOWN || !upperHalf && direction.m_122434_().m_122479_();
                }
            }else{
                return true;
            }
        }else{
            return false;
        }
    }
    
    @Override
    public FluidState m_5888_(BlockState pState){
        // Waterlogged states report a fluid state built from f_76193_; others defer to the parent.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos){
        // While waterlogged, schedules water at this position with water's own delay before the
        // parent's neighbour handling runs.
        if (pState.m_61143_(WATERLOGGED))
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }
    
    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState){
        // A DOUBLE slab fills the cell, so it can neither take water nor hold it; this matches
        // placement clearing WATERLOGGED on merge.
        return pState.m_61143_(TYPE) != SingleDoubleShape.DOUBLE && SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }
    
    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid){
        return pState.m_61143_(TYPE) != SingleDoubleShape.DOUBLE && SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }
    
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType){
        // Never passable for LAND or AIR; for WATER only where the fluid at the position carries
        // the water tag.
        return switch(pType){
            case LAND, AIR -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
        };
    }
}
