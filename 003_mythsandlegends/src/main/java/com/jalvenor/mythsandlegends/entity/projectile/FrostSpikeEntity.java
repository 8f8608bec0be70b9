package com.jalvenor.mythsandlegends.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Ice spike of the Amarok's backstep attack (BackStepAttackGoal). It hovers beside the Amarok
 * until it is shot, then damages and chills the first entity it strikes, like a Karakondjul hit,
 * and breaks on any hit. Its shooter's allies are passed through.
 */
public class FrostSpikeEntity extends MLProjectileEntity {
    private static final float DAMAGE = 4.0F;
    /**
     * 60 ticks, or 3 seconds, of freezing added per hit. For example, a target at 100 of a
     * required 140 goes to 140, not 160.
     */
    private static final int FREEZE_TICKS = 60;

    public FrostSpikeEntity(EntityType<? extends FrostSpikeEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public FrostSpikeEntity(EntityType<? extends FrostSpikeEntity> pEntityType, Level pLevel, LivingEntity pShooter) {
        super(pEntityType, pLevel, pShooter);
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        // super runs first. The spike is discarded later, in onHit.
        super.onHitEntity(pResult);
        if (!this.level().isClientSide()) {
            Entity target = pResult.getEntity();
            // The chill is added only when hurt returns true, so a hit that deals no damage does
            // not freeze.
            if (target.hurt(this.hitDamageSource(), DAMAGE)) {
                // Capped at what the target needs to be fully frozen.
                target.setTicksFrozen(Math.min(target.getTicksFrozen() + FREEZE_TICKS, target.getTicksRequiredToFreeze()));
            }
        }
    }
}
