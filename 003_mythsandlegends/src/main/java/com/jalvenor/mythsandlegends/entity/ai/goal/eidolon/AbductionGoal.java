/*
 * Runs a timed abduction attack on a player target: the eidolon stares, turns invisible and passes
 * through blocks, reappears two blocks behind the player, makes the player ride it, rises up to
 * eight blocks, then lets go. One phase field steps through STARE, VANISH, REAPPEAR, GRAB, ASCEND
 * and DROP, and goalTicks counts ticks inside the current phase. DROP sets the phase to null,
 * which fails canContinueToUse, and stop then undoes the invisibility, mount and animation, even
 * when the goal is cut short mid-climb.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.eidolon;

import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AbductionGoal extends Goal {

    private final EidolonEntity eidolon;
    private LivingEntity target;
    /**
     * Ticks spent in the current phase; reset to 0 on every phase change and incremented before
     * the switch, so each phase sees 1 on its first tick.
     */
    private int goalTicks;
    /**
     * Eidolon's Y at the moment the player was mounted; ASCEND measures the eight-block climb from
     * here.
     */
    private double ascendStartY;
    /**
     * Null before start and after DROP; canContinueToUse treats null as finished.
     */
    private Phase phase;

    private static final double MAX_ASCEND = 8.0;

    private enum Phase { STARE, VANISH, REAPPEAR, GRAB, ASCEND, DROP }

    public AbductionGoal(EidolonEntity eidolon) {
        this.eidolon = eidolon;
    }

    @Override
    public boolean canUse() {
        // Only players qualify, and the 2% roll comes last, so on average one in fifty checks that
        // pass every other test starts the attack.
        if (!(eidolon.getTarget() instanceof Player player)) return false;
        if (!player.isAlive() || player.isCreative() || player.isSpectator()) return false;
        // Tests the same spot REAPPEAR teleports to, so the goal does not start where the rise is
        // already blocked.
        if (!hasEnoughVerticalSpace(player)) return false;
        if (eidolon.getAnimationId() != 0) return false;
        if (eidolon.distanceTo(player) > 10F) return false;
        return eidolon.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean canContinueToUse() {
        return target != null && target.isAlive() && phase != null;
    }

    @Override
    public void start() {
        this.target = this.eidolon.getTarget();
        this.phase = Phase.STARE;
        this.goalTicks = 0;
        this.eidolon.getNavigation().stop();
        this.eidolon.setAnimationId(3);
    }

    @Override
    public void stop() {
        eidolon.setAbducting(false);
        // Dismounts only a player still riding this eidolon, so an abort mid-ascend releases the
        // player in the air.
        if (target != null && target.getVehicle() == eidolon) target.stopRiding();
        eidolon.setInvisible(false);
        eidolon.noPhysics = false;
        eidolon.setDeltaMovement(Vec3.ZERO);
        eidolon.grabbedTarget = null;
        eidolon.setAnimationId(0);
        phase = null;
        target = null;
        goalTicks = 0;
    }

    @Override
    public void tick() {
        if (target == null) return;
        goalTicks++;

        switch (phase) {
            case STARE -> {
                this.eidolon.getNavigation().stop();
                this.eidolon.getLookControl().setLookAt(target, 30F, 30F);
                this.eidolon.setDeltaMovement(Vec3.ZERO);
                if (goalTicks == 1) {
                    this.eidolon.playAmbientSound();
                }
                if (goalTicks >= 30) {
                    phase = Phase.VANISH;
                    goalTicks = 0;
                }
            }
            case VANISH -> {
                if (goalTicks == 1) {
                    this.eidolon.playVanishSound();
                    this.eidolon.setAnimationId(2);
                    this.eidolon.setInvisible(true);
                    this.eidolon.noPhysics = true;
                    this.eidolon.level().broadcastEntityEvent(this.eidolon, (byte) 70);
                }
                if (goalTicks >= 5) {
                    phase = Phase.REAPPEAR;
                    goalTicks = 0;
                }
            }
            case REAPPEAR -> {
                // Subtracts two blocks along the player's look vector; facing +Z from z=10 gives
                // z=8. Only X and Z are used with the player's own Y, so looking up or down does
                // not raise or sink the spot.
                Vec3 behind = target.position().subtract(target.getLookAngle().normalize().scale(2.0D));
                this.eidolon.teleportTo(behind.x, target.getY(), behind.z);
                this.eidolon.lookAt(EntityAnchorArgument.Anchor.EYES, target.getEyePosition());
                this.eidolon.setInvisible(false);
                this.eidolon.noPhysics = false;
                this.eidolon.playGrabPlayerSound();
                phase = Phase.GRAB;
                goalTicks = 0;
                this.eidolon.setAnimationId(4);
            }
            case GRAB -> {
                if (goalTicks == 1) {
                    // Riding is forced; if it still fails the goal jumps straight to DROP with
                    // nothing recorded.
                    boolean mounted = target.startRiding(this.eidolon, true);
                    if (!mounted) {
                        phase = Phase.DROP;
                        goalTicks = 0;
                        return;
                    }
                    this.eidolon.grabbedTarget = target;
                    this.eidolon.setAbducting(true);
                    ascendStartY = this.eidolon.getY();
                }
                if (goalTicks >= 10) {
                    phase = Phase.ASCEND;
                    goalTicks = 0;
                }
            }
            case ASCEND -> {
                // Rises 0.25 blocks per tick, so MAX_ASCEND 8 takes about 32 ticks when nothing
                // blocks the climb. The phase ends once that height is reached or a ceiling stops it.
                this.eidolon.setDeltaMovement(0.0D, 0.25D, 0.0D);
                // The onGround test keeps floor contact from counting, so only a collision while
                // airborne, such as a ceiling, ends the climb early.
                if (this.eidolon.getY() >= ascendStartY + MAX_ASCEND
                        || (this.eidolon.verticalCollision && !this.eidolon.onGround())) {
                    phase = Phase.DROP;
                    goalTicks = 0;
                }
            }
            case DROP -> {
                if (target.getVehicle() == this.eidolon) {
                    this.eidolon.setAbducting(false);
                    target.stopRiding();
                }
                this.eidolon.grabbedTarget = null;
                this.eidolon.setDeltaMovement(Vec3.ZERO);
                this.eidolon.setAnimationId(0);
                // A null phase makes canContinueToUse false, so stop runs next.
                phase = null;
            }
        }
    }

    private boolean hasEnoughVerticalSpace(Player player) {
        Vec3 behind = player.position().subtract(player.getLookAngle().normalize().scale(2.0D));
        BlockPos base = BlockPos.containing(behind.x, player.getY(), behind.z);
        return hasEnoughVerticalSpace(base);
    }

    private boolean hasEnoughVerticalSpace(BlockPos base) {
        Level level = eidolon.level();
        // Rejects spots where the eight-block climb would come within one block of the build
        // limit.
        if (base.getY() + MAX_ASCEND >= level.getMaxBuildHeight() - 1) return false;
        AABB originalBox = eidolon.getBoundingBox();
        // These offsets move the eidolon's current box so its feet sit on the block: X and Z at
        // the block centre, Y at the block's bottom.
        double offsetX = (base.getX() + 0.5D) - eidolon.getX();
        double offsetY = base.getY() - eidolon.getY();
        double offsetZ = (base.getZ() + 0.5D) - eidolon.getZ();
        // The int counter runs while it is at most 8.0, so nine boxes are tested; with base Y 64
        // the feet go from 64 through 72, and any collision fails the check.
        for (int y = 0; y <= MAX_ASCEND; y++) {
            AABB testBox = originalBox.move(offsetX, offsetY + y, offsetZ);
            if (!level.noCollision(eidolon, testBox)) return false;
        }
        return true;
    }
}
