// Stand-in for Minecraft's SimpleWaterloggedBlock (Minecraft is not served here).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public interface SimpleWaterloggedBlock {
    /** Whether the fluid can be placed here: only water, only into a dry state. */
    default boolean m_6044_(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        return !state.m_61143_(BlockStateProperties.f_61362_) && fluid == Fluids.f_76193_;
    }

    /** Places the fluid: a dry state takes water, becomes waterlogged and schedules a water tick. */
    default boolean m_7361_(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        if (state.m_61143_(BlockStateProperties.f_61362_) || fluidState.m_76152_() != Fluids.f_76193_) {
            return false;
        }
        level.setBlock(pos, state.m_61124_(BlockStateProperties.f_61362_, true));
        level.m_186469_(pos, fluidState.m_76152_(), fluidState.m_76152_().m_6718_(level));
        return true;
    }
}
