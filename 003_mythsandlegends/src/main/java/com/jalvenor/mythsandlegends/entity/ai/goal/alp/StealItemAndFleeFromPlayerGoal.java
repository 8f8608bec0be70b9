package com.jalvenor.mythsandlegends.entity.ai.goal.alp;

import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * The Alp runs up to the nearest survival player holding something, takes the stack from the
 * player's main hand into its own main hand, then runs away. While it holds loot it flees from any
 * player that comes near, and it keeps the loot until it dies (AlpEntity drops it then).
 */
public class StealItemAndFleeFromPlayerGoal extends Goal {
    /**
     * Distances are later compared as squares, against SAFE_DISTANCE * SAFE_DISTANCE (256) and
     * SEARCH_RANGE squared (256).
     */
    private static final double SEARCH_RANGE = 16.0D;
    private static final double STEAL_RANGE = 1.5D;
    private static final double FLEE_FROM_RANGE = 10.0D;
    private static final double SAFE_DISTANCE = 16.0D;
    private static final double APPROACH_SPEED = 1.3D;
    private static final double FLEE_SPEED = 1.6D;

    private final AlpEntity mob;
    private Player player;
    private int recalcPathTicks;

    public StealItemAndFleeFromPlayerGoal(AlpEntity pMob) {
        this.mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // With loot it only reacts to players close by; without it, it looks further for one to
        // rob.
        Player nearest = this.mob.level().getNearestPlayer(this.mob, this.mob.hasStolen() ? FLEE_FROM_RANGE : SEARCH_RANGE);
        // Creative and spectator players are never robbed or fled from.
        if (nearest == null || nearest.isCreative() || nearest.isSpectator()) {
            return false;
        }
        // Empty-handed players are passed over only while the Alp holds nothing. With loot, any
        // nearby player sets off a flight.
        if (!this.mob.hasStolen() && nearest.getMainHandItem().isEmpty()) {
            return false;
        }
        this.player = nearest;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.player == null || !this.player.isAlive() || this.player.isCreative() || this.player.isSpectator()) {
            return false;
        }
        if (this.mob.hasStolen()) {
            // The flight ends once the Alp is far enough away.
            return this.mob.distanceToSqr(this.player) < SAFE_DISTANCE * SAFE_DISTANCE;
        }
        // A player who put the item away is no longer worth chasing.
        return !this.player.getMainHandItem().isEmpty()
                && this.mob.distanceToSqr(this.player) < SEARCH_RANGE * SEARCH_RANGE;
    }

    @Override
    public void start() {
        this.recalcPathTicks = 0;
        // Running toward the player plays RUN_TARGET; running with loot plays RUN.
        this.mob.setRunning(true);
    }

    @Override
    public void stop() {
        this.player = null;
        this.mob.setRunning(false);
        // Stopping navigation ends any approach or flight path left over when the goal ends.
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (this.player == null) return;

        if (!this.mob.hasStolen()) {
            this.mob.getLookControl().setLookAt(this.player, 30.0F, 30.0F);
            // On the steal tick the Alp starts fleeing at once, and from the next tick on it takes
            // the hasStolen branch.
            if (this.mob.distanceTo(this.player) <= STEAL_RANGE) {
                this.stealFrom(this.player);
                this.fleeFrom(this.player);
            } else if (--this.recalcPathTicks <= 0) {
                this.recalcPathTicks = this.adjustedTickDelay(10);
                this.mob.getNavigation().moveTo(this.player, APPROACH_SPEED);
            }
        } else if (this.mob.getNavigation().isDone()) {
            this.fleeFrom(this.player);
        }
    }

    /**
     * Moves the player's whole main-hand stack into the Alp's main hand. The drop chance is set
     * to 0, so on death only AlpEntity.die drops it, once.
     */
    private void stealFrom(Player pPlayer) {
        // The stack is copied first and the hand then emptied, so the Alp holds the stack and the
        // player's slot is left empty.
        ItemStack loot = pPlayer.getMainHandItem().copy();
        pPlayer.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        this.mob.setItemInHand(InteractionHand.MAIN_HAND, loot);
        this.mob.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        this.mob.setHasStolen(true);
        this.mob.playSound(SoundEvents.ITEM_PICKUP, 1.0F, 1.0F);
    }

    private void fleeFrom(Player pPlayer) {
        Vec3 away = DefaultRandomPos.getPosAway(this.mob, 16, 7, pPlayer.position());
        // A null spot leaves the Alp standing. Navigation is still done, so the next tick tries
        // again.
        if (away != null) {
            this.mob.getNavigation().moveTo(away.x, away.y, away.z, FLEE_SPEED);
        }
    }
}
