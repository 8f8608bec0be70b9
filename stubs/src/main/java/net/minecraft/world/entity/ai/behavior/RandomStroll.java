// Stand-in for Minecraft's RandomStroll: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

public class RandomStroll {
    /** With no walk target, picks a spot up to 10 blocks away on the mob's level and walks there. */
    public static BehaviorControl<PathfinderMob> stroll(float speedModifier) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, PathfinderMob mob, long gameTime) {
                if (mob.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET)) {
                    return false;
                }
                // Same height, unchecked; Minecraft seeks walkable land up to 7 blocks vertically.
                Vec3 spot = mob.position().add(mob.getRandom().nextInt(21) - 10, 0, mob.getRandom().nextInt(21) - 10);
                mob.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(spot, speedModifier, 0));
                return true;
            }
        };
    }
}
