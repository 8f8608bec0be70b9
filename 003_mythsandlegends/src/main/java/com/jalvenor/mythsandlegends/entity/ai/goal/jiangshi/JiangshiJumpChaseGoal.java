package com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi;

import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Hops straight at the target: each tick the target's position is handed to JiangshiMoveControl,
 * which turns it into hops. Only MOVE is held, so the melee goal at the same priority can swing
 * while the chase goes on.
 */
public class JiangshiJumpChaseGoal extends Goal {
    private final JiangshiEntity jiangshi;
    private final double speedModifier;

    public JiangshiJumpChaseGoal(JiangshiEntity pJiangshi, double pSpeedModifier) {
        this.jiangshi = pJiangshi;
        this.speedModifier = pSpeedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.jiangshi.getTarget();
        // Creative and spectator players are never chased.
        return target != null && target.isAlive() && !this.jiangshi.isInStasis() && !this.jiangshi.hasClaimedSoul()
                && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }

    @Override
    public boolean canContinueToUse() {
        // The same checks run every tick, so stasis, a claimed soul or a lost target ends the
        // chase at once.
        return this.canUse();
    }

    @Override
    public void start() {
        this.jiangshi.setAggressive(true);
    }

    @Override
    public void stop() {
        this.jiangshi.setAggressive(false);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.jiangshi.getTarget();
        if (target == null) return;

        this.jiangshi.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Set again every tick: the move control makes one hop per wanted position, so this keeps
        // it hopping, and each hop aims where the target is now.
        this.jiangshi.getMoveControl().setWantedPosition(target.getX(), target.getY(), target.getZ(), this.speedModifier);
    }
}
