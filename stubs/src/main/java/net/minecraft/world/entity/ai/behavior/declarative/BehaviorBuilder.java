// Stand-in for Minecraft's BehaviorBuilder: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;

public class BehaviorBuilder {
    /** A behaviour that does nothing but tell whether the entity passes the test. */
    public static <E extends LivingEntity> OneShot<E> triggerIf(Predicate<E> predicate) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                return predicate.test(entity);
            }
        };
    }
}
