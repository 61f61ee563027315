/*
 * Defines a waterloggable pillar whose thickness is held in the LAYERS state value, running from a
 * thin central post to a full-width block at five layers. The layer count indexes SHAPE_BY_LAYER
 * for every shape query in the class. Using the block's own item on a side face raises the count
 * by one: m_6864_ accepts the click only for a side face with that item below five layers, and
 * m_5573_ then returns the thickened state. Reaching layerCount switches off waterlogging, fluid
 * acceptance and land pathing, which is why each of those checks compares LAYERS against
 * layerCount.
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
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PillarLayerBlock extends Block implements SimpleWaterloggedBlock {

    public static final EnumProperty<TopBottomShape> TYPE = ModBlockStateProperties.TOP_BOTTOM_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final IntegerProperty LAYERS = ModBlockStateProperties.FIVE_LAYERS;
    /**
     * Top of the layer range. SHAPE_BY_LAYER needs layerCount + 1 entries so that index layerCount
     * exists.
     */
    public final int layerCount = 5;
    /**
     * Indexed by layer count. Entries 1 to 4 are centred columns 2, 4, 8 and 12 pixels wide; for
     * example, entry 3 spans 4 to 12 on both horizontal axes. Entry 5 is the full 16-by-16
     * footprint starting 0.1 above the base, and entry 0 is reached only through the
     * layer-minus-one lookup on a one-layer pillar.
     */
    public static final VoxelShape[] SHAPE_BY_LAYER = new VoxelShape[]{Shapes.m_83040_(), Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D), Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D), Block.m_49796_(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D), Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D), Block.m_49796_(0.0D, 0.1D, 0.0D, 16.0D, 16.0D, 16.0D)};

    public PillarLayerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);

        // The registered default is three layers with no water, but m_5573_ sets LAYERS to 1 for a
        // fresh placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 3).m_61124_(WATERLOGGED, false));
    }

    public boolean m_7923_(BlockState pState) {
        // True for one to four layers and false once the pillar reaches five.
        return pState.m_61143_(LAYERS) < this.layerCount;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(LAYERS, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The layer count picks the shape directly, so a two-layer pillar answers with the 4-pixel
        // column spanning 6 to 10.
        return SHAPE_BY_LAYER[pState.m_61143_(LAYERS)];
    }

    // Collision uses the next thinner layer shape
    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Looks one index lower than m_5940_: a three-layer pillar returns the 4-pixel column
        // instead of the 8-pixel one, and a one-layer pillar returns entry 0.
        return SHAPE_BY_LAYER[pState.m_61143_(LAYERS) - 1];
    }

    @Override
    public VoxelShape m_7947_(BlockState pState, BlockGetter pReader, BlockPos pPos) {
        // Same lookup as m_5940_, so this shape grows with every added layer.
        return SHAPE_BY_LAYER[pState.m_61143_(LAYERS)];
    }

    @Override
    public VoxelShape m_5909_(BlockState pState, BlockGetter pReader, BlockPos pPos, CollisionContext pContext) {
        return SHAPE_BY_LAYER[pState.m_61143_(LAYERS)];
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        BlockState blockstate = pContext.m_43725_().m_8055_(blockpos);
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);
        Direction clickedFace = pContext.m_43719_();

        // Clicking an existing pillar from the side thickens it by one layer
        if (blockstate.m_60713_(this) && clickedFace != Direction.UP && clickedFace != Direction.DOWN) {
            // Clamped at layerCount, so a five-layer pillar stays at five; for example, four
            // layers clicked on the north face become five.
            int newCount = Math.min(this.layerCount, blockstate.m_61143_(LAYERS) + 1);
            // The existing WATERLOGGED value is replaced. Water stays only when the result is
            // below five layers and the fluid at the spot is in FluidTags.f_13131_, so going from
            // 4 to 5 always drops it.
            return blockstate.m_61124_(LAYERS, newCount).m_61124_(WATERLOGGED, newCount < this.layerCount && fluidstate.m_205070_(FluidTags.f_13131_));
        } else {
            // In any other case the result is a one-layer post, waterlogged only when the fluid
            // there is exactly Fluids.f_76193_.
            return this.m_49966_().m_61124_(LAYERS, 1).m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
        }
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext pContext) {
        int currentLayers = state.m_61143_(LAYERS);
        // Only a stack of this block's own item can act on an existing pillar; any other item gets
        // false.
        if (pContext.m_43722_().m_41720_() == this.m_5456_()) {
            Direction clickedFace = pContext.m_43719_();
            // The face test is delegated to ModBlockStateProperties.isSide, and a five-layer
            // pillar refuses whatever face is clicked.
            return ModBlockStateProperties.isSide(clickedFace) && currentLayers < this.layerCount;
        }
        return false;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports the Fluids.f_76193_ state built with argument false; any
        // other state gets the Block default.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // A waterlogged pillar hands its position, Fluids.f_76193_ and that fluid's m_6718_ value
        // for this level to m_186469_ before the inherited neighbour handling runs.
        if (state.m_61143_(WATERLOGGED))
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluid) {
        // A five-layer pillar rejects this outright, so it cannot take in fluid even though it has
        // WATERLOGGED. Below five layers the interface default decides.
        return state.m_61143_(LAYERS) < this.layerCount && SimpleWaterloggedBlock.super.m_7361_(world, pos, state, fluid);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // Same five-layer gate as m_7361_, checked before the interface default.
        return state.m_61143_(LAYERS) < this.layerCount && SimpleWaterloggedBlock.super.m_6044_(world, pos, state, fluid);
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
        switch (pType) {
            case LAND:
                // Land path checks pass through any pillar thinner than five layers; for example,
                // a four-layer 12-pixel pillar counts as passable here.
                return pState.m_61143_(LAYERS) < this.layerCount;
            case WATER:
                // Water passability depends only on the fluid at the position being in
                // FluidTags.f_13131_, not on the layer count.
                return pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_);
            case AIR:
                // Air, like any other path type, is never passable.
                return false;
            default:
                return false;
        }
    }

}
