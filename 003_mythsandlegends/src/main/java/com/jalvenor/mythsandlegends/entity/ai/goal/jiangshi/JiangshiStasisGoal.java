package com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi;

import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Holds a Jiangshi in stasis still, playing the stasis animation (id 10), for as long as nothing
 * breaks it. Fire, Weakness or Spirit Suppression breaks it: the stasis then ends here, the only
 * place it does, and the Jiangshi can be finished off.
 */
public class JiangshiStasisGoal extends Goal {
    private static final int STASIS = 10;

    private final JiangshiEntity jiangshi;

    public JiangshiStasisGoal(JiangshiEntity pJiangshi) {
        this.jiangshi = pJiangshi;
        // Holding MOVE and LOOK keeps the chase and melee goals from running during stasis.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // A broken stasis still starts the goal; the next continue check fails and stop() ends the
        // stasis.
        return this.jiangshi.isInStasis();
    }

    @Override
    public boolean canContinueToUse() {
        // Breaking ends the goal, which is what lets stop() clear the stasis.
        return this.jiangshi.isInStasis() && !this.jiangshi.isStasisBroken();
    }

    @Override
    public void start() {
        this.jiangshi.setAnimationId(STASIS);
        this.jiangshi.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Stopped every tick so no path set during stasis moves it.
        this.jiangshi.getNavigation().stop();
    }

    /**
     * A goal that only paused the stasis (a higher priority one taking MOVE or LOOK) leaves it in
     * place; it starts again afterwards.
     */
    @Override
    public void stop() {
        if (this.jiangshi.isStasisBroken()) {
            this.jiangshi.setInStasis(false);
        }
        if (this.jiangshi.getAnimationId() == STASIS) {
            // Cleared only if still the stasis pose, so an id set by another goal stays.
            this.jiangshi.setAnimationId(0);
        }
    }
}
