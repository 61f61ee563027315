// Stand-in for Minecraft's BooleanOp (Minecraft is not served here).
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    /** OR */
    f_82695_
}
