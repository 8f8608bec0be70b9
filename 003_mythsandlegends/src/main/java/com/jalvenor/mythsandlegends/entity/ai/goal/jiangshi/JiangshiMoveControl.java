package com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi;

import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

/**
 * The Jiangshi does not walk: it hops. Standing on the ground it waits getJumpDelay() ticks, then
 * turns to the wanted position and jumps toward it; the push given at take-off carries it through
 * the air. In stasis it does not move at all.
 */
public class JiangshiMoveControl extends MoveControl {
    private final JiangshiEntity jiangshi;
    private int jumpDelay;

    public JiangshiMoveControl(JiangshiEntity pJiangshi) {
        super(pJiangshi);
        this.jiangshi = pJiangshi;
    }

    @Override
    public void tick() {
        // Any other operation, such as strafing, is dropped to WAIT; in stasis a wanted move is
        // dropped too.
        if (this.operation != Operation.MOVE_TO || this.jiangshi.isInStasis()) {
            this.operation = Operation.WAIT;
            return;
        }
        // In the air it keeps the push of its hop.
        if (!this.jiangshi.onGround()) {
            return;
        }
        // Between hops it stands still, the move still wanted.
        if (this.jumpDelay > 0) {
            // Counts only on the ground, since the airborne branch returns first.
            this.jumpDelay--;
            return;
        }
        // Reset before the distance check, so a hop skipped for standing on the spot still costs a
        // full delay.
        this.jumpDelay = this.jiangshi.getJumpDelay();
        // One hop per wanted position: a goal or the navigation sets the next one.
        this.operation = Operation.WAIT;

        double dx = this.wantedX - this.jiangshi.getX();
        double dz = this.wantedZ - this.jiangshi.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Guards the division below when it already stands on the wanted spot.
        if (distance < 1.0E-4) {
            return;
        }
        // atan2 gives the angle from +X; minus 90 turns it into yaw, where 0 faces +Z. Example: dx
        // 0, dz 1 gives 90 - 90 = 0.
        float yRot = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        this.jiangshi.setYRot(yRot);
        this.jiangshi.setYBodyRot(yRot);
        double speed = this.speedModifier * this.jiangshi.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // Horizontal speed is speedModifier times movement speed, e.g. 1.0 × 0.25 = 0.25 blocks
        // per tick; y is kept so the jump adds its lift.
        this.jiangshi.setDeltaMovement(dx / distance * speed, this.jiangshi.getDeltaMovement().y, dz / distance * speed);
        this.jiangshi.jumpFromGround();
    }
}
