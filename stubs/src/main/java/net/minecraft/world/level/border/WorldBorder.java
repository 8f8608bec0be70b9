// Stand-in for Minecraft's WorldBorder: the border at its default size, around the whole world.
package net.minecraft.world.level.border;

import java.util.List;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
    private static final double SIZE = 29999984;

    public VoxelShape getCollisionShape() {
        // This box covers the inside, where Minecraft's border shape is everything outside it.
        return new VoxelShape(List.of(new AABB(-SIZE, -Double.MAX_VALUE, -SIZE, SIZE, Double.MAX_VALUE, SIZE)));
    }
}
