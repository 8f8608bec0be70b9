// Stand-in for Minecraft's Behavior: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * A behaviour that runs over several ticks. It starts when its memory conditions hold and
 * checkExtraStartConditions agrees, and runs for a time drawn between its least and most duration,
 * for as long as canStillUse agrees.
 */
public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration;
    private final int maxDuration;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (hasRequiredMemories(entity) && checkExtraStartConditions(level, entity)) {
            status = Status.RUNNING;
            endTimestamp = gameTime + minDuration + level.getRandom().nextInt(maxDuration + 1 - minDuration);
            start(level, entity, gameTime);
            return true;
        }
        return false;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (gameTime <= endTimestamp && canStillUse(level, entity, gameTime)) {
            tick(level, entity, gameTime);
        } else {
            doStop(level, entity, gameTime);
        }
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        status = Status.STOPPED;
        stop(level, entity, gameTime);
    }

    private boolean hasRequiredMemories(E entity) {
        return entryCondition.entrySet().stream().allMatch(e -> entity.getBrain().checkMemory(e.getKey(), e.getValue()));
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return true;
    }

    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected void start(ServerLevel level, E entity, long gameTime) {
    }

    protected void tick(ServerLevel level, E entity, long gameTime) {
    }

    protected void stop(ServerLevel level, E entity, long gameTime) {
    }
}
