package com.jalvenor.mythsandlegends.entity.ai.goal.amarok;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.phys.AABB;

/**
 * Targets whatever hurt the mob, like HurtByTargetGoal, but the types given to setAlertOthers are
 * called to help rather than left out: the Amarok brings the wolves around it (besides other
 * Amaroks) against its attacker.
 */
public class CustomHurtByTargetGoal extends HurtByTargetGoal {
    /**
     * This stays empty until setAlertOthers is called, so by default no extra helpers are brought
     * in.
     */
    private Class<?>[] alertTypes = new Class<?>[0];

    public CustomHurtByTargetGoal(PathfinderMob pMob, Class<?>... pToIgnoreDamage) {
        super(pMob, pToIgnoreDamage);
    }

    @Override
    public HurtByTargetGoal setAlertOthers(Class<?>... pAlertTypes) {
        this.alertTypes = pAlertTypes;
        // The types are also passed on, where HurtByTargetGoal treats them as types not to alert.
        return super.setAlertOthers(pAlertTypes);
    }

    @Override
    protected void alertOthers() {
        // Mobs of its own type, as HurtByTargetGoal does.
        super.alertOthers();
        LivingEntity attacker = this.mob.getLastHurtByMob();
        // Without a known attacker no helpers are called.
        if (attacker == null) return;
        double range = this.getFollowDistance();
        // The box reaches the follow distance horizontally and 10 blocks up and down from the
        // mob's block corner.
        AABB area = AABB.unitCubeFromLowerCorner(this.mob.position()).inflate(range, 10.0D, range);
        for (Class<?> type : this.alertTypes) {
            for (Mob other : this.mob.level().getEntitiesOfClass(Mob.class, area, EntitySelector.NO_SPECTATORS)) {
                // A helper already busy with a target, or allied with the attacker (a wolf tamed
                // by the player who struck), stays out.
                if (type.isInstance(other) && other != this.mob && other.getTarget() == null && !other.isAlliedTo(attacker)) {
                    this.alertOther(other, attacker);
                }
            }
        }
    }
}
