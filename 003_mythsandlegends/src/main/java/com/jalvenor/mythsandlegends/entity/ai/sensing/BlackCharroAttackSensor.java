package com.jalvenor.mythsandlegends.entity.ai.sensing;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;

/**
 * Chooses the Black Charro's next attack; the only writer of CURRENT_ATTACK. While the boss has an
 * attack target and no attack chosen, and is neither spawning nor changing phase, it picks at random
 * one attack whose cooldown is over and that can land from here:
 * - the vertical strike and the horizontal combo only within their 3.5-block reach;
 * - the summon only with an arena center to reappear at;
 * - the shadow horses only in phase 2 or 3.
 * The chosen attack's behaviour clears it when it stops.
 */
public class BlackCharroAttackSensor extends Sensor<BlackCharroEntity> {
    /** The reach the vertical and horizontal behaviours hit within. */
    private static final double MELEE_RANGE = 3.5D;

    @Override
    protected void doTick(ServerLevel level, BlackCharroEntity charro) {
        Brain<BlackCharroEntity> brain = charro.getBrain();
        LivingEntity target = charro.getTarget(charro);
        // A chosen attack is never replaced here; no new pick is made until its behaviour clears
        // CURRENT_ATTACK.
        if (target == null || brain.hasMemoryValue(MLMemories.CURRENT_ATTACK.get())
                || charro.getSpawnTicks() > 0 || charro.getPhaseTransitionTicks() > 0 || charro.isDeadOrDying()) {
            return;
        }
        // Measured centre to centre.
        boolean inMeleeRange = charro.distanceTo(target) <= MELEE_RANGE;

        List<BlackCharroAttackType> choices = new ArrayList<>();
        if (inMeleeRange && !brain.hasMemoryValue(MLMemories.VERTICAL_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.ATTACK_VERTICAL);
        }
        if (inMeleeRange && !brain.hasMemoryValue(MLMemories.HORIZONTAL_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.ATTACK_HORIZONTAL);
        }
        // Stab, lunge and ambush have no range check and are offered from any distance.
        if (!brain.hasMemoryValue(MLMemories.STAB_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.STAB_ATTACK);
        }
        if (!brain.hasMemoryValue(MLMemories.LUNGE_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.LUNGE_ATTACK);
        }
        if (charro.getArenaCenterPos() != null && !brain.hasMemoryValue(MLMemories.SUMMON_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.SUMMON_ATTACK);
        }
        // Phase 2 or higher.
        if (charro.getPhase() >= 2 && !brain.hasMemoryValue(MLMemories.SHADOW_HORSE_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.SHADOW_HORSE_ATTACK);
        }
        if (!brain.hasMemoryValue(MLMemories.AMBUSH_COOLDOWN.get())) {
            choices.add(BlackCharroAttackType.AMBUSH_ATTACK);
        }

        // Each offered attack is equally likely, e.g. 1 in 4 with four choices. With every
        // cooldown running nothing is set, and the next sensor tick tries again.
        if (!choices.isEmpty()) {
            brain.setMemory(MLMemories.CURRENT_ATTACK.get(), choices.get(charro.getRandom().nextInt(choices.size())));
        }
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        // Lists the memory this sensor writes.
        return Set.of(MLMemories.CURRENT_ATTACK.get());
    }
}
