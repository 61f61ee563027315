// Stand-in for Minecraft's CollisionContext (Minecraft is not served here); it is only passed along.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
