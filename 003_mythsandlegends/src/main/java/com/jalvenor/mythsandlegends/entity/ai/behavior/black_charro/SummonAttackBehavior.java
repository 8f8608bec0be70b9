package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

/**
 * Summon attack: the boss jumps away from its target, fires a wall of 7
 * UmbralOrbEntity projectiles toward it, vanishes, and reappears at the
 * arena center.
 *
 * TIMING (55 ticks total):
 * Jump phase: ticks 1-20 — boss jumps away from the target while facing it
 * Orb tick:   tick 13 — 7 orbs spawn in a row and fire toward the target
 * Disappear:  tick 20 — boss turns invisible and stops moving
 * Reappear:   tick 43 — boss teleports to the arena center and becomes visible
 *
 * ANIMATION:
 * Animation 11 is set at the start of the jump, animation 12 during the jump
 * phase, and animation 0 once the behavior stops.
 *
 * MEMORY WRITTEN:
 * summon_cooldown — cooldown ticks of SUMMON_ATTACK
 */
public class SummonAttackBehavior extends Behavior<BlackCharroEntity> {

    // Jump timing
    private static final int JUMP_TICKS        = 20;  // ticks of the jump phase
    /**
     * Must stay at or below JUMP_TICKS. Orbs are only spawned inside the jump-phase branch of
     * tick(), so a later tick would never fire them.
     */
    private static final int ORB_TICK          = 13;  // fire orbs during the jump

	// Teleport/reappear timing
    private static final int DISAPPEAR_TICK    = 20;  // vanishes at the end of the jump phase
    /**
     * Must be greater than JUMP_TICKS, because tick() returns before this check during the jump
     * phase. From tick 21 to 42 the boss stays hidden and does nothing.
     */
    private static final int TELEPORT_TICK     = 43;  // reappears at arena center
    /**
     * Passed to Behavior as the run length. canStillUse() always returns true, so this timeout is
     * the only way the behavior ends.
     */
    private static final int TOTAL_TICKS       = 55;  // maximum duration of the behavior

    // Horizontal jump speed (blocks/tick away from the target)
    private static final double JUMP_HORIZONTAL_SPEED = 0.65D;
    // Vertical jump impulse
    private static final double JUMP_VERTICAL_SPEED   = 0.85D;

    // Orb spread: 7 orbs in a row, each offset sideways (perpendicular to the
    // direction toward the target) from the boss. All orbs fly toward the target.
    private static final int    BULLET_WALL_COUNT   = 7;
    /**
     * With 7 orbs the offsets are -6, -4, -2, 0, 2, 4, 6 blocks, so the row is 12 blocks wide.
     */
    private static final double BULLET_WALL_SPACING = 2.0D; // blocks between each orb
    private static final float  ORB_SPEED_UNITS = 1.4f;

	// INACCURACY
    private static final float  ORB_INACCURACY  = 0.0f;

    private int ticksElapsed = 0;
    private boolean hasSummoned   = false;
    private boolean hasVanished   = false;
    private boolean hasTeleported = false;
    private LivingEntity target;
    private Vec3 jumpDirection; // normalized horizontal direction away from the target

    public SummonAttackBehavior() {
        super(Map.of(
                MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT
        ), TOTAL_TICKS);
    }

