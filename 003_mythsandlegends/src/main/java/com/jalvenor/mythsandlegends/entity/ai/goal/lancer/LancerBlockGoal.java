package com.jalvenor.mythsandlegends.entity.ai.goal.lancer;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorLancerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Raises the lancer's block when its target comes near: the entering pose (id 9) first, then the
 * held block (id 10). The block lasts BLOCK_DURATION ticks unless an axe breaks it (the lancer's
 * hurt clears the blocking flag); either way blocking waits blockCooldown ticks to come back.
 */
public class LancerBlockGoal extends Goal {
    /** The lancer's attackPredicate plays ENTERING_BLOCK for id 9 and LANCER_BLOCK for id 10. */
    private static final int ENTERING_BLOCK = 9;
    private static final int BLOCK = 10;
    /**
     * The entering pose covers ticks 1 to 9 and the held block starts on tick 10. Both count
     * toward BLOCK_DURATION, so the held pose lasts about 50 ticks.
     */
    private static final int ENTER_DURATION = 10;
    private static final int BLOCK_DURATION = 60;
    /**
     * The lancer's blockCooldown is set to this on every stop.
     */
    private static final int BLOCK_COOLDOWN = 100;
    /**
     * Measured centre to centre with distanceTo.
     */
    private static final float BLOCK_RANGE = 6.0F;
    private final PossessedArmorLancerEntity mob;
    private LivingEntity target;
    private int blockTick;

    public LancerBlockGoal(PossessedArmorLancerEntity pMob) {
        this.mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null
                && target.isAlive()
                && !this.mob.isBlocking()
                && this.mob.blockCooldown <= 0
                && this.mob.getAnimationId() == IAnimatedMob.NONE
                && this.mob.distanceTo(target) <= BLOCK_RANGE;
    }

    @Override
    public boolean canContinueToUse() {
        // The target captured at start is kept: a new target does not end the block, but the old
        // one dying does.
        return this.mob.isBlocking() && this.blockTick < BLOCK_DURATION && this.target != null && this.target.isAlive();
    }

    @Override
    public void start() {
        this.target = this.mob.getTarget();
        this.blockTick = 0;
        this.mob.setBlocking(true);
        this.mob.setAnimationId(ENTERING_BLOCK);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.blockTick++;
        this.mob.getNavigation().stop();
        if (this.target != null) {
            this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        }
        // Switched only if the entering pose still shows, so an id set meanwhile by another goal
        // is not overwritten.
        if (this.blockTick == ENTER_DURATION && this.mob.getAnimationId() == ENTERING_BLOCK) {
            this.mob.setAnimationId(BLOCK);
        }
    }

    /**
     * Only the block poses are cleared; an id another goal set meanwhile is left in place.
     */
    @Override
    public void stop() {
        this.mob.setBlocking(false);
        // Applied on every stop, so an axe-broken block costs the same wait as a full one.
        this.mob.blockCooldown = BLOCK_COOLDOWN;
        if (this.mob.getAnimationId() == ENTERING_BLOCK || this.mob.getAnimationId() == BLOCK) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
        }
        this.target = null;
    }
}
