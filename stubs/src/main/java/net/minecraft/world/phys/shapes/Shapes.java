// Stand-in for Minecraft's Shapes (Minecraft is not served here).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    /** Joins two shapes; OR, their union, is the only operation there is. */
    public static VoxelShape m_83113_(VoxelShape first, VoxelShape second, BooleanOp op) {
        List<VoxelShape.Box> boxes = new ArrayList<>(first.boxes());
        boxes.addAll(second.boxes());
        return new VoxelShape(List.copyOf(boxes));
    }
}
