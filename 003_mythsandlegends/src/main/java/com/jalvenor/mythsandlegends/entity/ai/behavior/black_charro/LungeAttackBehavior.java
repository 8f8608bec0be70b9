package com.jalvenor.mythsandlegends.entity.ai.behavior.black_charro;

import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * LungeAttackBehavior — Ataque de embestida del charro.
 * Se activa cuando la memoria CURRENT_ATTACK indica LUNGE_ATTACK.
 *
 * Fases internas:
 * STARTUP (ticks 1-12): congela movimiento y mira en la direccion del dash.
 *
 * DASH (ticks 13-45): velocidad lerpando de PEAK_DASH_SPEED a
 * MIN_DASH_SPEED.
 *
 * RECOVERY (ticks 46-50): velocidad horizontal 0.
 *
 * Total: 50 ticks (2.5 segundos).
 * Si el dash choca con una pared, hitWall termina el comportamiento.
 */
public class LungeAttackBehavior extends Behavior<BlackCharroEntity> {

    // ===== Timings =====
    private static final int STARTUP_TICKS = 12;
    /**
     * Dash runs ticks 13 to 45; changing any of these three shifts every phase boundary and the
     * 50-tick timeout passed to super.
     */
    private static final int DASH_TICKS = 33;
    private static final int RECOVERY_TICKS = 5;
    private static final int TOTAL_TICKS = STARTUP_TICKS + DASH_TICKS + RECOVERY_TICKS; // 50

    // Velocidad del dash en bloques por tick
    private static final double DASH_SPEED = 0.60;
    /**
     * Speed falls linearly from 1.00 on the first dash tick toward 0.15; DASH_SPEED is not read by
     * any shown code.
     */
    private static final double PEAK_DASH_SPEED = 1.00;
    private static final double MIN_DASH_SPEED = 0.15;

    // Radio de daño durante el dash
    private static final double HIT_RADIUS = 1.80;

    // ===== Estado interno =====
    private boolean hitWall = false;
    private int ticksElapsed = 0;
    private Vec3 dashDirection = Vec3.ZERO;
    /**
     * Holds every entity struck during one dash so each takes damage at most once; it is cleared
     * in both start and stop.
     */
    private final Set<LivingEntity> alreadyHit = new HashSet<>();

    public LungeAttackBehavior() {
        super(
                Map.of(
                        MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT,
                        MLMemories.CURRENT_ATTACK.get(), MemoryStatus.VALUE_PRESENT),
                TOTAL_TICKS);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, BlackCharroEntity charro) {
        if (charro.getPhaseTransitionTicks() > 0)
            return false;
        return charro.currentAttackIs(charro, BlackCharroAttackType.LUNGE_ATTACK);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, BlackCharroEntity entity, long gameTime) {
        // Ending early only happens on a wall hit; otherwise the behaviour runs until the 50-tick
        // timeout.
        return !hitWall;
    }

    @Override
    protected void start(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed = 0;
        alreadyHit.clear();
        hitWall = false;

        charro.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);

        charro.getNavigation().stop();

        LivingEntity target = charro.getTarget(charro);
        if (target != null) {
            BehaviorUtils.lookAtEntity(charro, target);
            MLEntityHelper.applyBodyRot(charro, target);
            // Direccion fija calculada al inicio, anticipando la posicion del objetivo
            Vec3 predictedPos = target.position()
                    .add(target.getDeltaMovement().scale(12.0));
            Vec3 toTarget = predictedPos.subtract(charro.position());
            // The aim is frozen here for the whole attack. If the predicted point coincides with
            // the charro's position, normalize yields a zero vector and the dash does not move.
            dashDirection = toTarget.normalize();
        } else {
            dashDirection = charro.getLookAngle();
        }

        charro.setAnimationId(8);

