// Stand-in for Minecraft's SetWalkTargetFromLookTarget: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromLookTarget {
    /** With a look target and no walk target, walks to within the near-enough distance of what it looks at. */
    public static BehaviorControl<LivingEntity> create(float speedModifier, int closeEnoughDist) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, LivingEntity entity, long gameTime) {
                if (entity.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET)) {
                    return false;
                }
                return entity.getBrain().getMemory(MemoryModuleType.LOOK_TARGET).map(target -> {
                    entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(target, speedModifier, closeEnoughDist));
                    return true;
                }).orElse(false);
            }
        };
    }
}
