package com.jalvenor.mythsandlegends.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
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
 * A mob's animated projectile: it passes through its shooter's allies, breaks on any hit, and
 * each kind says in onHitEntity what it does to the entity it strikes.
 */
public abstract class MLProjectileEntity extends ThrowableProjectile implements GeoEntity {
    /**
     * One animation cache per projectile, as GeckoLib needs for each animatable instance.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");

    protected MLProjectileEntity(EntityType<? extends MLProjectileEntity> pEntityType, Level pLevel) {
        // The owner stays unset here, so nothing is passed through until one is set.
        super(pEntityType, pLevel);
    }

    protected MLProjectileEntity(EntityType<? extends MLProjectileEntity> pEntityType, Level pLevel, LivingEntity pShooter) {
        super(pEntityType, pLevel);
        this.setOwner(pShooter);
    }

    /**
     * No synced fields of its own. A subclass that needs some must define them itself.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
    }

    @Override
    protected boolean canHitEntity(Entity pTarget) {
        Entity owner = this.getOwner();
        // With no owner, every entity the parent allows can be hit. Otherwise, anything the owner
        // counts as allied is skipped.
        return super.canHitEntity(pTarget) && (owner == null || !owner.isAlliedTo(pTarget));
    }

    /** The damage of a hit: this projectile's, credited to its shooter when that is a living one. */
    protected DamageSource hitDamageSource() {
        // A missing or non-living owner gives a damage source with no attacker, so the kill is
        // credited to no one.
        return this.damageSources().mobProjectile(this, this.getOwner() instanceof LivingEntity owner ? owner : null);
    }

    @Override
    protected void onHit(HitResult pResult) {
        // super first, so onHitEntity in a subclass has run before the projectile is discarded.
        super.onHit(pResult);
        // Breaks on the server after any hit, block or entity.
        if (!this.level().isClientSide()) {
            this.discard();
        }
    }

    private PlayState predicate(AnimationState<?> state) {
        // Every projectile plays the same looping IDLE animation for its whole life.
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
