// Stand-in for Minecraft's VoxelShape: a block's outline as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> m_83299_() {
        return boxes;
    }

    public List<AABB> toAabbs() {
        return m_83299_();
    }

    /** The smallest box around all of the shape's boxes. */
    public AABB bounds() {
        return boxes.stream().reduce((a, b) -> new AABB(Math.min(a.minX, b.minX), Math.min(a.minY, b.minY), Math.min(a.minZ, b.minZ),
                Math.max(a.maxX, b.maxX), Math.max(a.maxY, b.maxY), Math.max(a.maxZ, b.maxZ))).orElseThrow();
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public boolean isEmpty() {
        return m_83281_();
    }

    /** The highest coordinate of the boxes along the axis, 0 for no box. */
    public double max(Direction.Axis axis) {
        return m_83297_(axis);
    }

    public double m_83297_(Direction.Axis axis) {
        // An empty shape gives 0 in this stub; Minecraft gives negative infinity.
        return boxes.stream().mapToDouble(box -> switch (axis) {
            case X -> box.maxX;
            case Y -> box.maxY;
            case Z -> box.maxZ;
        }).max().orElse(0);
    }
}
