/*
 * Makes an owned gargoyle target whatever last hurt its owner, reacting once to each hurt event.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle;

import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class GargoyleOwnerHurtByTargetGoal extends TargetGoal {
    private final GargoyleEntity mob;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public GargoyleOwnerHurtByTargetGoal(GargoyleEntity pMob) {
        // Passing false means the target need not stay visible for the goal to keep it.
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
                this.ownerLastHurtBy = owner.getLastHurtByMob();
                int i = owner.getLastHurtByMobTimestamp();
                // The owner's hurt timestamp must differ from the one stored at the last start, so
                // each hit retargets at most once: an owner never hurt gives 0, equal to the
                // initial stored 0, while a hit at tick 1200 passes until start stores 1200.
                return i != this.timestamp
                        && this.canAttack(this.ownerLastHurtBy, TargetingConditions.DEFAULT)
                        && this.mob.wantsToAttack(this.ownerLastHurtBy, owner);
            }
        }
    }

    public void start() {
        this.mob.setTarget(this.ownerLastHurtBy);
        LivingEntity owner = this.mob.getOwner();
        if (owner != null) {
            // Recording the timestamp here blocks canUse until the owner is hurt again.
            this.timestamp = owner.getLastHurtByMobTimestamp();
        }
        super.start();
    }
}
