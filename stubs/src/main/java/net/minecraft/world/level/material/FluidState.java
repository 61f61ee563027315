// Stand-in for Minecraft's FluidState (Minecraft is not served here).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid type) {
    public Fluid m_76152_() {
        return type;
    }

    /** Whether the fluid is in the tag. */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.members().contains(type);
    }
}
