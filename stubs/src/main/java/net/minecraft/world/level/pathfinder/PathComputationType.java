// Stand-in for Minecraft's PathComputationType (Minecraft is not served here).
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND, WATER, AIR
}
