// Stand-in for Minecraft's FluidTags (Minecraft is not served here).
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    /** The water tag. */
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(Set.of(Fluids.f_76193_));
}
