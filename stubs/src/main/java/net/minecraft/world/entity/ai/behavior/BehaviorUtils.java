// Stand-in for Minecraft's BehaviorUtils: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class BehaviorUtils {
    /** Makes the entity the one the brain's mob turns its head to. */
    public static void lookAtEntity(LivingEntity entity, LivingEntity target) {
        // Stores the entity itself; Minecraft stores an EntityTracker of it.
        entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, target);
    }
}
