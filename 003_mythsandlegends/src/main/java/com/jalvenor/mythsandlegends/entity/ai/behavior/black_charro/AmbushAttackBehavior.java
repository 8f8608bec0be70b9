/*
 * Runs the Black Charro's ambush as a brain Behavior: the memory map and checkExtraStartConditions
 * let it start only while an attack target is remembered, no phase transition is running and the
 * chosen attack is the ambush. start halts movement, sets the animation and writes the cooldown.
 * tick counts ticksElapsed and spawns the hand on the hand tick. stop clears the animation and the
 * chosen attack.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.entity.effects.UmbralHandEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Ambush: the boss calls an Umbral Hand out of the ground under its target, which grabs and holds
 * it. Animation 13 (AMBUSH_ATTACK), 30 ticks.
 *
 * TIMING:
 * Cast:     ticks 1-14 — the boss stands and faces the target
 * Hand:     tick 15 — one UmbralHandEntity rises at the target's feet, cast by the boss
 * Recovery: remaining ticks up to 30
 */
public class AmbushAttackBehavior extends Behavior<BlackCharroEntity> {

    private static final int HAND_TICK   = 15;
    private static final int TOTAL_TICKS = 30;

    /**
     * Reset in start so each run counts from 1 toward HAND_TICK.
     */
    private int ticksElapsed = 0;

    public AmbushAttackBehavior() {
        super(Map.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT
        ), TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        if (charro.getPhaseTransitionTicks() > 0) return false;
        return charro.currentAttackIs(charro, BlackCharroAttackType.AMBUSH_ATTACK);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Keeps running to the full duration while the target memory holds; once it is erased,
        // stop runs and a hand not yet spawned never appears.
        return charro.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent();
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed = 0;
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getNavigation().stop();
        charro.setAnimationId(BlackCharroEntity.AMBUSH_ATTACK);
        // Written at start, so the cooldown applies even when the cast is cut short.
        charro.getBrain().setMemory(MLMemories.AMBUSH_COOLDOWN.get(), BlackCharroAttackType.AMBUSH_ATTACK.getCooldownTicks());
        charro.getLookControl().setLookAt(charro.getTarget(charro));
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        LivingEntity target = charro.getTarget(charro);
        charro.getLookControl().setLookAt(target);

        // The hand goes where the target stands on tick 15, not where it stood when the cast
        // began, so moving during the cast does not dodge it.
        if (ticksElapsed == HAND_TICK && target != null) {
            UmbralHandEntity hand = MLEntities.UMBRAL_HAND.get().create(level);
            // If create returns null, no hand spawns and the cast still plays out.
            if (hand != null) {
                hand.setPos(target.getX(), target.getY(), target.getZ());
                hand.setCaster(charro);
                hand.setTarget(target);
                level.addFreshEntity(hand);
            }
        }
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        charro.setAnimationId(0);
        // With no chosen attack the CURRENT_ATTACK requirement fails, so none of these attack
        // behaviors restarts until a new attack is chosen.
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
    }
}
