// Stand-in for Minecraft's VoxelShape (Minecraft is not served here): a list of boxes, in sixteenths of a block.
package net.minecraft.world.phys.shapes;

import java.util.List;

public record VoxelShape(List<Box> boxes) {
    public record Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    }
}
