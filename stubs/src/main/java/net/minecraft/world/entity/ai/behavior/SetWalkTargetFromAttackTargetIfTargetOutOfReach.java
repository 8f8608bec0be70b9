// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    /**
     * Looks at the attack target and walks to it while it is out of reach; within reach (the mob's
     * box grown by a block sideways touches the target's) the walk target is forgotten.
     */
    public static BehaviorControl<Mob> create(float speedModifier) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, Mob mob, long gameTime) {
                Brain<?> brain = mob.getBrain();
                LivingEntity target = brain.getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null);
                if (target == null) {
                    return false;
                }
                // Sight is not checked here; Minecraft also needs the target visible to stop
                // walking.
                if (mob.getBoundingBox().inflate(1.0, 0.0, 1.0).intersects(target.getBoundingBox())) {
                    brain.eraseMemory(MemoryModuleType.WALK_TARGET);
                } else {
                    brain.setMemory(MemoryModuleType.LOOK_TARGET, target);
                    brain.setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(target, speedModifier, 0));
                }
                return true;
            }
        };
    }
}
