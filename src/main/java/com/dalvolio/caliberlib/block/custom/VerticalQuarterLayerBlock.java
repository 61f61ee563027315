/*
 * Defines a block whose shape is a full-height column in one corner of the cell, widening over
 * five layer counts until it fills the cell, and which can hold water while not full. Placement
 * takes FACING from the placement context and picks LEFT or RIGHT from which half of the face was
 * hit. Clicking a side of an existing one with the same item adds one to LAYERS, and m_6864_
 * allows that only below layerCount. m_5940_ turns TYPE, FACING and LAYERS into an entry of one of
 * four corner-shape arrays. m_7361_, m_6044_ and the growth step together keep a full block from
 * being waterlogged.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VerticalQuarterLayerBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * The shape arrays have six entries, so LAYERS is expected to stay within 0 to 5; placement
     * only ever writes 1 up to layerCount.
     */
    public static final IntegerProperty LAYERS = ModBlockStateProperties.FIVE_LAYERS;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<LeftRightShape> TYPE = ModBlockStateProperties.LEFT_RIGHT_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Upper bound for LAYERS: growth stops here, a block at this count can no longer be replaced
     * by its own item, and it refuses water.
     */
    public final int layerCount = 5;
    
    public VerticalQuarterLayerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New states start as a single RIGHT layer facing north, not waterlogged; fresh placement
        // overwrites all four values.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 1).m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(WATERLOGGED, false));
    }
    
    @Override
    public boolean m_7923_(BlockState pState){
        return true;
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder){
        // Every property read through m_61143_ below must be listed here for states to carry it.
        pBuilder.m_61104_(LAYERS, FACING, TYPE, WATERLOGGED);
    }
    
    // Indexed by the LAYERS value; index 0 is an empty shape.
    public static final VoxelShape[] LEFT_NORTH_RIGHT_WEST = {
        Shapes.m_83040_(),
        Block.m_49796_(14, 0, 14, 16, 16, 16),
        Block.m_49796_(12, 0, 12, 16, 16, 16),
        Block.m_49796_(8, 0, 8, 16, 16, 16),
        Block.m_49796_(4, 0, 4, 16, 16, 16),
        Block.m_49796_(0, 0.1, 0, 16, 16, 16),
    };
    /**
     * Each array grows a column from one corner of the cell toward the opposite corner, 2, 4, 8
     * and 12 pixels wide for LAYERS 1 to 4, then a box filling the cell from 0.1 upward for 5; the
     * name lists the TYPE and FACING pairs that m_5940_ maps to it, such as LEFT with EAST or
     * RIGHT with NORTH.
     */
    public static final VoxelShape[] LEFT_EAST_RIGHT_NORTH = {
        Shapes.m_83040_(),
        Block.m_49796_(0, 0, 14, 2, 16, 16),
        Block.m_49796_(0, 0, 12, 4, 16, 16),
        Block.m_49796_(0, 0, 8, 8, 16, 16),
        Block.m_49796_(0, 0, 4, 12, 16, 16),
        Block.m_49796_(0, 0.1, 0, 16, 16, 16)
    };
    /**
     * Corner at x 0, z 0: for example, LAYERS 3 gives the box 0..8 in both x and z, a quarter of
     * the cell.
     */
    public static final VoxelShape[] LEFT_SOUTH_RIGHT_EAST = {
        Shapes.m_83040_(),
        Block.m_49796_(0, 0, 0, 2, 16, 2),
        Block.m_49796_(0, 0, 0, 4, 16, 4),
        Block.m_49796_(0, 0, 0, 8, 16, 8),
        Block.m_49796_(0, 0, 0, 12, 16, 12),
        Block.m_49796_(0, 0.1, 0, 16, 16, 16),
    };
    public static final VoxelShape[] LEFT_WEST_RIGHT_SOUTH = {
        Shapes.m_83040_(),
        Block.m_49796_(14, 0, 0, 16, 16, 2),
        Block.m_49796_(12, 0, 0, 16, 16, 4),
        Block.m_49796_(8, 0, 0, 16, 16, 8),
        Block.m_49796_(4, 0, 0, 16, 16, 12),
        Block.m_49796_(0, 0.1, 0, 16, 16, 16),
    };
    
    /**
     * Selects an array from TYPE and FACING and indexes it by LAYERS. Example: RIGHT facing NORTH
     * with 2 layers gives LEFT_EAST_RIGHT_NORTH[2], the box x 0..4, z 12..16. FACING values other
     * than the four horizontal ones fall to the default arms.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext){
        LeftRightShape verticalQuarterShape = pState.m_61143_(TYPE);
        Direction direction = pState.m_61143_(FACING);
        switch (verticalQuarterShape){
            case RIGHT: return switch (direction){
                case NORTH -> LEFT_EAST_RIGHT_NORTH[pState.m_61143_(LAYERS)];
                case SOUTH -> LEFT_WEST_RIGHT_SOUTH[pState.m_61143_(LAYERS)];
                case EAST -> LEFT_SOUTH_RIGHT_EAST[pState.m_61143_(LAYERS)];
                case WEST -> LEFT_NORTH_RIGHT_WEST[pState.m_61143_(LAYERS)];
                default -> LEFT_EAST_RIGHT_NORTH[pState.m_61143_(LAYERS)];
            };
            case LEFT: return switch (direction){
                case NORTH -> LEFT_NORTH_RIGHT_WEST[pState.m_61143_(LAYERS)];
                case SOUTH -> LEFT_SOUTH_RIGHT_EAST[pState.m_61143_(LAYERS)];
                case EAST -> LEFT_EAST_RIGHT_NORTH[pState.m_61143_(LAYERS)];
                case WEST -> LEFT_WEST_RIGHT_SOUTH[pState.m_61143_(LAYERS)];
                default -> LEFT_NORTH_RIGHT_WEST[pState.m_61143_(LAYERS)];
            };
        }
        return null;
    }
    
    /**
     * Two paths: grow an existing block of this kind when a non-vertical face is clicked, or build
     * a fresh one-layer state.
     */
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext){
        BlockPos blockPos = pContext.m_8083_();
        FluidState fluidState = pContext.m_43725_().m_6425_(blockPos);
        BlockState blockState = pContext.m_43725_().m_8055_(blockPos);
        Direction clickedFace = pContext.m_43719_();
        // Hit position relative to the block's corner, so 0.5 marks the middle of the cell along x
        // or z.
        double hitX = pContext.m_43720_().f_82479_ - blockPos.m_123341_();
        double hitZ = pContext.m_43720_().f_82481_ - blockPos.m_123343_();
        Direction direction = pContext.m_8125_().m_122424_();
        
        // Clicking UP or DOWN on an existing block skips growth and builds a fresh state instead.
        if(blockState.m_60713_(this) && clickedFace != Direction.UP && clickedFace != Direction.DOWN){
            int layers = blockState.m_61143_(LAYERS);
            // min caps LAYERS at layerCount: 4 becomes 5, and 5 stays 5.
            int newCount = Math.min(layerCount, layers + 1);
            // A full block never stays waterlogged.
            // Waterlogging here tests the water tag, not the exact fluid check used for fresh
            // placement.
            return blockState.m_61124_(LAYERS, newCount).m_61124_(WATERLOGGED, newCount < layerCount && fluidState.m_205070_(FluidTags.f_13131_));
        }
        
        // For a fresh block, WATERLOGGED is set only when the fluid at the spot is exactly
        // f_76193_, and FACING uses the same derived direction as the half checks below.
        BlockState newState = this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        
        // The half of the face that was hit picks TYPE. Example: with direction NORTH and hitX 0.3
        // the result is RIGHT, whose shape LEFT_EAST_RIGHT_NORTH[1] sits at x 0..2 on the side
        // that was hit. With hitX 0.7, or exactly 0.5, it falls through to LEFT and
        // LEFT_NORTH_RIGHT_WEST[1] at x 14..16.
        if(direction == Direction.NORTH && hitX < 0.5) return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        if(direction == Direction.SOUTH && hitX > 0.5)return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        if(direction == Direction.EAST && hitZ < 0.5) return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        if(direction == Direction.WEST && hitZ > 0.5) return newState.m_61124_(TYPE, LeftRightShape.RIGHT).m_61124_(LAYERS, 1);
        return newState.m_61124_(TYPE, LeftRightShape.LEFT).m_61124_(LAYERS, 1);
    }
    
    /**
     * Lets a placement replace the existing block only when the held item is this block's item,
     * the clicked face passes isSide and LAYERS is below layerCount; this routes the click into
     * the growth path of m_5573_.
     */
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext pContext){
        int currentLayers = state.m_61143_(LAYERS);
        
        if(pContext.m_43722_().m_41720_() == this.m_5456_()){
            Direction clickedFace = pContext.m_43719_();
            return ModBlockStateProperties.isSide(clickedFace) && currentLayers < layerCount;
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
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid){
        // A full block can neither take water nor hold it, matching the growth step that clears
        // WATERLOGGED at layerCount.
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }
    
    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid){
        return state.m_61143_(LAYERS) < layerCount && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }
    
    /**
     * Never passable for LAND or AIR; for WATER only where the fluid at the position carries the
     * water tag.
     */
    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType){
        return switch(pType){
            case LAND, AIR -> false;
            case WATER -> pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
        };
    }
}
