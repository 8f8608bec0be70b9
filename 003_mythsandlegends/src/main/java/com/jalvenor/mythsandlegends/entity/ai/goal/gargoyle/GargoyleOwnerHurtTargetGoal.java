/*
 * Makes an owned gargoyle attack whatever its owner last hurt, reacting once to each new hit the
 * owner lands.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class GargoyleOwnerHurtTargetGoal extends TargetGoal {
    private final GargoyleEntity mob;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public GargoyleOwnerHurtTargetGoal(GargoyleEntity pMob) {
        // Passing false lets the goal keep a target it cannot see.
        super(pMob, false);
        this.mob = pMob;
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (this.mob.getOwnerUUID() == null) {
            return false;
        } else {
            LivingEntity owner = this.mob.getOwner();
            if (owner == null) {
                return false;
            } else {
                this.ownerLastHurt = owner.getLastHurtMob();
                int i = owner.getLastHurtMobTimestamp();
                // Starts only when the owner's last-hurt timestamp differs from the stored one and
                // the victim passes both the attack check and the gargoyle's own wantsToAttack
                // filter for this owner.
                return i != this.timestamp
                        && this.canAttack(this.ownerLastHurt, TargetingConditions.DEFAULT)
                        && this.mob.wantsToAttack(this.ownerLastHurt, owner);
            }
        }
    }

    public void start() {
        this.mob.setTarget(this.ownerLastHurt);
        LivingEntity owner = this.mob.getOwner();
        if (owner != null) {
            // Storing the timestamp makes canUse fail until the owner strikes again, so the same
            // hit never retargets twice.
            this.timestamp = owner.getLastHurtMobTimestamp();
        }
        super.start();
    }
}
