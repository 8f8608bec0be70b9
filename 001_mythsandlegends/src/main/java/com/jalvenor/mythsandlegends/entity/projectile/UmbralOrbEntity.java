/*
 * Projectile with a GeckoLib idle animation that damages entities it touches and explodes on
 * blocks. m_6532_ routes entity hits to m_5790_ and block hits to m_8060_. Both call super first,
 * then act only when f_46443_ or m_5776_ respectively is false, playing
 * MLSounds.UMBRAL_DOOM_ORB_EXPLOSION and removing the orb with m_146870_. Each m_8119_ tick counts
 * growTimer, copies the m_20184_ components, sets m_146922_ from them and, when f_46443_ is true,
 * spawns a trail through ParticleGeneratorHelper.
 */
package com.jalvenor.mythsandlegends.entity.projectile;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UmbralOrbEntity extends ThrowableProjectile implements GeoEntity {
    /**
     * One cache per orb, built from this so GeckoLib can keep its animation state;
     * getAnimatableInstanceCache returns it.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Static, so every orb shares it; thenLoop repeats the "IDLE" clip.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    /**
     * Counts m_8119_ calls from 0, is never reset and is passed to the trail helper.
     */
    private int growTimer = 0;
    /**
     * These hold the m_20184_ components as they stand after super.m_8119_() on the latest tick.
     */
    public double prevDeltaMovementX;
    public double prevDeltaMovementY;
    public double prevDeltaMovementZ;

    public UmbralOrbEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public UmbralOrbEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel, LivingEntity pEntity) {
        super(pEntityType, pLevel);
        // pEntity goes to m_5602_; the two-argument constructor skips this step.
        this.m_5602_(pEntity);
    }

    @Override
    protected void m_6532_(HitResult ray) {
        HitResult.Type type = ray.m_6662_();
        // Hit types other than ENTITY and BLOCK have no effect.
        if (type == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult)ray);
        } else if (type == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult)ray);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // A hit on another UmbralOrbEntity skips the damage and removal below, so this method
        // removes neither orb.
        if(!this.m_9236_().f_46443_ && !(result.m_82443_() instanceof UmbralOrbEntity)) {
            this.m_5496_(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), 1F, 1F);
            Entity entity = result.m_82443_();

            // Deals 6 damage with the m_269425_ source from m_269291_ to the hit entity, then
            // removes the orb.
            entity.m_6469_(this.m_269291_().m_269425_(), (float)6);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if(!this.m_9236_().m_5776_()) {
            // Explodes with strength 2.0 at the orb's own position, passing false and
            // ExplosionInteraction.NONE; the sound call below passes 10F where the entity-hit call
            // passes 1F.
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0F, false, Level.ExplosionInteraction.NONE);
            this.m_5496_(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), 10F, 1F);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        growTimer++;

        prevDeltaMovementX = this.m_20184_().f_82479_;
        prevDeltaMovementY = this.m_20184_().f_82480_;
        prevDeltaMovementZ = this.m_20184_().f_82481_;

        // m_146922_ gets the negated m_14136_ of the x and z motion, times 180/π (about 57.3).
        this.m_146922_(-((float)Mth.m_14136_(this.m_20184_().f_82479_, this.m_20184_().f_82481_)) * (180F / (float)Math.PI));

        if(m_9236_().f_46443_) {
            ParticleGeneratorHelper.generateUmbralDoomOrbTrail(m_9236_(), growTimer, this);
        }
    }

    @Override
    public float m_213856_() {
        return 1F;
    }

    PlayState predicate(AnimationState<?> state) {
        // While GeckoLib reports no movement the looping IDLE clip is set; while moving, the
        // controller keeps whatever it already plays.
        if(!state.isMoving()) {
            return state.setAndContinue(IDLE);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    protected float m_7139_() {
        return 0.01F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller driven by predicate.
        controllers.add(new AnimationController<>(this, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
