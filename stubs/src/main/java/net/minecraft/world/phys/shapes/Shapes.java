// Stand-in for Minecraft's Shapes: joins block outlines.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape m_83144_() {
        return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    }

    public static VoxelShape block() {
        return m_83144_();
    }

    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape empty() {
        return m_83040_();
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        // Keeps every box, overlaps included; Minecraft merges them.
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape shape : others) {
            boxes.addAll(shape.toAabbs());
        }
        return new VoxelShape(boxes);
    }

    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        return m_83124_(first, second);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        return m_83124_(first, others);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Sorts swapped corners; Minecraft throws when a min exceeds a max.
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
}
