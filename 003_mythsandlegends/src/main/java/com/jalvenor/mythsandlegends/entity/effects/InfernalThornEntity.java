/*
 * A short-lived area hazard animated through GeckoLib. On each tick it damages and ignites the
 * living entities near it, except its owner and any WarbornAegisEntity, and it removes itself once
 * its tick count reaches duration. The radius lives in synched entity data so that both sides read
 * one value. The owner is held as a reference plus a UUID, and the reference is re-resolved from
 * the UUID on a ServerLevel.
 */
package com.jalvenor.mythsandlegends.entity.effects;

import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class InfernalThornEntity extends Entity implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Despite the field name, this plays the "IDLE" animation, and predicate returns it on every
     * animation update.
     */
    private final RawAnimation SPAWN = RawAnimation.begin().thenPlay("IDLE");


    /**
     * Registered with a 2.0F default in m_8097_, so getRadius has a value even where setRadius
     * skips its write.
     */
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(InfernalThornEntity.class, EntityDataSerializers.f_135029_);
    private int duration = 40; // 2 seconds by default.

    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;

    public InfernalThornEntity(EntityType<? extends InfernalThornEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.setRadius(2.0F);
    }

    public InfernalThornEntity(Level level, double x, double y, double z, LivingEntity caster) {
        this(MLEntities.INFERNAL_THORNS.get(), level);
        // The owner is set before positioning; m_8119_ compares each candidate against getOwner to
        // keep the caster out of the damage.
        this.setOwner(caster);
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        this.m_20088_().m_135372_(DATA_RADIUS, 2.0F);
    }

    public void setRadius(float radius) {
        // The write happens only when m_9236_().f_46443_ is false, so calls on the other side
        // leave the synced value as it was.
        if (!this.m_9236_().f_46443_) {
            this.m_20088_().m_135381_(DATA_RADIUS, Mth.m_14036_(radius, 0.5F, 5.0F));
        }
    }

    public float getRadius() {
        return this.m_20088_().m_135370_(DATA_RADIUS);
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public LivingEntity getOwner() {
        // The lookup runs only on a ServerLevel when the reference is missing and a UUID is known.
        // Elsewhere, or when the UUID finds no LivingEntity, null is returned and the lookup is
        // tried again on the next call. A found entity is cached.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity)entity;
            }
        }

        return this.owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // With the default duration of 40, the entity acts while f_19797_ is below 40. On the
        // first tick that it reaches 40, it is removed without dealing damage.
        if (this.f_19797_ >= this.duration){
            this.m_146870_();
            return;
        }
        // The area comes from the bounding box and getRadius(), so a larger radius reaches more
        // entities. Each entity not excluded gets m_6469_ with 2 damage and m_20254_(1) on every
        // tick it stays inside.
        for(LivingEntity livingentity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(this.getRadius()))) {
            if (livingentity != this.getOwner() && !(livingentity instanceof WarbornAegisEntity)){
                livingentity.m_6469_(this.m_269291_().m_269425_(), 2);
                livingentity.m_20254_(1);
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        // Only the "Duration" tag is read back; radius and owner are not part of saved data.
        this.duration = pCompound.m_128451_("Duration");
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128405_("Duration", this.duration);
    }

    @Override
    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(SPAWN);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
