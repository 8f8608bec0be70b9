package com.jalvenor.mythsandlegends.entity.ai.sensing;

import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;

/**
 * Picks which head fights and starts the enraged roar.
 * - Mode: LEFT_MELEE while the attack target is within the left head's reach, RIGHT_RANGED when it
 *   is farther away.
 * - At 30% health or less, the first time it has someone to roar at, it enrages and sets
 *   ROAR_TARGET and OMECUAIME_IS_ROARING, which switch the brain to the ROAR activity.
 */
public class OmecuaimeSensor extends Sensor<OmecuaimeEntity> {
    /** The distance LeftHeadBehavior needs to start. */
    private static final double MELEE_RANGE = 3.7D;
    private static final float ENRAGE_HEALTH_RATIO = 0.3F;

    @Override
    protected void doTick(ServerLevel level, OmecuaimeEntity omecuaime) {
        Brain<OmecuaimeEntity> brain = omecuaime.getBrain();
        LivingEntity target = omecuaime.getTarget(omecuaime);
        // With no target the mode is left as it was.
        if (target != null) {
            // The mode is stored as the enum's ordinal.
            omecuaime.setMode(omecuaime.distanceTo(target) <= MELEE_RANGE
                    ? OmecuaimeEntity.OmecuaimeMode.LEFT_MELEE.ordinal()
                    : OmecuaimeEntity.OmecuaimeMode.RIGHT_RANGED.ordinal());
        }

        // Example: max health 200 enrages at 60 or less. The enraged flag makes this happen only
        // once.
        if (!omecuaime.isEnraged() && omecuaime.getHealth() <= omecuaime.getMaxHealth() * ENRAGE_HEALTH_RATIO) {
            // The attack target comes first; with none, the nearest visible attackable player.
            Optional<? extends LivingEntity> roarTarget = target != null
                    ? Optional.of(target)
                    : brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
            // With no one to roar at, nothing changes and the check repeats on the next sensor
            // tick.
            roarTarget.ifPresent(roarAt -> {
                omecuaime.setEnraged(true);
                brain.setMemory(MemoryModuleType.ROAR_TARGET, roarAt);
                brain.setMemory(MLMemories.OMECUAIME_IS_ROARING.get(), Unit.INSTANCE);
            });
        }
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        return Set.of(MemoryModuleType.ROAR_TARGET, MLMemories.OMECUAIME_IS_ROARING.get());
    }
}
