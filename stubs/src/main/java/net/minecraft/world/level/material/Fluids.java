// Stand-in for Minecraft's Fluids (Minecraft is not served here).
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(0);
    /** Water. */
    public static final Fluid f_76193_ = new Fluid(5);
}
