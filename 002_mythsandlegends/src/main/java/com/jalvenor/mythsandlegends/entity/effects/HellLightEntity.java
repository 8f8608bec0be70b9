/*
 * Short-lived GeckoLib effect entity that keeps its remaining life in the synced LIFESPAN entry
 * and mirrors each write in lifeTicks. m_8119_ counts LIFESPAN down and calls m_146870_ at zero,
 * while the animation controller reads the mirror to decide whether SPAWN plays.
 */
package com.jalvenor.mythsandlegends.entity.effects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HellLightEntity extends Entity implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private final RawAnimation SPAWN = RawAnimation.begin().thenPlay("SPAWN");

    /**
     * Local copy of the last value passed to setLifeTicks, which is what m_7380_ saves and the
     * controller reads; it stays 0 until the first setLifeTicks call, because m_8097_ only writes
     * LIFESPAN.
     */
    private int lifeTicks;

    private static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData.m_135353_(HellLightEntity.class, EntityDataSerializers.f_135028_);

    public HellLightEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        // Starting life of 50, so a fresh entity lasts 50 calls of m_8119_.
        this.f_19804_.m_135372_(LIFESPAN, 50);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Goes through setLifeTicks so the synced value and the mirror agree after loading.
        this.setLifeTicks(compound.m_128451_("LifeSpan"));
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("LifeSpan", this.lifeTicks);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The guard keeps the count from going past -1. A loaded value of 0 becomes -1 and is
        // removed on the first call; a value of -5 is removed without being decremented.
        if (this.getLifeTicks() >= 0) {
            this.setLifeTicks(this.getLifeTicks() - 1);
        }
        if (this.getLifeTicks() <= 0) {
            this.m_146870_();
        }
    }

    public void setLifeTicks(int pTicks) {
        // Both copies are written together; the mirror is kept only by this setter.
        this.f_19804_.m_135381_(LIFESPAN, pTicks);
        this.lifeTicks = pTicks;
    }

    public int getLifeTicks() {
        return this.f_19804_.m_135370_(LIFESPAN);
    }

    public boolean m_6060_() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", state -> {
            // Starting at 50, the first m_8119_ call drops the mirror to 49, so SPAWN plays for
            // the whole life; only a value of 50 or more stops it.
            if (this.lifeTicks >= 50) {
                return PlayState.STOP;
            }
            return state.setAndContinue(SPAWN);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
