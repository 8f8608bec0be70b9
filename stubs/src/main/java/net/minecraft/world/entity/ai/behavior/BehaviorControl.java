// Stand-in for Minecraft's BehaviorControl: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** Something a brain starts, ticks and stops. */
public interface BehaviorControl<E extends LivingEntity> {
    Status getStatus();

    /** Starts it when it can start now; tells whether it did. */
    boolean tryStart(ServerLevel level, E entity, long gameTime);

    /** Ticks it while it may go on; otherwise stops it. */
    void tickOrStop(ServerLevel level, E entity, long gameTime);

    void doStop(ServerLevel level, E entity, long gameTime);

    enum Status {
        STOPPED,
        RUNNING
    }
}
