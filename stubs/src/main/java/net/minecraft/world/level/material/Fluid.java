// Stand-in for Minecraft's Fluid (Minecraft is not served here).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;

    Fluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    /** The fluid's source state; this world has no falling fluid. */
    public FluidState m_76068_(boolean falling) {
        return new FluidState(this);
    }

    /** The ticks between two fluid updates. */
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }
}
