package com.jalvenor.mythsandlegends.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Molten rock thrown by a Nether gargoyle (ShootMoltenBallGoal). It burns and damages the first
 * entity it strikes and breaks on any hit. Its shooter's allies (the gargoyle's owner, the owner's
 * wolves and fellow gargoyles) are passed through.
 */
public class MoltenRockEntity extends MLProjectileEntity {
    private static final float DAMAGE = 4.0F;
    /**
     * 3 seconds, which is 60 ticks of burning.
     */
    private static final float BURN_SECONDS = 3.0F;

    public MoltenRockEntity(EntityType<? extends MoltenRockEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public MoltenRockEntity(EntityType<? extends MoltenRockEntity> pEntityType, Level pLevel, LivingEntity pShooter) {
        super(pEntityType, pLevel, pShooter);
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        super.onHitEntity(pResult);
        if (!this.level().isClientSide()) {
            Entity target = pResult.getEntity();
            // The target is set alight whether or not the damage lands, unlike the frost spike's
            // chill, which needs the hurt to succeed.
            target.hurt(this.hitDamageSource(), DAMAGE);
            target.igniteForSeconds(BURN_SECONDS);
        }
    }
}
