package com.dalvolio.caliberlib.block.custom;

import com.dalvolio.caliberlib.block.shapes.RoofShape;
import com.dalvolio.caliberlib.util.ModBlockStateProperties;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * The 45 degree roof piece. Where neighbouring roof pieces meet at an outer corner its TYPE turns to
 * OUTER_LEFT or OUTER_RIGHT, the hips that RoofPeakBlock looks for below the ends of a peak.
 */
public class Roof45Block extends HorizontalDirectionalBlock
{
    public static final EnumProperty<RoofShape> TYPE = ModBlockStateProperties.ROOF_SHAPE;

    public Roof45Block(BlockBehaviour.Properties properties)
    {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(TYPE, RoofShape.STRAIGHT));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder)
    {
        pBuilder.m_61104_(f_54117_, TYPE);
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext)
    {
        // Facing is set as RoofPeakBlock sets it, before TYPE, which reads it.
        BlockState blockstate = this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
        return blockstate.m_61124_(TYPE, getRoofShape(blockstate, pContext.m_43725_(), pContext.m_8083_()));
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos)
    {
        // Only horizontal neighbours feed the shape, as in RoofPeakBlock.
        if (pFacing.m_122434_().m_122479_())
            return pState.m_61124_(TYPE, getRoofShape(pState, pLevel, pCurrentPos));
        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    // The corner tests are ArchBlock's: its CORNER_LEFT is OUTER_LEFT here, its CORNER_RIGHT OUTER_RIGHT.
    private static RoofShape getRoofShape(BlockState pState, BlockGetter pLevel, BlockPos pPos)
    {
        Direction direction = pState.m_61143_(f_54117_);
        boolean front = isRoof45(pLevel.m_8055_(pPos.m_121945_(direction)));
        boolean back = isRoof45(pLevel.m_8055_(pPos.m_121945_(direction.m_122424_())));
        boolean left = isRoof45(pLevel.m_8055_(pPos.m_121945_(direction.m_122428_())));
        boolean right = isRoof45(pLevel.m_8055_(pPos.m_121945_(direction.m_122427_())));

        if (left && front && !right && !back || right && back && !left && !front)
            return RoofShape.OUTER_LEFT;
        else if (right && front && !left && !back || left && back && !right && !front)
            return RoofShape.OUTER_RIGHT;
        return RoofShape.STRAIGHT;
    }

    public static boolean isRoof45(BlockState pState)
    {
        return pState.m_60734_() instanceof Roof45Block;
    }
}
