// Stand-in for Minecraft's Sensor: only the members this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Looks at the world for a brain and writes what it finds into memories. It looks on the first tick
 * and then once every scan rate ticks.
 */
public abstract class Sensor<E extends LivingEntity> {
    private final int scanRate;
    /**
     * This starts at zero, while Minecraft starts it at a random value below the scan rate.
     */
    private int timeToTick;

    public Sensor(int scanRate) {
        this.scanRate = scanRate;
    }

    public Sensor() {
        this(20);
    }

    public final void tick(ServerLevel level, E entity) {
        if (--timeToTick <= 0) {
            timeToTick = scanRate;
            doTick(level, entity);
        }
    }

    protected abstract void doTick(ServerLevel level, E entity);

    /** The memories this sensor writes; a brain made with the sensor keeps them. */
    public abstract Set<MemoryModuleType<?>> requires();
}
