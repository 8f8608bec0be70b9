// Stand-in for Minecraft's MoveToTargetSink: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

/**
 * Walks the mob to its walk target, following it when it moves. Within the target's near-enough
 * distance the walk target is forgotten; when the walk ends the navigation stops.
 */
public class MoveToTargetSink extends Behavior<Mob> {
    /**
     * Minecraft's sink also needs the cant-reach memory registered and the path memory absent, and
     * it stores the path it computes; this stub needs only a walk target.
     */
    public MoveToTargetSink() {
        super(Map.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_PRESENT), 150, 250);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Mob mob) {
        return !reached(mob);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Mob mob, long gameTime) {
        return mob.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET) && !reached(mob);
    }

    @Override
    protected void start(ServerLevel level, Mob mob, long gameTime) {
        tick(level, mob, gameTime);
    }

    @Override
    protected void tick(ServerLevel level, Mob mob, long gameTime) {
        WalkTarget target = mob.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get();
        Vec3 pos = target.getPosition();
        mob.getNavigation().moveTo(pos.x, pos.y, pos.z, target.getSpeedModifier());
    }

    @Override
    protected void stop(ServerLevel level, Mob mob, long gameTime) {
        if (reached(mob)) {
            mob.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        }
        mob.getNavigation().stop();
    }

    /**
     * Minecraft compares the Manhattan distance between block positions and has no floor of 1.
     */
    private static boolean reached(Mob mob) {
        return mob.getBrain().getMemory(MemoryModuleType.WALK_TARGET)
                .map(target -> {
                    double near = Math.max(target.getCloseEnoughDist(), 1);
                    return mob.distanceToSqr(target.getPosition()) <= near * near;
                })
                .orElse(false);
    }
}
