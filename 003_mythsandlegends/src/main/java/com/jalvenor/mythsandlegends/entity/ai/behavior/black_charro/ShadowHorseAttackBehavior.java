/*
 * Runs the black charro's shadow horse attack as a brain behavior lasting up to 180 ticks, driven
 * by a ticksElapsed timeline. On its first tick the charro vanishes, becoming invisible,
 * physics-free, frozen and invulnerable. Particle warning lines then mark lanes across the arena,
 * and shadow horse entities are spawned to charge along those lanes. Near the end the charro
 * teleports back to the position recorded in start. stop restores visibility, physics,
 * vulnerability and originPos whether or not the timeline finished, and boolean flags keep each
 * one-shot step to a single run per attack.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

public class ShadowHorseAttackBehavior extends Behavior<BlackCharroEntity> {

    /**
     * Passed to super as the behavior's maximum duration, so the attack ends by timeout after 180
     * ticks unless canStillUse fails first.
     */
    private static final int TOTAL_TICKS = 180; // 9 segundos completos
    /**
     * Ticks 1 to 10 fall in the disappear branch.
     */
    private static final int DISAPPEAR_END_TICK = 10; // hasta tick 10: desaparece
    private static final int WARNING_END_TICK = 20; // hasta tick 20: warning inicial
    private static final int FIRST_PATTERN_TICK = 25; // tick 25: primer patron spawnea
    private static final int SECOND_PATTERN_TICK = 50; // tick 50: segundo patron spawnea
    private static final int SECOND_WARNING_TICKS = 20; // 1s de warning antes del 2do patron
    /**
     * 50 - 20 = 30, so the second-pattern warning is drawn during ticks 30 to 49 inside the
     * first-pattern branch.
     */
    private static final int SECOND_WARNING_START_TICK = SECOND_PATTERN_TICK - SECOND_WARNING_TICKS; // tick 30
    /**
     * 180 - 25 = 155, leaving ticks 156 to 180 with no timeline action before the timeout.
     */
    private static final int REAPPEAR_TICK = TOTAL_TICKS - 25; // tick 155: reaparece

    /**
     * Handed as a float to each horse through setChargeDirection.
     */
    private static final double HORSE_SPEED = 0.8;

    /**
     * Captured once in start and given to every spawned horse; when it is null the horses are
     * spawned without a target.
     */
    private LivingEntity target;
    /**
     * Recorded in start and read by both reappear and stop to put the charro back where the attack
     * began.
     */
    private Vec3 originPos;
    private boolean hasVanished = false;
    private boolean firstPatternSpawned = false;
    private boolean secondPatternSpawned = false;
    private boolean hasReappeared = false;
    private int ticksElapsed = 0;

    public ShadowHorseAttackBehavior() {
        super(
                Map.of(
                        MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                        MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT),
                TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        // No attack starts while a phase transition is counting down.
        if (charro.getPhaseTransitionTicks() > 0)
            return false;
        // Solo en Piezas 2 y 3
        if (charro.getPhase() != 2 && charro.getPhase() != 3)
            return false;
        // Also requires the CURRENT_ATTACK memory to name this attack.
        return charro.currentAttackIs(charro, BlackCharroAttackType.SHADOW_HORSE_ATTACK);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // The only early exit is losing the attack target memory; otherwise the behavior runs
        // until its duration expires.
        return charro.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent();
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        target = charro.getTarget(charro);
        originPos = charro.position();
        hasVanished = false;
        firstPatternSpawned = false;
        secondPatternSpawned = false;
        ticksElapsed = 0;
        hasReappeared = false;

        charro.setAnimationId(0); // sin animacion de ataque — solo teleport

        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getNavigation().stop();
        // The cooldown is set when the attack starts, so it applies even if the attack is cut
        // short.
        charro.getBrain().setMemory(
                MLMemories.AMBUSH_COOLDOWN.get(),
                BlackCharroAttackType.SHADOW_HORSE_ATTACK.getCooldownTicks());

        // invulnerable durante todo el ataque para evitar knockbacks y daños mientras
        // está escondido
        charro.setInvulnerable(true);
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getNavigation().stop();

        // Zeroing velocity every tick keeps the charro in place, since noPhysics is on while it is
        // hidden.
        charro.setDeltaMovement(Vec3.ZERO);

        // Disparo del teleport al inicio
        if (!hasVanished) {
            // Setting the flag first makes this block run on tick 1 only; start and stop reset it.
            hasVanished = true;
            charro.triggerAnim("teleportController", "teleport");
            level.sendParticles(ParticleTypes.SOUL,
                    charro.getX(), charro.getY() + charro.getBbHeight() * 0.5,
                    charro.getZ(), 25,
                    charro.getBbWidth() * 0.5, charro.getBbHeight() * 0.5,
                    charro.getBbWidth() * 0.5, 0.05);
            level.playSound(null, charro.blockPosition(),
                    MLSounds.BLACK_CHARRO_TELEPORT.value(),
                    SoundSource.HOSTILE, 1f, 0.6f);
            charro.setInvisible(true);
            charro.noPhysics = true;
        }

        // Branches cover 1-10, 11-20, 25-49, 50-154 and 155 onward; ticks 21 to 24 match none, so
        // only the per-tick freeze above happens then.
        if (ticksElapsed <= DISAPPEAR_END_TICK) {
            // ── Desaparece ────────────────────────────
            tickDisappear(level, charro);

        } else if (ticksElapsed <= WARNING_END_TICK) {
            // ── Warning inicial ───────────────────────
            tickWarningPattern(level, charro);

        } else if (ticksElapsed >= FIRST_PATTERN_TICK && ticksElapsed < SECOND_PATTERN_TICK) {
            // ── Primer patron: 5 horizontales ────────
            if (!firstPatternSpawned) {
                // Flag set before spawning so the five horses appear once, at tick 25.
                firstPatternSpawned = true;
                spawnFirstPattern(level, charro);
            }
            // Warning del segundo patron a partir del tick 30 (20 ticks antes)
            if (ticksElapsed >= SECOND_WARNING_START_TICK) {
                // Redraws every other tick, because tickWarningSecondPattern skips odd ticks.
                tickWarningSecondPattern(level, charro);
            }

        } else if (ticksElapsed >= SECOND_PATTERN_TICK && ticksElapsed < REAPPEAR_TICK) {
            // ── Segundo patron: 5 horizontales + 5 verticales ─
            if (!secondPatternSpawned) {
                // One spawn at tick 50 of ten horses, five per axis.
                secondPatternSpawned = true;
                spawnSecondPattern(level, charro);
            }

        } else if (ticksElapsed >= REAPPEAR_TICK && !hasReappeared) {
            // ── Reaparece ──────────────────────────────
            hasReappeared = true;
            // Runs once at tick 155; the flag stops repeats during ticks 156 to 180.
            reappear(level, charro);
        }
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Restaurar siempre por si el ataque fue interrumpido
        charro.setDeltaMovement(Vec3.ZERO);
        // teleport a la posicion original del ataque
        charro.moveTo(originPos.x, originPos.y, originPos.z, charro.getYRot(), charro.getXRot());
        // Matches the previous position to the new one so the jump back is not interpolated as
        // movement.
        charro.setOldPosAndRot();

        // Undone here as well as in reappear so an interrupted attack never leaves the charro
        // invulnerable, invisible or without physics.
        charro.setInvulnerable(false);
        charro.setInvisible(false);
        charro.noPhysics = false;
        charro.setAnimationId(0);
        // Clearing CURRENT_ATTACK lets the brain choose a different attack next.
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
        // Resetting all fields lets the same instance start cleanly on the next use.
        target = null;
        originPos = null;
        hasVanished = false;
        firstPatternSpawned = false;
        secondPatternSpawned = false;
        hasReappeared = false;
        ticksElapsed = 0;
    }

    // ─────────────────────────────────────────
    // Fases internas
    // ─────────────────────────────────────────

    private void tickDisappear(ServerLevel level, BlackCharroEntity charro) {
        // The vanish steps only run while hasVanished is false.
        if (!hasVanished) {
            hasVanished = true;
            // Animacion de desvanecimiento
            charro.triggerAnim("teleportController", "teleport");

            // Partículas de desvanecimiento
            level.sendParticles(ParticleTypes.SOUL,
                    charro.getX(), charro.getY() + charro.getBbHeight() * 0.5,
                    charro.getZ(), 25,
                    charro.getBbWidth() * 0.5, charro.getBbHeight() * 0.5,
                    charro.getBbWidth() * 0.5, 0.05);
            level.playSound(null, charro.blockPosition(),
                    MLSounds.BLACK_CHARRO_TELEPORT.value(),
                    SoundSource.HOSTILE, 1f, 0.6f);

            charro.setInvisible(true);
            charro.noPhysics = true;
        }
    }

    private void tickWarningPattern(ServerLevel level, BlackCharroEntity charro) {
        // Warning cada 2 ticks
        if (ticksElapsed % 2 != 0)
            return;
        // Lines are placed around the arena center, or around the block under the charro when no
        // arena center is set.
        BlockPos center = charro.getArenaCenterPos();
        if (center == null)
            center = charro.getOnPos();

        // 5 líneas horizontales atravesadas de extremo a extremo
        double[] zOffsets = { -8.0, -4.0, 0.0, 4.0, 8.0 };
        for (double zOffsetArr : zOffsets) {
            double startX = center.getX() - 14.0;
            // Each line runs from center X - 14 to center X + 18, a 32-block span, so
            // spawnWarningLineX draws 65 particles per line.
            double endX = center.getX() + 14.0 + 4.0;
            double z = center.getZ() + zOffsetArr;
            // The 0.05 lift keeps the particles just above the floor surface.
            double y = center.getY() + 0.05;
            spawnWarningLineX(level, startX, endX, y, z);
        }
    }

    private void tickWarningSecondPattern(ServerLevel level, BlackCharroEntity charro) {
        if (ticksElapsed % 2 != 0)
            return;
        BlockPos center = charro.getArenaCenterPos();
        if (center == null)
            center = charro.getOnPos();

        // ext 14 makes 28-block lines, 57 particles each, across ten lines per drawn tick.
        double ext = 14.0;
        double[] pos = { -8.0, -4.0, 0.0, 4.0, 8.0 };

        // 5 líneas horizontales atravesadas
        for (double offset : pos) {
            // Horizontal lines sit at the same five Z offsets used for the horse lanes.
            spawnWarningLineX(level,
                    center.getX() - ext, center.getX() + ext,
                    center.getY() + 0.05,
                    center.getZ() + offset);
        }
        // 5 líneas verticales atravesadas
        for (double offset : pos) {
            // Vertical lines use the same offsets on X, matching the second pattern's Z-moving
            // horses.
            spawnWarningLineZ(level,
                    center.getX() + offset,
                    center.getY() + 0.05,
                    center.getZ() - ext, center.getZ() + ext);
        }
    }

    private void spawnFirstPattern(ServerLevel level, BlackCharroEntity charro) {
        BlockPos center = charro.getArenaCenterPos();
        if (center == null)
            center = charro.getOnPos();

        double arenaRadius = 11.0;
        double margin = 3.0;
        // Horses start 11 + 3 = 14 blocks on the negative X side of center, matching the start of
        // the warning lines.
        double startX = arenaRadius + margin;

        // 5 caballos horizontales (Z fijo, moviendo en X)
        double[] zOffsets = { -8.0, -4.0, 0.0, 4.0, 8.0 };

        for (double zOffsetArr : zOffsets) {
            // Each horse charges toward +X along its Z lane.
            spawnHorse(level, charro,
                    new Vec3(center.getX() - startX, center.getY(), center.getZ() + zOffsetArr),
                    new Vec3(1, 0, 0));
        }
    }

    private void spawnSecondPattern(ServerLevel level, BlackCharroEntity charro) {
        BlockPos center = charro.getArenaCenterPos();
        if (center == null)
            center = charro.getOnPos();

        double arenaRadius = 11.0;
        double margin = 3.0;
        double startX = arenaRadius + margin;

        // 5 caballos horizontales (Z fijo, moviendo en X) — mismo que primer patron
        double[] zOffsets = { -8.0, -4.0, 0.0, 4.0, 8.0 };

        for (double zOffsetArr : zOffsets) {
            spawnHorse(level, charro,
                    new Vec3(center.getX() - startX, center.getY(), center.getZ() + zOffsetArr),
                    new Vec3(1, 0, 0));
        }

        // 5 caballos verticales (X fijo, moviendo en Z)
        double[] xOffsets = { -8.0, -4.0, 0.0, 4.0, 8.0 };
        for (double xOffsetArr : xOffsets) {
            // These start 14 blocks on the negative Z side and charge toward +Z along their X
            // lanes.
            spawnHorse(level, charro,
                    new Vec3(center.getX() + xOffsetArr, center.getY(), center.getZ() - startX),
                    new Vec3(0, 0, 1));
        }
    }

    private void spawnHorse(ServerLevel level, BlackCharroEntity charro, Vec3 pos, Vec3 direction) {
        ShadowHorseEntity horse = MLEntities.SHADOW_HORSE.get().create(level);
        // If creation fails, that horse is skipped without any retry.
        if (horse == null)
            return;
        horse.setPos(pos.x, pos.y, pos.z);
        // Sets the charro as the horse's owner.
        horse.setOwner(charro);
        if (target != null)
            horse.setTarget(target);
        horse.setChargeDirection(direction, (float) HORSE_SPEED);
        // Each horse gets a spawn delay of 20.
        horse.setSpawnDelay(20);
        // The horse only enters the world here, after its position, owner, target and charge
        // settings are applied.
        level.addFreshEntity(horse);
        horse.playSound(MLSounds.SHADOW_HORSE.value());
    }

    private void reappear(ServerLevel level, BlackCharroEntity charro) {
        // teleport explícito de vuelta a la posición original
        charro.moveTo(originPos.x, originPos.y, originPos.z, charro.getYRot(), charro.getXRot());
        charro.setDeltaMovement(Vec3.ZERO);
        charro.setOldPosAndRot();

        charro.triggerAnim("teleportController", "teleport");
        // A smaller, fixed-spread burst than the vanish effect marks the return.
        level.sendParticles(ParticleTypes.SOUL,
                charro.getX(), charro.getY() + charro.getBbHeight() * 0.5,
                charro.getZ(), 20, 0.4, 0.4, 0.4, 0.02);
        level.playSound(null, charro.blockPosition(),
                MLSounds.BLACK_CHARRO_TELEPORT.value(),
                SoundSource.HOSTILE, 1f, 0.8f);

        // Visibility and physics return here, but invulnerability stays until stop.
        charro.setInvisible(false);
        charro.noPhysics = false;
    }

    private void spawnWarningLineX(ServerLevel level, double startX, double endX, double y, double z) {
        double length = Math.abs(endX - startX);
        // Two particles per block; for a 28-block span that gives 56 intervals.
        int particleCount = (int) (length * 2.0); // un parpadeo fantasmal cada medio bloque
        // The inclusive bound draws both endpoints, so particle count is intervals plus one, 57
        // for 28 blocks.
        for (int i = 0; i <= particleCount; i++) {
            // progress runs from 0 to 1 across the line; the spans used here are never short
            // enough to make particleCount zero.
            double progress = (double) i / particleCount;
            double x = startX + (endX - startX) * progress;
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    x, y, z, 1, 0, 0, 0, 0);
        }
    }

    private void spawnWarningLineZ(ServerLevel level, double x, double y, double startZ, double endZ) {
        double length = Math.abs(endZ - startZ);
        // Same spacing as spawnWarningLineX, applied along Z.
        int particleCount = (int) (length * 2.0); // un parpadeo fantasmal cada medio bloque
        for (int i = 0; i <= particleCount; i++) {
            double progress = (double) i / particleCount;
            double z = startZ + (endZ - startZ) * progress;
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    x, y, z, 1, 0, 0, 0, 0);
        }
    }
}
