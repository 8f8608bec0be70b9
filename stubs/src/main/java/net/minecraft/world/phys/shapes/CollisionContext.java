// Stand-in for Minecraft's CollisionContext: who asks for a block's shape.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() {
        };
    }

    static CollisionContext empty() {
        return m_82749_();
    }

    /** The context of an entity: it knows where the entity's feet are. */
    static CollisionContext of(Entity entity) {
        double bottom = entity.getY();
        return new CollisionContext() {
            @Override
            public boolean isAbove(VoxelShape shape, BlockPos pos, boolean canAscend) {
                double top = shape.toAabbs().stream().mapToDouble(box -> box.maxY).max().orElse(Double.NEGATIVE_INFINITY);
                return bottom > pos.getY() + top - 1.0E-5;
            }
        };
    }

    /** Whether the asker's feet are above the shape at the position; with no asker, never. */
    default boolean isAbove(VoxelShape shape, BlockPos pos, boolean canAscend) {
        return false;
    }
}
