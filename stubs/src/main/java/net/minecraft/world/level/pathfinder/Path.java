// Stand-in for Minecraft's Path: where a navigation is heading (the stand-in walks straight, so a path is its end).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final BlockPos target;
    private final Vec3 end;

    /** A path to the point, which lies in the target block. */
    public Path(BlockPos target, Vec3 end) {
        this.target = target;
        this.end = end;
    }

    public BlockPos m_77406_() {
        return target;
    }

    public BlockPos getTarget() {
        return m_77406_();
    }

    /** The point the path ends at. */
    public Vec3 getEnd() {
        return end;
    }

    /** Whether the path ends at its target: the stand-in finds no paths round walls, so its straight path always does. */
    public boolean canReach() {
        return true;
    }
}
