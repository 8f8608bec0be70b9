// Stand-in for Minecraft's WalkTarget: where a brain wants its mob to walk; the host's own behaviours make and read it.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A fixed point or an entity to follow, the speed, and how near is near enough. */
public class WalkTarget {
    private final Entity entity;
    private final Vec3 position;
    private final float speedModifier;
    private final int closeEnoughDist;

    public WalkTarget(Entity entity, float speedModifier, int closeEnoughDist) {
        this.entity = entity;
        this.position = null;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    public WalkTarget(Vec3 position, float speedModifier, int closeEnoughDist) {
        this.entity = null;
        // The point is kept exact here, while Minecraft snaps it to the centre of its block.
        this.position = position;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    /** Where to go now: a followed entity's current position. */
    public Vec3 getPosition() {
        return entity != null ? entity.position() : position;
    }

    public float getSpeedModifier() {
        return speedModifier;
    }

    public int getCloseEnoughDist() {
        return closeEnoughDist;
    }
}
