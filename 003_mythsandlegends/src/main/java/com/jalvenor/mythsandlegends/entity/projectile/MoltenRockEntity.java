package com.jalvenor.mythsandlegends.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Molten rock thrown by a Nether gargoyle (ShootMoltenBallGoal). It burns and damages the first
 * entity it strikes and breaks on any hit. Its shooter's allies (the gargoyle's owner, the owner's
 * wolves and fellow gargoyles) are passed through.
 */
public class MoltenRockEntity extends ThrowableProjectile implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");

    private static final float DAMAGE = 4.0F;
    private static final float BURN_SECONDS = 3.0F;

    public MoltenRockEntity(EntityType<? extends MoltenRockEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public MoltenRockEntity(EntityType<? extends MoltenRockEntity> pEntityType, Level pLevel, LivingEntity pShooter) {
        super(pEntityType, pLevel);
        this.setOwner(pShooter);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
    }

    @Override
    protected boolean canHitEntity(Entity pTarget) {
        Entity owner = this.getOwner();
        return super.canHitEntity(pTarget) && (owner == null || !owner.isAlliedTo(pTarget));
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        super.onHitEntity(pResult);
        if (!this.level().isClientSide()) {
            Entity target = pResult.getEntity();
            target.hurt(this.damageSources().mobProjectile(this, this.getOwner() instanceof LivingEntity owner ? owner : null), DAMAGE);
            target.igniteForSeconds(BURN_SECONDS);
        }
    }

    @Override
    protected void onHit(HitResult pResult) {
        super.onHit(pResult);
        // Breaks on the server after any hit, block or entity.
        if (!this.level().isClientSide()) {
            this.discard();
        }
    }

    private PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
