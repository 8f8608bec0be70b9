/*
 * Drives a two-stage ram for the cogwork construct. First comes a wind-up, in which it stands
 * still and turns toward its target. Then it dashes in a straight horizontal line along the
 * direction fixed when the wind-up ends. The phase field steers tick, and canContinueToUse holds
 * only while phase is not NONE, so finishAttack ends the goal by setting NONE and calling stop.
 * Each charging tick strikes nearby living entities once each and breaks tagged blocks ahead. It
 * stuns the construct if any other solid block is in the way. stop resets the state and sets
 * ramCooldown, which canUse checks.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;
import com.jalvenor.mythsandlegends.registry.MLParticles;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RamAttackGoal extends Goal {
    /**
     * NONE is both the idle state and the signal that ends the goal through canContinueToUse.
     */
    public enum Phase { WIND_UP, CHARGING, NONE }

    private final CogworkConstructEntity mob;
    private final double chargeSpeed;
    private final int windUpTicks; 
    private final int maxChargeTicks;
    private final int knockbackForce; 

    private Phase phase;
    private int phaseTick;
    private Vec3 chargeDir;
    private LivingEntity target;
    /**
     * UUIDs of entities already struck during the current charge, so each one is damaged at most
     * once per charge; stop clears it.
     */
    private final Set<UUID> hitEntities = new HashSet<>();

    public RamAttackGoal(CogworkConstructEntity mob,
                            double chargeSpeed, int windUpTicks, int maxChargeTicks, int knockbackForce) {
        this.mob = mob;
        this.chargeSpeed = chargeSpeed;
        this.windUpTicks = windUpTicks;
        this.maxChargeTicks = maxChargeTicks;
        this.knockbackForce = knockbackForce;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.isStunned()) return false;
        if (mob.ramCooldown > 0) return false;
        if (!mob.onGround()) return false;
        if (!mob.isAlive()) return false;
        // The target is cached here and used by every later phase; it is not read again from the
        // mob while the goal runs.
        this.target = mob.getTarget();
        if (target == null || !target.isAlive()) return false;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return phase != Phase.NONE;
    }

    @Override
    public void start() {
        mob.setAnimationId(mob.RAM_ATTACK);
        phase = Phase.WIND_UP;
        phaseTick = 0;
        chargeDir = null;
        mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        mob.setAnimationId(0);
        phase = Phase.NONE;
        chargeDir = null;
        phaseTick = 0;
        // canUse refuses while ramCooldown is above zero, so this value sets the pause before the
        // next ram.
        mob.ramCooldown = DefaultMobAttributes.COGWORK_ABILITY_COOLDOWN + 100; 
        mob.getNavigation().recomputePath();
        hitEntities.clear();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        switch (phase) {
            case WIND_UP  -> tickWindUp();
            case CHARGING -> tickCharging();
            // Ends the goal if tick runs after a phase has already been set to NONE.
            case NONE     -> { finishAttack(); }
            default -> {}
        }
    }

    private void tickWindUp() {
        mob.getNavigation().stop();
        // Horizontal velocity is zeroed each tick and vertical velocity is kept, so the construct
        // holds its place but can still fall.
        mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0); 
        if (target != null && target.isAlive()) {
            mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
            MLEntityHelper.applyBodyRot(mob, target);
        }
        phaseTick++;
        // phaseTick counts 1 through windUpTicks, so with windUpTicks 20 the charge begins on the
        // 20th wind-up tick.
        if (phaseTick >= windUpTicks) startCharge();
    }

    private void startCharge() {
        if (target != null && target.isAlive()) {
            Vec3 diff = target.position().subtract(mob.position());
            // The direction is flattened to the horizontal plane and set once, so the dash does
            // not follow the target afterwards; a target 3 blocks east and 4 south gives (0.6, 0,
            // 0.8).
            chargeDir = new Vec3(diff.x, 0, diff.z).normalize();
            phaseTick = 0;
            phase = Phase.CHARGING;
        } else {
            phase = Phase.NONE;
        }
    }

    private void tickCharging() {
        phaseTick++;
        // The counter is incremented before the check, so maxChargeTicks 40 gives 39 ticks of
        // movement.
        if (phaseTick >= maxChargeTicks) { finishAttack(); return; }
        mob.setAnimationId(mob.RAM_ATTACK_IDLE);
        // Yaw is taken from the charge direction, so (0,0,1) gives 0 degrees and (1,0,0) gives
        // -90, which is Minecraft's yaw facing +X.
        float yaw = (float) Math.toDegrees(Math.atan2(-chargeDir.x, chargeDir.z));
        mob.setYRot(yaw);
        mob.yBodyRot = yaw;
        mob.yHeadRot = yaw;

        damageEntitiesInPath();

        // A solid block without the ram-breakable tag counts as a wall: the construct is stunned
        // for its base duration and the charge ends.
        if (handleBlockCollision()) {
            mob.setStunned(true);
            mob.setStunTicks(mob.getBaseStunDuration());
            finishAttack();
            return;
        }
        spawnParticles(mob);
        // Velocity is set every tick rather than added, so horizontal speed stays at chargeSpeed
        // despite friction; Y is kept for gravity.
        mob.setDeltaMovement(chargeDir.x * chargeSpeed, mob.getDeltaMovement().y, chargeDir.z * chargeSpeed);
    }

    private void finishAttack() {
        phase = Phase.NONE;
        stop();
    }

    private boolean handleBlockCollision() {
        Level level = mob.level();
        // The probe covers the footprint from the feet up to 2 blocks and extends one tick of
        // travel plus 0.2 ahead; chargeSpeed 0.8 reaches 1.0 block along chargeDir.
        double reach = chargeSpeed + 0.2;
        AABB base = mob.getBoundingBox();
        AABB probe = new AABB(base.minX, base.minY, base.minZ, base.maxX, base.minY + 2.0, base.maxZ)
                .expandTowards(chargeDir.x * reach, 0.0, chargeDir.z * reach);
        BlockPos from = BlockPos.containing(probe.minX, probe.minY, probe.minZ);
        BlockPos to   = BlockPos.containing(probe.maxX, probe.maxY, probe.maxZ);
        boolean anyUnbreakable = false;
        for (BlockPos bp : BlockPos.betweenClosed(from, to)) {
            BlockState state = level.getBlockState(bp);
            if (state.isAir() || !state.isSolid()) continue;
            // Tagged blocks are destroyed without drops even when another block in the probe
            // cannot be broken; the flag only decides the stun.
            if (!tryBreak(level, bp)) anyUnbreakable = true;
        }
        return anyUnbreakable;
    }

    private boolean tryBreak(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return true;
        if (!state.is(MLTags.Blocks.COGWORK_CONSTRUCT_RAM_BREAKABLE)) return false;
        level.destroyBlock(pos, false, mob);
        return true;
    }

    private void damageEntitiesInPath() {
        AABB hitBox = mob.getBoundingBox().inflate(0.4);
        // The box is the construct's bounds grown by 0.4 on every side. The construct itself,
        // invulnerable entities and entities already hit this charge are left out.
        List<LivingEntity> victims = mob.level().getEntitiesOfClass(
                LivingEntity.class, hitBox,
                e -> e != mob && !e.isInvulnerable() && !hitEntities.contains(e.getUUID()));
        for (LivingEntity victim : victims) {
            boolean damaged = victim.hurt(mob.damageSources().mobAttack(mob), 10.0F);
            if (damaged) applyRamKnockback(victim);
            // Recorded even when hurt returns false, so an entity that refused the damage is not
            // tried again this charge.
            hitEntities.add(victim.getUUID());
        }
    }

    private void applyRamKnockback(LivingEntity victim) {
        if (knockbackForce <= 0 || chargeDir == null) return;
        // knockback pushes away from the given x and z, so passing the negated direction shoves
        // the victim along the charge.
        victim.knockback(knockbackForce, -chargeDir.x, -chargeDir.z);
        // Add slight upward launch
        Vec3 vel = victim.getDeltaMovement();
        // Raises vertical speed to at least 0.35 but never lowers a stronger upward speed.
        if (vel.y < 0.35) victim.setDeltaMovement(vel.x, 0.35, vel.z);
        // Marks the velocity change so it is sent to clients.
        victim.hurtMarked = true;
    }

    private void spawnParticles(LivingEntity mob) {
        // Particles are sent only through a server level; on a client level nothing spawns.
        if (!(this.mob.level() instanceof ServerLevel serverLevel)) return;
        Vec3 start = this.mob.position().add(0, this.mob.getBbHeight() * 0.5, 0);
        Vec3 end   = mob.position().add(0, mob.getBbHeight() * 0.5, 0);
        Vec3 direction = end.subtract(start);
        int steps = 20;
        for (int i = 0; i < steps; i++) {
            // Places 20 evenly spaced points at mid-height from the goal's mob toward the given
            // entity, with i from 0 to 19, so the end point itself gets no particle.
            Vec3 pos = start.add(direction.scale((double) i / steps));
            serverLevel.sendParticles(
                    MLParticles.AIR_BURST_PARTICLE.get(),
                    pos.x, pos.y, pos.z, 1, 0, 0, 0, 0);
        }
    }
}
