// Stand-in for Minecraft's SetEntityLookTargetSometimes: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetEntityLookTargetSometimes {
    /**
     * Once every interval (drawn anew each time), with no look target, looks at the nearest visible
     * entity of the type within the distance.
     */
    public static BehaviorControl<LivingEntity> create(EntityType<?> type, float maxDist, UniformInt interval) {
        return new OneShot<>() {
            private int ticksLeft;

            @Override
            public boolean trigger(ServerLevel level, LivingEntity entity, long gameTime) {
                if (entity.getBrain().hasMemoryValue(MemoryModuleType.LOOK_TARGET) || --ticksLeft > 0) {
                    return false;
                }
                ticksLeft = interval.sample(entity.getRandom());
                return entity.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES).flatMap(list -> list.stream()
                                .filter(e -> e.getType() == type && e.distanceToSqr(entity) <= maxDist * maxDist)
                                .findFirst())
                        .map(target -> {
                            // Stores the entity itself; Minecraft stores an EntityTracker of it.
                            entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, target);
                            return true;
                        })
                        .orElse(false);
            }
        };
    }
}
