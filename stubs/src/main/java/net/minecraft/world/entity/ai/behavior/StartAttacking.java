// Stand-in for Minecraft's StartAttacking: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StartAttacking {
    /**
     * With no attack target, and when the mob may start, takes what the finder gives as the attack
     * target if the mob can attack it.
     */
    public static <E extends Mob> BehaviorControl<E> create(Predicate<E> canAttack, Function<E, Optional<? extends LivingEntity>> targetFinder) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, E mob, long gameTime) {
                if (mob.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) || !canAttack.test(mob)) {
                    return false;
                }
                Optional<? extends LivingEntity> target = targetFinder.apply(mob);
                if (target.isEmpty() || !mob.canAttack(target.get())) {
                    return false;
                }
                mob.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, target.get());
                mob.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
                return true;
            }
        };
    }
}
