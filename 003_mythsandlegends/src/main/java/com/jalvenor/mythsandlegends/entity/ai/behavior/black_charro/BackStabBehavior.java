/*
 * Runs the Black Charro's back stab as a brain Behavior that starts only when the chosen attack is
 * the stab and no phase transition is running. start stops the boss, teleports it behind the
 * target when there is one, sets the animation and records the stab as the last melee attack along
 * with its cooldown. tick keeps the boss looking at the target and deals the single hit. stop
 * clears the animation and the chosen attack.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

/**
 * Back stab: the boss teleports behind its target and stabs. Animation 7 (STAB_ATTACK), 25 ticks.
 *
 * TIMING:
 * Start:    teleports 1.5 blocks behind the target, facing its back
 * Hit:      tick 12 — damages the target if it is within 3.5 blocks
 * Recovery: remaining ticks up to 25
 *
 * MLMemories.LAST_MELEE_ATTACK is written when this attack starts.
 */
public class BackStabBehavior extends Behavior<BlackCharroEntity> {

    private static final int HIT_TICK    = 12;
    private static final int TOTAL_TICKS = 25;
    private static final double BEHIND_DISTANCE = 1.5D;

    private int ticksElapsed = 0;

    public BackStabBehavior() {
        super(Map.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT
        ), TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        if (charro.getPhaseTransitionTicks() > 0) return false;
        return charro.currentAttackIs(charro, BlackCharroAttackType.STAB_ATTACK);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // A lost target ends the stab early through stop; if that happens before tick 12, no hit
        // lands.
        return charro.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent();
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed = 0;
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getNavigation().stop();

        LivingEntity target = charro.getTarget(charro);
        if (target != null) {
            // Behind is against the target's horizontal facing.
            float yawRad = target.getYRot() * Mth.DEG_TO_RAD;
            // Minecraft's yaw gives a look vector of (-sin, 0, cos): yaw 0 gives (0, 0, 1), facing
            // +Z.
            Vec3 facing = new Vec3(-Mth.sin(yawRad), 0, Mth.cos(yawRad));
            // Steps back along that vector: a target at yaw 90 faces (-1, 0, 0), so the spot is
            // 1.5 blocks toward +X.
            Vec3 behind = target.position().subtract(facing.scale(BEHIND_DISTANCE));
            charro.triggerAnim("teleportController", "teleport");
            // Taking the target's own yaw makes the boss face the same way as the target, toward
            // its back.
            charro.moveTo(behind.x, target.getY(), behind.z, target.getYRot(), charro.getXRot());
            // Setting the old position to the new one keeps the teleport from being drawn as a
            // slide from the old spot.
            charro.setOldPosAndRot();
            MLEntityHelper.applyBodyRot(charro, target);
            // Played after the move, so the sound comes from the new spot; a null player lets
            // every nearby player hear it.
            level.playSound(null, charro.blockPosition(), MLSounds.BLACK_CHARRO_TELEPORT.value(),
                    SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        // Set even with no target, when no teleport happened.
        charro.setAnimationId(BlackCharroEntity.STAB_ATTACK);
        charro.getBrain().setMemory(MLMemories.LAST_MELEE_ATTACK.get(), BlackCharroAttackType.STAB_ATTACK);
        charro.getBrain().setMemory(MLMemories.STAB_COOLDOWN.get(), BlackCharroAttackType.STAB_ATTACK.getCooldownTicks());
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        LivingEntity target = charro.getTarget(charro);
        charro.getLookControl().setLookAt(target);

        // Uses the positions on tick 12: the target starts 1.5 blocks away, so it must gain 2 more
        // blocks in those ticks to escape.
        if (ticksElapsed == HIT_TICK && target != null && charro.distanceTo(target) <= 3.50D) {
            target.hurt(charro.damageSources().mobAttack(charro),
                    (float) charro.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        charro.setAnimationId(0);
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
    }
}
