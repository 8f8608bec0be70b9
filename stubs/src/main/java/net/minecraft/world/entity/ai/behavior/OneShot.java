// Stand-in for Minecraft's OneShot: a behaviour done within the tick it starts; the host's own behaviours are made of it.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** Runs its step when tried and is never left running. */
public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E> {
    @Override
    public Status getStatus() {
        // Always STOPPED; Minecraft stays RUNNING from a trigger until the next tick.
        return Status.STOPPED;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        return trigger(level, entity, gameTime);
    }

    /** Does its work; tells whether there was any to do. */
    public abstract boolean trigger(ServerLevel level, E entity, long gameTime);

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
    }
}
