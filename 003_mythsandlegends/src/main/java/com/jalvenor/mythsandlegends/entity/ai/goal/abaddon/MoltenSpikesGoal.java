package com.jalvenor.mythsandlegends.entity.ai.goal.abaddon;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Abaddon's ranged attack. It stands still casting (animation id 2, RANGED_ATTACK and the flame
 * circle), and on tick 15 molten thorns burst out of the ground where the target stands. It then
 * waits out moltenSpikeCooldown.
 */
public class MoltenSpikesGoal extends Goal {
    /**
     * The thorns come on tick 15, and the cast ends on tick 30.
     */
    private static final int ATTACK_DURATION = 30;
    private static final int SPIKE_TICK = 15;
    private static final float RANGE = 12.0F;

    private final AbaddonEntity mob;
    private LivingEntity target;
    private int attackTick;

    public MoltenSpikesGoal(AbaddonEntity pMob) {
        this.mob = pMob;
        // Holding MOVE and LOOK keeps the chase and melee goals from running during the cast.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.target = this.mob.getTarget();
        // At priority 4 a ready cast comes before the melee and chase goals at 5.
        return this.target != null
                && this.target.isAlive()
                && this.mob.getAnimationId() == IAnimatedMob.NONE
                && this.mob.moltenSpikeCooldown <= 0
                && this.mob.distanceTo(this.target) <= RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // Range and cooldown are not rechecked here. Once started, the cast runs all 30 ticks
        // unless the target dies.
        return this.target != null && this.target.isAlive() && this.attackTick < ATTACK_DURATION;
    }

    @Override
    public void start() {
        this.attackTick = 0;
        this.mob.setAnimationId(IAnimatedMob.RANGED);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.attackTick++;
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        if (this.attackTick == SPIKE_TICK) {
            // atan2(dz, dx) gives radians measured from +X toward +Z. For example, a target 3
            // blocks straight toward +Z gives π/2.
            float yRot = (float) Math.atan2(this.target.getZ() - this.mob.getZ(), this.target.getX() - this.mob.getX());
            // The thorn appears at the target's current position and carries the mob's attack
            // damage and the mob itself.
            this.mob.level().addFreshEntity(new MoltenThornEntity(this.mob.level(), this.target.getX(), this.target.getY(), this.target.getZ(), yRot, 0, (float) this.mob.getAttributeValue(Attributes.ATTACK_DAMAGE), this.mob));
        }
    }

    @Override
    public void stop() {
        // Only this goal's own id is cleared, so an animation set by something else in the
        // meantime is left alone.
        if (this.mob.getAnimationId() == IAnimatedMob.RANGED) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
        }
        // The cooldown is reset on every stop, including a cast cut short by the target's death.
        this.mob.moltenSpikeCooldown = this.mob.MOLTEN_SPIKE_COOLDOWN;
        this.target = null;
    }
}
