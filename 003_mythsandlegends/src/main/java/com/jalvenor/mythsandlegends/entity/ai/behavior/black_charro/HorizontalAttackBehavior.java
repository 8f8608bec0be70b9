/*
 * Runs the Black Charro's two-cut horizontal combo as a brain Behavior that starts when the chosen
 * attack is ATTACK_HORIZONTAL. start sets the animation, records the combo as the last melee
 * attack and writes its cooldown. It neither stops navigation nor moves the boss. tick keeps the
 * boss looking at the target and cuts on two fixed ticks, and stop clears the animation and the
 * chosen attack.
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
 * Horizontal combo: two sweeping cuts. Animation 6 (ATTACK_COMBO), 30 ticks.
 *
 * TIMING:
 * First cut:  tick 10 — damages the target if it is within 3.5 blocks
 * Second cut: tick 20 — the same again
 * Recovery:   remaining ticks up to 30
 *
 * MLMemories.LAST_MELEE_ATTACK is written when this attack starts.
 */
public class HorizontalAttackBehavior extends Behavior<BlackCharroEntity> {

    private static final int FIRST_HIT_TICK  = 10;
    private static final int SECOND_HIT_TICK = 20;
    private static final int TOTAL_TICKS     = 30;

    /**
     * Reset in start; the cuts fire only when it equals 10 or 20 exactly.
     */
    private int ticksElapsed = 0;

    /**
     * Starts only while both an attack target and a chosen attack are present, and the chosen
     * attack must be ATTACK_HORIZONTAL.
     */
    public HorizontalAttackBehavior() {
        super(Map.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT
        ), TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        return charro.currentAttackIs(charro, BlackCharroAttackType.ATTACK_HORIZONTAL);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // A lost target stops the combo at once; stopping between tick 10 and tick 20 means only
        // the first cut was tried.
        return charro.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent();
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed = 0;
        charro.setAnimationId(BlackCharroEntity.HORIZONTAL_ATTACK);
        charro.getBrain().setMemory(MLMemories.LAST_MELEE_ATTACK.get(), BlackCharroAttackType.ATTACK_HORIZONTAL);
        charro.getBrain().setMemory(MLMemories.HORIZONTAL_COOLDOWN.get(),
                BlackCharroAttackType.ATTACK_HORIZONTAL.getCooldownTicks());
        charro.getLookControl().setLookAt(charro.getTarget(charro));
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        charro.getLookControl().setLookAt(charro.getTarget(charro));

        // Each cut looks up the target and tests its range on its own, so a target that steps
        // beyond 3.5 blocks after the first cut escapes the second.
        if (ticksElapsed == FIRST_HIT_TICK || ticksElapsed == SECOND_HIT_TICK) {
            LivingEntity target = charro.getTarget(charro);
            if (target != null && charro.distanceTo(target) <= 3.50D) {
                // Both cuts deal the full ATTACK_DAMAGE attribute; whether each one counts is left
                // to the target's hurt handling.
                target.hurt(charro.damageSources().mobAttack(charro),
                        (float) charro.getAttributeValue(Attributes.ATTACK_DAMAGE));
            }
        }
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        charro.setAnimationId(0);
        // Erasing CURRENT_ATTACK means the behavior cannot restart on its own; another attack must
        // be chosen first.
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
    }
}
