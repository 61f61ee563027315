/*
 * Defines a horizontally facing roof-peak block that can hold water. Its state combines a facing,
 * a TOP or BOTTOM half, a RoofPeakShape TYPE and a waterlogged flag. Placement picks the half from
 * the clicked face and the click height. Placing the same item again into a bottom peak turns it
 * into TOP. getRoofShape computes TYPE from neighbouring RoofPeakBlocks and diagonal Roof45Block
 * hips, both at placement and whenever a sideways neighbour changes.
 */
package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.RoofPeakShape;
import com.dalvolio.caliberlib.block.shapes.RoofShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RoofPeakBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock 
{
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<RoofPeakShape> TYPE = ModBlockStateProperties.ROOF_PEAK_SHAPE;
    
    /**
     * Coordinates are in sixteenths of a block: the bottom half fills y 0 to 8, while the top half
     * spans nearly the whole block, from 0.01 to 16.
     */
    protected static final VoxelShape BOTTOM_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    protected static final VoxelShape TOP_SHAPE = Block.m_49796_(0.0D, 0.01D, 0.0D, 16.0D, 16.0D, 16.0D);
    
    public RoofPeakBlock(BlockBehaviour.Properties properties) 
    {
        super(properties);
        // Default state is facing NORTH, STRAIGHT, BOTTOM and not waterlogged; m_5573_ sets all
        // four again when the block is placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(TYPE, RoofPeakShape.STRAIGHT).m_61124_(HALF, Half.BOTTOM).m_61124_(WATERLOGGED, false));
    }		
		
	@Override
    public boolean m_7923_(BlockState pState) 
	{
		return true;
	}
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) 
    {
       // All four properties must be registered here, because every m_61124_ call in this class
       // sets one of them.
       pBuilder.m_61104_(f_54117_, TYPE, HALF, WATERLOGGED);
    }
    
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) 
    {
    	// Only HALF decides the outline; facing and TYPE never change it.
    	Half half = pState.m_61143_(HALF);
        switch(half) 
        {
        case TOP:
            return TOP_SHAPE;
        default:
            return BOTTOM_SHAPE;
        }
    }
    
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) 
    {
    	BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        BlockState blockstate = level.m_8055_(blockpos);
        // Reached when m_6864_ let the held item replace an existing bottom peak: the block
        // becomes TOP and loses its waterlogging, while keeping its facing and TYPE.
        if (blockstate.m_60713_(this)) 
        {
           return blockstate.m_61124_(HALF, Half.TOP).m_61124_(WATERLOGGED, false);
        } 
        else 
        {
           FluidState fluidstate = level.m_6425_(blockpos);
           // The peak faces the opposite way to the direction returned by m_8125_.
           Direction facing = pContext.m_8125_().m_122424_();
           // Clicking an up face, or a side face at or below mid-height, gives BOTTOM. Clicking a
           // down face, or a side face above mid-height, gives TOP. For example, a side hit at 0.7
           // of the block height gives TOP.
           Half half = pContext.m_43719_() != Direction.DOWN && (pContext.m_43719_() == Direction.UP || !(pContext.m_43720_().f_82480_ - blockpos.m_123342_() > 0.5D)) ? Half.BOTTOM : Half.TOP;
           BlockState newState = this.m_49966_().m_61124_(f_54117_, facing).m_61124_(HALF, half).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
           // TYPE is computed last because getRoofShape reads the facing that was just set on
           // newState.
           return newState.m_61124_(TYPE, getRoofShape(newState, level, blockpos));
        }
    }
    
    @Override
    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) 
    {
    	ItemStack itemstack = pUseContext.m_43722_();
        Half currentHalf = pState.m_61143_(HALF);
        // Only a bottom peak can be replaced, and only by this block's own item; a TOP peak is
        // never replaced.
        if (currentHalf != Half.TOP && itemstack.m_150930_(this.m_5456_())) 
        {
           if (pUseContext.m_7058_()) 
           {
              // True when the click landed above half the block's height, measured from its
              // bottom.
              boolean upperHalf = pUseContext.m_43720_().f_82480_ - pUseContext.m_8083_().m_123342_() > 0.5D;
              Direction direction = pUseContext.m_43719_();
              if (currentHalf == Half.BOTTOM) 
              {
                 // A bottom peak accepts the second piece when its up face is clicked, or when a
                 // side face is clicked in its upper half.
                 return direction == Direction.UP || upperHalf && direction.m_122434_().m_122479_();
              } 
              else 
              {
                 return direction == Direction.DOWN || !upperHalf && direction.m_122434_().m_122479_();
              }
           } 
           else 
           {
              // When m_7058_ is false, replacement is allowed without checking where the click
              // landed.
              return true;
           }
        } 
        else 
        {
           return false;
        }
    }
    
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) 
    {
        if (pState.m_61143_(WATERLOGGED)) 
        {
           // Schedules a tick for Fluids.f_76193_ at this position, using that fluid's own tick
           // delay.
           pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        } 
        
        // Only sideways neighbour changes recompute TYPE, because those are the same-level cells
        // getRoofShape reads; any other direction is passed to the parent update.
        if(pFacing.m_122434_().m_122479_())
        {
        	pState = pState.m_61124_(TYPE, getRoofShape(pState, pLevel, pCurrentPos));
        }
        else 
        	pState = super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);

        return pState;
    }
    
    /**
     * Classifies the peak from which of its four sideways neighbours are roof peaks, relative to
     * its own facing, and falls back to STRAIGHT.
     */
    private static RoofPeakShape getRoofShape(BlockState pState, BlockGetter pLevel, BlockPos pPos) 
    {	 
        Direction direction = pState.m_61143_(f_54117_);
        Direction backDirection = direction.m_122424_();
        boolean front = isRoof(pLevel.m_8055_(pPos.m_121945_(direction)));
        boolean back = isRoof(pLevel.m_8055_(pPos.m_121945_(backDirection)));
        boolean left = isRoof(pLevel.m_8055_(pPos.m_121945_(direction.m_122428_())));
        boolean right = isRoof(pLevel.m_8055_(pPos.m_121945_(direction.m_122427_())));
        // These four diagonal cells, reached through m_7495_ plus one step front or back and one
        // step sideways, only matter for the END shapes.
        boolean downFrontLeft = isHip(pLevel.m_8055_(pPos.m_7495_().m_121945_(direction).m_121945_(direction.m_122428_())));
        boolean downFrontRight = isHip(pLevel.m_8055_(pPos.m_7495_().m_121945_(direction).m_121945_(direction.m_122427_())));
        boolean downBackLeft = isHip(pLevel.m_8055_(pPos.m_7495_().m_121945_(backDirection).m_121945_(backDirection.m_122428_())));
        boolean downBackRight = isHip(pLevel.m_8055_(pPos.m_7495_().m_121945_(backDirection).m_121945_(backDirection.m_122427_())));
        
        // The checks run in order and the first match wins. For example, neighbours only at front
        // and left give CORNER_LEFT, and so do back and right. All four give CROSS. Front and back
        // alone fall through to STRAIGHT.
        if(!front && !back && !left && !right)
        	return RoofPeakShape.CAP;
        else if(left && front && !right && !back || right && back && !left && !front)
        	return RoofPeakShape.CORNER_LEFT;
        else if(right && front && !left && !back || left && back && !right && !front)
        	return RoofPeakShape.CORNER_RIGHT;
        else if(back && left && right && !front)
        	return RoofPeakShape.FACING_T;
        else if(front && left && right && !back)
        	return RoofPeakShape.OPPOSITE_T;
        else if(left && front && back && !right)
        	return RoofPeakShape.LEFT_T;
        else if(right && front && back && !left)
        	return RoofPeakShape.RIGHT_T;
        else if(right && left && front && back)
        	return RoofPeakShape.CROSS;
        else if(downFrontRight || downFrontLeft || downBackRight || downBackLeft)
        {
	        // A lone front or back neighbour becomes an END shape only when at least one diagonal
	        // hip exists; otherwise it stays STRAIGHT.
	        if(front && !back && !left && !right)
	        	return RoofPeakShape.END_FACING;
	        else if(!front && back && !left && !right)
	        	return RoofPeakShape.END_OPPOSITE;
        }
        
        return RoofPeakShape.STRAIGHT;
    }
    
    public static boolean isRoof(BlockState pState) 
    {
        // Any RoofPeakBlock or subclass counts, whatever its half or facing.
        return pState.m_60734_() instanceof RoofPeakBlock;
    }
    
    public static boolean isHip(BlockState pState) 
    {
        // A Roof45Block counts as a hip only when its TYPE is OUTER_LEFT or OUTER_RIGHT.
        return pState.m_60734_() instanceof Roof45Block && (pState.m_61143_(Roof45Block.TYPE) == RoofShape.OUTER_LEFT || pState.m_61143_(Roof45Block.TYPE) == RoofShape.OUTER_RIGHT);
    }
    
    @Override
    public FluidState m_5888_(BlockState pState) 
    {
       // A waterlogged peak reports the state Fluids.f_76193_.m_76068_(false); otherwise it
       // reports the parent's fluid state.
       return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }
    
    @Override
    public boolean m_7361_(LevelAccessor pLevel, BlockPos pPos, BlockState pState, FluidState pFluidState) 
    {
       // Uses the SimpleWaterloggedBlock default, which reads and sets the same WATERLOGGED
       // property declared above.
       return SimpleWaterloggedBlock.super.m_7361_(pLevel, pPos, pState, pFluidState);
    }
    
    @Override
    public boolean m_6044_(BlockGetter pLevel, BlockPos pPos, BlockState pState, Fluid pFluid) 
    {
       return SimpleWaterloggedBlock.super.m_6044_(pLevel, pPos, pState, pFluid);
    }
    
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) 
    {
        // Pathfinding treats the peak as passable only for WATER, and only when the fluid at the
        // position has tag FluidTags.f_13131_; LAND, AIR and any other type return false.
        switch(pType) 
        {
	        case LAND:
	           return false;
	        case WATER:
	           return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
	        case AIR:
	           return false;
	        default:
	           return false;
        }
    }
}