    // -------------------------------------------------------------------------
    // FLOW CONTROL
    // -------------------------------------------------------------------------

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        // No summon while transitioning between phases
        if (charro.getPhaseTransitionTicks() > 0) return false;
        // Cached here and fetched again in start(), which runs after this check.
        target = charro.getTarget(charro);
        if (target == null || !target.isAlive()) {
            // Dropping CURRENT_ATTACK lets another attack be chosen instead of this one staying
            // selected while it cannot start.
            charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
            return false;
        }
        // The reappearance teleports to this position, so the attack never starts without one.
        if (charro.getArenaCenterPos() == null) {
            charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
            return false;
        }
        return charro.currentAttackIs(charro, BlackCharroAttackType.SUMMON_ATTACK);
    }

    /**
     * The run continues even if the target dies, so every run ends through stop() with the boss
     * visible, vulnerable and with physics back on.
     */
    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity entity, long gameTime) {
        // Summon must complete all phases
        return true;
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed   = 0;
        hasSummoned    = false;
        hasVanished    = false;
        hasTeleported  = false;
        target         = charro.getTarget(charro);

        // Clear walk and look targets so nothing else moves the boss
        // while the jump/teleport sequence plays
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        charro.getNavigation().stop();
        charro.setDeltaMovement(Vec3.ZERO);

        // Write summon cooldown
        charro.getBrain().setMemory(MLMemories.SUMMON_COOLDOWN.get(),
                BlackCharroAttackType.SUMMON_ATTACK.getCooldownTicks());

        // Invulnerable during jump and teleport — summon is uninterruptible
        charro.setInvulnerable(true);

        // Calculate jump direction: away from the target (horizontal only)
        if (target != null) {
            // Vector from the target to the boss. Only x and z are kept, so a height difference
            // does not change the jump.
            Vec3 awayFromTarget = charro.position().subtract(target.position());
            jumpDirection = new Vec3(awayFromTarget.x, 0, awayFromTarget.z);
			// Edge case: boss directly on top of target — use facing direction
            if (jumpDirection.lengthSqr() > 1.0E-6D) {
                // A squared length of 1.0E-6 is a horizontal distance of 0.001 blocks.
                jumpDirection = jumpDirection.normalize();
            } else {
                float yawRad = (float) (charro.getYRot() * Mth.DEG_TO_RAD);
                // Yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0), so in this case the boss
                // jumps the way it faces.
                jumpDirection = new Vec3(-net.minecraft.util.Mth.sin(yawRad), 0, net.minecraft.util.Mth.cos(yawRad)).normalize();
            }

            // Look at target
            charro.getLookControl().setLookAt(target);
        } else {
            // With no target the jump is straight up, and summonOrbs() fires nothing.
            jumpDirection = Vec3.ZERO;
        }

        // Launch jump: set animation and initial velocity
        charro.setAnimationId(11);
        // Example: with the target due east of the boss, the launch velocity is (-0.65, 0.85, 0).
        charro.setDeltaMovement(
                jumpDirection.x * JUMP_HORIZONTAL_SPEED,
                JUMP_VERTICAL_SPEED,
                jumpDirection.z * JUMP_HORIZONTAL_SPEED
        );
        // hasImpulse marks the changed velocity to be sent to clients.
        charro.hasImpulse = true;

        // Summoning sound plays at start of jump
        charro.playSummoningSound();
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Stop the boss and make it visible and vulnerable again
        charro.setDeltaMovement(Vec3.ZERO);

        // If the behavior ended after the boss vanished but before it reappeared,
        // move it to the arena center now.
        BlockPos arenaCenter = charro.getArenaCenterPos();
        // Covers a run that ends after the boss vanished but before TELEPORT_TICK, so the boss
        // never reappears where it vanished.
        if (hasVanished && !hasTeleported && arenaCenter != null) {
            charro.moveTo(
                    arenaCenter.getX(), arenaCenter.getY(), arenaCenter.getZ(),
                    charro.getYRot(), charro.getXRot()
            );
            // Keeps clients from interpolating the move from the vanish point.
            charro.setOldPosAndRot();
        }

        // Restore visibility and vulnerability
        charro.setInvulnerable(false);
        charro.setInvisible(false);
        // noPhysics was set when the boss vanished. Clearing it here also covers runs that end
        // before the reappearance tick.
        charro.noPhysics = false;

        // Return to idle animation
        charro.setAnimationId(0);

        // Erase current_attack so the Brain can pick the next attack
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());

        // The instance keeps these fields between runs, so they are reset for the next start().
        target        = null;
        jumpDirection = null;
        ticksElapsed  = 0;
        hasSummoned   = false;
        hasVanished   = false;
        hasTeleported = false;
    }

    // -------------------------------------------------------------------------
    // TICK
    // -------------------------------------------------------------------------

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Incremented first, so the first tick counts as 1 and the phases match the tick numbers
        // in the class comment.
        ticksElapsed++;

        // Jump phase: ticks 1 to 20
        if (ticksElapsed <= JUMP_TICKS) {

            // Keep looking at target during the jump
            if (target != null && target.isAlive()) {
                charro.getLookControl().setLookAt(target);
                MLEntityHelper.applyBodyRot(charro, target);
            }

            // Play the airborne summon animation
            charro.setAnimationId(12);

            // Spawn the row of 7 orbs
            if (!hasSummoned && ticksElapsed >= ORB_TICK) {
                // The flag is set before spawning, so a null target in summonOrbs() still uses up
                // the volley for this run.
                hasSummoned = true;
                summonOrbs(level, charro);
            }

            // Boss vanishes at the end of the jump phase
            if (!hasVanished && ticksElapsed >= DISAPPEAR_TICK) {
                hasVanished = true;
                charro.triggerAnim("teleportController", "teleport");
                charro.setInvisible(true);
                charro.noPhysics = true;
                MLParticleGeneratorHelper.soulBurst(charro);
                level.playSound(
                        null,
                        charro.blockPosition(),
                        MLSounds.BLACK_CHARRO_TELEPORT.value(),
                        SoundSource.HOSTILE,
                        1.0F, 0.7F
                );
                charro.setDeltaMovement(Vec3.ZERO); // stop jump arc once gone
            }

            return;
        }

        // Teleport phase: reappear at arena center from tick 43
        if (!hasTeleported && ticksElapsed >= TELEPORT_TICK) {
            // Set even when there is no arena center, so stop() does not try to move the boss a
            // second time.
            hasTeleported = true;

            BlockPos arenaCenter = charro.getArenaCenterPos();
            // With no arena center the boss still becomes visible, at the spot where it vanished.
            if (arenaCenter != null) {
                charro.moveTo(
                        arenaCenter.getX(), arenaCenter.getY(), arenaCenter.getZ(),
                        charro.getYRot(), charro.getXRot()
                );
            }

            charro.setDeltaMovement(Vec3.ZERO);
			charro.setOldPosAndRot(); // sync oldPos so client does not interpolate from disappear point
			// Client-side particles + sound via triggerAnim + playSound
            charro.triggerAnim("teleportController", "teleport");
            charro.setInvisible(false);
            MLParticleGeneratorHelper.soulBurst(charro);
            level.playSound(
                    null,
                    charro.blockPosition(),
                    MLSounds.BLACK_CHARRO_TELEPORT.value(),
                    SoundSource.HOSTILE,
                    1.0F, 0.8F
            );
            // Cleared only after moveTo(), so the boss is placed before collisions apply again.
            charro.noPhysics = false;
        }

        // Standing still between teleport and end of summon
        // No movement — animation 0 is set in stop()
    }

    // -------------------------------------------------------------------------
    // ORB SPAWNING
    // -------------------------------------------------------------------------

    /**
     * Spawns 7 UmbralOrbEntity projectiles in a horizontal row centered on the
     * boss. Each orb is positioned along the axis perpendicular to the
     * direction toward the current target and flies toward the target.
     */
    private void summonOrbs(ServerLevel level, BlackCharroEntity charro) {
        // The target is only set in start(). A null target here means this run fires no orbs.
        if (target == null) return;

        // Chest height of the boss
        Vec3 bossPos = charro.position().add(0, 1.5D, 0);

        // Direction from the boss's chest to the middle of the target
        Vec3 aimPoint = target.position().add(0, target.getBbHeight() / 2.0D, 0);
        // The aim includes the height difference, so the orbs fly up or down toward the target's
        // middle.
        Vec3 forward  = aimPoint.subtract(bossPos).normalize();

        // Perpendicular horizontal axis: cross product of forward with vertical axis
        Vec3 right = forward.cross(new Vec3(0, 1, 0)).normalize();

        // For forward (x, y, z) the axis `right` is (-z, 0, x), which is always horizontal. If the
        // target is straight above or below, it is zero and all seven orbs spawn at the same
        // point.
        for (int i = 0; i < BULLET_WALL_COUNT; i++) {
            // Offset from center: index 3 is the middle for 7 orbs
            double lateralOffset = (i - (BULLET_WALL_COUNT / 2)) * BULLET_WALL_SPACING;

            Vec3 spawnPos = bossPos.add(right.scale(lateralOffset));

            UmbralOrbEntity orb = new UmbralOrbEntity(MLEntities.UMBRAL_ORB.get(), level, charro);
            orb.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            // Every orb flies in the forward direction at the same speed, without inaccuracy
            orb.shoot(forward.x, forward.y, forward.z, ORB_SPEED_UNITS, ORB_INACCURACY);
            level.addFreshEntity(orb);
        }
    }
}
