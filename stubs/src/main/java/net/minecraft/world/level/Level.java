// Stand-in for Minecraft's Level (Minecraft is not served here): an in-memory world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Level implements LevelAccessor {
    public record ScheduledTick(BlockPos pos, Fluid fluid, int delay) {
    }

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final List<ScheduledTick> ticks = new ArrayList<>();

    /** Unset positions are air. */
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public FluidState m_6425_(BlockPos pos) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_5888_(state);
    }

    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        ticks.add(new ScheduledTick(pos, fluid, delay));
    }

    public List<ScheduledTick> scheduledTicks() {
        return ticks;
    }

    /**
     * As in the game, each neighbour is asked for its new state through m_7417_; a changed one is set in turn.
     * Returns false, changing nothing, when the state equals the one already there.
     */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (state.equals(m_8055_(pos))) {
            return false;
        }
        states.put(pos, state);
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(direction);
            BlockState neighbour = m_8055_(neighbourPos);
            setBlock(neighbourPos, neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), state, this, neighbourPos, pos));
        }
        return true;
    }

    /**
     * Empties a water bucket at pos: a waterloggable block takes the water through its own gates, air
     * turns to water, anything else refuses.
     */
    public boolean pourWater(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof SimpleWaterloggedBlock block) {
            return block.m_6044_(this, pos, state, Fluids.f_76193_) && block.m_7361_(this, pos, state, Fluids.f_76193_.m_76068_(false));
        }
        if (!state.m_60795_()) {
            return false;
        }
        setBlock(pos, Blocks.WATER.m_49966_());
        return true;
    }
}
