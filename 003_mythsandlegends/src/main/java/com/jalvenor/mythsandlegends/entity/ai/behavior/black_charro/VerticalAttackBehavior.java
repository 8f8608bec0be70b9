/*
 * Runs the boss's vertical melee swing as a Brain behavior: it starts only when CURRENT_ATTACK
 * names ATTACK_VERTICAL, plays animation 5, records itself as the last melee attack and sets its
 * own cooldown memory. Each tick re-aims the look at the target, and a single damage check fires
 * on tick 12; stop() resets the animation and erases CURRENT_ATTACK so the Brain can pick the next
 * attack.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Vertical melee attack. Animation 5, 25 ticks.
 *
 * TIMING:
 * Startup:  ticks 1-7 — wind-up
 * Hit:      tick 12 — damages the target if it is within 3.5 blocks
 * Recovery: remaining ticks up to 25
 * Total: 25 ticks.
 *
 * MLMemories.LAST_MELEE_ATTACK is written when this attack starts.
 */
public class VerticalAttackBehavior extends Behavior<BlackCharroEntity> {

    private static final int STARTUP_TICKS  = 8;
    private static final int ACTIVATE_TICKS = 4;
    private static final int RECOVERY_TICKS = 13;
    /**
     * Passed to the Behavior constructor as the run length, so the swing lasts at most 8 + 4 + 13
     * = 25 ticks.
     */
    private static final int TOTAL_TICKS    = STARTUP_TICKS + ACTIVATE_TICKS + RECOVERY_TICKS; // 25

    /**
     * Set once the hit lands so damage is applied at most once per run; start() resets it along
     * with the tick counter.
     */
    private boolean hasHit       = false;
    private int     ticksElapsed = 0;

    public VerticalAttackBehavior() {
        super(Map.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT
        ), TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        return charro.currentAttackIs(charro, BlackCharroAttackType.ATTACK_VERTICAL);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Continue only while an attack target exists
        return charro.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent();
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        hasHit       = false;
        ticksElapsed = 0;
        charro.setAnimationId(5);

        // Record this attack for follow-up attack selection
        charro.getBrain().setMemory(MLMemories.LAST_MELEE_ATTACK.get(), BlackCharroAttackType.ATTACK_VERTICAL);

        // Independent cooldown for this specific attack
        charro.getBrain().setMemory(MLMemories.VERTICAL_COOLDOWN.get(),
                BlackCharroAttackType.ATTACK_VERTICAL.getCooldownTicks());

        charro.getLookControl().setLookAt(charro.getTarget(charro));
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        charro.getLookControl().setLookAt(charro.getTarget(charro));

        // Because of the equality test the hit is checked on tick 12 only (8 + 4); if the target
        // is out of reach on that tick, this run deals no damage.
        if (!hasHit && ticksElapsed >= STARTUP_TICKS && ticksElapsed == STARTUP_TICKS + ACTIVATE_TICKS) {
            LivingEntity target = charro.getTarget(charro);
            // Reach is measured with distanceTo between the two entities' positions; a target at
            // 3.6 blocks is missed.
            if (target != null && charro.distanceTo(target) <= 3.50D) {
                target.hurt(charro.damageSources().mobAttack(charro),
                        (float) charro.getAttributeValue(Attributes.ATTACK_DAMAGE));
                hasHit = true;
            }
        }
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // CURRENT_ATTACK is erased here whether the run ended at 25 ticks or early because
        // ATTACK_TARGET was lost.
        charro.setAnimationId(0);
        // Clear CURRENT_ATTACK so the Brain can select the next attack
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
    }
}
