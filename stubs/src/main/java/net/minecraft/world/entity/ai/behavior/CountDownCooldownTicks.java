// Stand-in for Minecraft's CountDownCooldownTicks: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Lowers a cooldown memory by one each tick and erases it when it reaches zero. */
public class CountDownCooldownTicks extends Behavior<LivingEntity> {
    private final MemoryModuleType<Integer> cooldownTicks;

    public CountDownCooldownTicks(MemoryModuleType<Integer> cooldownTicks) {
        super(Map.of(cooldownTicks, MemoryStatus.VALUE_PRESENT), Integer.MAX_VALUE);
        this.cooldownTicks = cooldownTicks;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, LivingEntity entity, long gameTime) {
        return entity.getBrain().hasMemoryValue(cooldownTicks);
    }

    @Override
    protected void tick(ServerLevel level, LivingEntity entity, long gameTime) {
        int left = entity.getBrain().getMemory(cooldownTicks).get() - 1;
        if (left <= 0) {
            // Erased on reaching zero; Minecraft stores 0, then erases it on stop.
            entity.getBrain().eraseMemory(cooldownTicks);
        } else {
            entity.getBrain().setMemory(cooldownTicks, left);
        }
    }
}
