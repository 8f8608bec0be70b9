// Stand-in for Minecraft's Brain: only the members this mod calls.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Dynamic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

/**
 * A mob's memories, sensors and activities. Each tick it forgets memories whose time is up, lets the
 * sensors look, starts the behaviours of the active activities that can start, then ticks or stops
 * every running behaviour. It keeps only the memory types it was made with and those its sensors
 * write: setting another type does nothing, and getting one throws.
 */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Memory> memories = new LinkedHashMap<>();
    private final List<Sensor<? super E>> sensors = new ArrayList<>();
    private final List<ActivityBehaviours<E>> behaviours = new ArrayList<>();
    private final Map<Activity, Set<MemoryModuleType<?>>> requiredMemories = new LinkedHashMap<>();
    private final Map<Activity, Set<MemoryModuleType<?>>> memoriesToEraseWhenStopped = new LinkedHashMap<>();
    private final Set<Activity> activeActivities = new HashSet<>();
    private Set<Activity> coreActivities = Set.of();
    private Activity defaultActivity = Activity.IDLE;

    private Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        for (MemoryModuleType<?> type : memoryTypes) {
            memories.put(type, null);
        }
        for (SensorType<? extends Sensor<? super E>> type : sensorTypes) {
            Sensor<? super E> sensor = type.create();
            sensors.add(sensor);
            for (MemoryModuleType<?> memory : sensor.requires()) {
                memories.putIfAbsent(memory, null);
            }
        }
    }

    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes,
                                                                Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes);
    }

    // Memories

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return checkMemory(type, MemoryStatus.VALUE_PRESENT);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        if (!memories.containsKey(type)) {
            return false;
        }
        boolean present = memories.get(type) != null;
        return switch (status) {
            case VALUE_PRESENT -> present;
            case VALUE_ABSENT -> !present;
            case REGISTERED -> true;
        };
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        if (!memories.containsKey(type)) {
            throw new IllegalStateException("Unregistered memory fetched: " + type);
        }
        Memory memory = memories.get(type);
        return memory == null ? Optional.empty() : Optional.of((U) memory.value);
    }

    /** A null value erases the memory. */
    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        setMemoryWithExpiry(type, value, Long.MAX_VALUE);
    }

    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
        setMemory(type, value.orElse(null));
    }

    /** The memory is forgotten after the given number of ticks. */
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) {
        if (memories.containsKey(type)) {
            // Any non-null value is kept, including an empty collection, which Minecraft's Brain
            // erases instead of storing.
            memories.put(type, value == null ? null : new Memory(value, ticks));
        }
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        if (memories.containsKey(type)) {
            memories.put(type, null);
        }
    }

    private void forgetOutdatedMemories() {
        for (Map.Entry<MemoryModuleType<?>, Memory> entry : memories.entrySet()) {
            Memory memory = entry.getValue();
            if (memory != null && memory.ticksToLive != Long.MAX_VALUE && --memory.ticksToLive <= 0) {
                entry.setValue(null);
            }
        }
    }

    // Activities

    public void addActivity(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> tasks) {
        addActivityAndRemoveMemoriesWhenStopped(activity, priority, tasks, ImmutableSet.of(), ImmutableSet.of());
    }

    /** The activity is valid only while the memory has a value, and stopping it erases the memory. */
    public void addActivityAndRemoveMemoryWhenStopped(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> tasks,
                                                      MemoryModuleType<?> memory) {
        addActivityAndRemoveMemoriesWhenStopped(activity, priority, tasks, ImmutableSet.of(memory), ImmutableSet.of(memory));
    }

    private void addActivityAndRemoveMemoriesWhenStopped(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> tasks,
                                                         Set<MemoryModuleType<?>> required, Set<MemoryModuleType<?>> toErase) {
        requiredMemories.put(activity, required);
        memoriesToEraseWhenStopped.put(activity, toErase);
        // All tasks of the activity share one priority here, whereas Minecraft gives them
        // consecutive priorities counting up from the one passed.
        behaviours.add(new ActivityBehaviours<>(activity, priority, List.copyOf(tasks)));
        behaviours.sort(Comparator.comparingInt(b -> b.priority));
    }

    public void setCoreActivities(Set<Activity> activities) {
        this.coreActivities = Set.copyOf(activities);
    }

    public void setDefaultActivity(Activity activity) {
        this.defaultActivity = activity;
    }

    public void useDefaultActivity() {
        setActiveActivity(defaultActivity);
    }

    public boolean isActive(Activity activity) {
        return activeActivities.contains(activity);
    }

    /** Makes the first activity whose required memories are all present the active one. */
    public void setActiveActivityToFirstValid(List<Activity> activities) {
        for (Activity activity : activities) {
            // An activity that was never added passes here, since its requirement set is empty;
            // Minecraft's Brain does not count an activity without registered requirements as
            // valid.
            if (requiredMemories.getOrDefault(activity, Set.of()).stream().allMatch(this::hasMemoryValue)) {
                setActiveActivity(activity);
                return;
            }
        }
    }

    /** The activities left behind erase their memories; the core activities stay active. */
    private void setActiveActivity(Activity activity) {
        if (activeActivities.contains(activity)) {
            return;
        }
        for (Activity old : activeActivities) {
            if (!coreActivities.contains(old)) {
                memoriesToEraseWhenStopped.getOrDefault(old, Set.of()).forEach(this::eraseMemory);
            }
        }
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }

    // Ticking

    public void tick(ServerLevel level, E entity) {
        forgetOutdatedMemories();
        for (Sensor<? super E> sensor : sensors) {
            sensor.tick(level, entity);
        }
        long gameTime = level.getGameTime();
        for (ActivityBehaviours<E> entry : behaviours) {
            if (activeActivities.contains(entry.activity)) {
                for (BehaviorControl<? super E> behaviour : entry.tasks) {
                    if (behaviour.getStatus() == BehaviorControl.Status.STOPPED) {
                        behaviour.tryStart(level, entity, gameTime);
                    }
                }
            }
        }
        for (ActivityBehaviours<E> entry : behaviours) {
            for (BehaviorControl<? super E> behaviour : entry.tasks) {
                if (behaviour.getStatus() == BehaviorControl.Status.RUNNING) {
                    behaviour.tickOrStop(level, entity, gameTime);
                }
            }
        }
    }

    private static final class Memory {
        private final Object value;
        private long ticksToLive;

        private Memory(Object value, long ticksToLive) {
            this.value = value;
            this.ticksToLive = ticksToLive;
        }
    }

    private record ActivityBehaviours<E extends LivingEntity>(Activity activity, int priority, List<? extends BehaviorControl<? super E>> tasks) {
    }

    /** Makes brains with the given memory types and sensors. */
    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

        private Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
            this.memoryTypes = memoryTypes;
            this.sensorTypes = sensorTypes;
        }

        /** A new, empty brain; the saved data is not read. */
        @SuppressWarnings("unchecked")
        public <T extends LivingEntity> Brain<T> makeBrain(Dynamic<?> dynamic) {
            // Minecraft's provider restores the saved memories from this dynamic instead.
            return new Brain<>(memoryTypes, (Collection<? extends SensorType<? extends Sensor<? super T>>>) (Collection<?>) sensorTypes);
        }
    }
}