        // The cooldown is set when the attack starts, so an interrupted lunge still consumes it.
        charro.getBrain().setMemory(MLMemories.LUNGE_COOLDOWN.get(), BlackCharroAttackType.LUNGE_ATTACK.getCooldownTicks());
    }

    @Override
    protected void stop(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        // Limpiar velocidad residual y memoria de ataque actual
        charro.setAnimationId(0);
        // Only horizontal speed is zeroed so gravity and jumps carry on; without this the last
        // dash velocity would carry past the end.
        charro.setDeltaMovement(0, charro.getDeltaMovement().y, 0);
        charro.getBrain().eraseMemory(MLMemories.CURRENT_ATTACK.get());
        alreadyHit.clear();
        hitWall = false;
    }

    @Override
    protected void tick(ServerLevel level, BlackCharroEntity charro, long gameTime) {
        ticksElapsed++;
        charro.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        charro.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
        charro.getNavigation().stop();

        // Uses ticksElapsed after the increment, so tick 13 is the first dash tick and 45 the
        // last.
        boolean inDashWindow = ticksElapsed > STARTUP_TICKS && ticksElapsed <= (STARTUP_TICKS + DASH_TICKS);

        // ===== STARTUP: Apuntar =====
        if (ticksElapsed <= STARTUP_TICKS) {
            LivingEntity target = charro.getTarget(charro);
            if (target != null) {
                faceDirection(charro, dashDirection);
            }
        }

        // ===== DASH: Moverse en X/Z =====
        if (inDashWindow) {
            faceDirection(charro, dashDirection);

            // Calcular progreso [0.0, 1.0] dentro de la ventana de dash
            int dashTick = ticksElapsed - STARTUP_TICKS; // 1 a 33
            double speed = currentDashSpeed(dashTick);

            Vec3 motion = dashDirection.scale(speed);

            // Verificar colisión con paredes antes del movimiento
            if (wouldHitWall(charro, motion)) {
                // Interrumpir el dash y terminar el comportamiento
                hitWall = true;
                charro.setDeltaMovement(0, charro.getDeltaMovement().y, 0);
                // Motion is skipped for this tick; canStillUse then returns false and stop()
                // resets the state.
                return; // no mover, canStillUse devolverá false y stop() limpiara
            }

            // Durante el dash se setea la velocidad horizontal. Velocidad Y se preserva
            // (gravedad sigue su curso en el aire).
            charro.setDeltaMovement(motion.x, charro.getDeltaMovement().y, motion.z);
            // Forces the velocity change to be sent to clients on this tick.
            charro.hasImpulse = true;

            // ===== Daño de contacto =====
            checkHits(charro);
        }

        // ===== RECOVERY: Detener movimiento horizontal =====
        else if (ticksElapsed > STARTUP_TICKS + DASH_TICKS) {
            charro.setDeltaMovement(0, charro.getDeltaMovement().y, 0);
        }

    }

    // ===== Helpers =====

    /**
     * Calcula la velocidad del dash con curva lerp desde PEAK_DASH_SPEED hasta
     * MIN_DASH_SPEED.
     * Empieza fuerte y declina linealmente hacia el final de la ventana.
     */
    private double currentDashSpeed(int dashTick) {
        // Example: dashTick 1 gives progress 1/33 ≈ 0.03 and speed ≈ 0.97; dashTick 33 gives
        // progress 1.0 and speed 0.15, so MIN is reached only on the last tick.
        float progress = Mth.clamp(dashTick / (float) DASH_TICKS, 0f, 1f);
        return Mth.lerp(progress, PEAK_DASH_SPEED, MIN_DASH_SPEED);
    }

    /**
     * Detecta si el charro estaria dentro de un bloque solido en el siguiente tic.
     * Usado para interrumpir el dash al golpear paredes.
     */
    private boolean wouldHitWall(BlackCharroEntity charro, Vec3 motion) {
        AABB box = charro.getBoundingBox();
        double distance = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        if (distance <= 0.0)
            return false;
        Vec3 direction = new Vec3(motion.x, 0, motion.z).normalize();
        // Tests the box displaced one tick ahead horizontally; vertical motion is ignored, so
        // slopes or steps also count as a wall.
        AABB nextBox = box.move(direction.x * distance, 0, direction.z * distance);
        return !charro.level().noCollision(charro, nextBox);
    }

    /**
     * Rota el cuerpo y la cabeza del charro hacia la direccion del dash.
     * Necesario porque setDeltaMovement no actualiza la rotacion del mob.
     */
    private void faceDirection(BlackCharroEntity charro, Vec3 direction) {
        // atan2 measures from +X while Minecraft yaw 0 faces +Z, hence the -90° offset.
        float yaw = (float) (Mth.atan2(direction.z, direction.x) * (180.0 / Math.PI)) - 90f;
        charro.setYRot(yaw);
        charro.setYHeadRot(yaw);
        charro.setYBodyRot(yaw);
        charro.getLookControl().setLookAt(
                charro.getX() + direction.x,
                charro.getEyeY() + direction.y,
                charro.getZ() + direction.z);
    }

    /**
     * Busca entidades dentro del area de golpe e inflige daño de contacto basado
     * en su ATTACK_DAMAGE. Solo aplica la primera vez que toca a cada entidad.
     */
    private void checkHits(BlackCharroEntity charro) {
        AABB hitBox = charro.getBoundingBox().inflate(HIT_RADIUS);
        for (LivingEntity entity : charro.level().getEntitiesOfClass(
                LivingEntity.class, hitBox,
                e -> e != charro && e.isAlive() && !alreadyHit.contains(e))) {
            // Damage is the charro's current ATTACK_DAMAGE attribute, read again for each hit.
            float baseDamage = (float) charro.getAttributeValue(Attributes.ATTACK_DAMAGE);
            entity.hurt(charro.damageSources().mobAttack(charro), baseDamage);
            // Knockback takes the reverse direction, so the victim is pushed along the dash.
            entity.knockback(0.6, -dashDirection.x, -dashDirection.z);
            alreadyHit.add(entity); // solo un golpe por objetivo por dash
        }
    }
}
