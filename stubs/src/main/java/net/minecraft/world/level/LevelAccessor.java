// Stand-in for Minecraft's LevelAccessor (Minecraft is not served here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public interface LevelAccessor extends LevelReader {
    /** Schedules a fluid tick. */
    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    /** Sets a block state and updates the six neighbours; false when the state was already there. */
    boolean setBlock(BlockPos pos, BlockState state);
}
