/*
 * Ground-thorn effect placed with a warmup delay, a damage amount and a caster. On the server the
 * warmup counts down first, then entity event 4 is broadcast, and the clients handle it by
 * triggering the "spawn" animation and a sound. After that, LIFESPAN counts down from 62 and
 * living entities inside the box are hurt whenever the count is a multiple of five, until the
 * entity is removed below zero. The f_46443_ branch reads the synced LIFESPAN to time its
 * particles, and the controller uses it to pick DESPAWN or IDLE. The caster is kept both as a
 * reference and as a UUID, and only the UUID is saved.
 */
package com.jalvenor.mythsandlegends.entity.effects;

import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoltenThornEntity extends Entity implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE loops; SPAWN and DESPAWN play once, and SPAWN runs only through the "spawn" trigger.
     */
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation SPAWN = RawAnimation.begin().thenPlay("SPAWN");
    private final RawAnimation DESPAWN = RawAnimation.begin().thenPlay("DESPAWN");
    /**
     * Kept only on this side and not synced; while it is zero or more, LIFESPAN is not counted
     * down and no damage is dealt.
     */
    private int warmupDelayTicks;
    private int lifeTicks;
    private boolean clientSideAttackStarted;
    @Nullable
    private LivingEntity caster;
    @Nullable
    private UUID casterUuid;

    private static final EntityDataAccessor<Boolean> ACTIVATE = SynchedEntityData.m_135353_(MoltenThornEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData.m_135353_(MoltenThornEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(MoltenThornEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Only raised in the f_46443_ branch, by one per call up to 10 while ACTIVATE is false;
     * prevactivateProgress holds the value from the previous call.
     */
    public float activateProgress;
    public float prevactivateProgress;

    public MoltenThornEntity(EntityType<? extends MoltenThornEntity> entity, Level level) {
        super(entity, level);
    }

    public MoltenThornEntity(Level worldIn, double x, double y, double z, float yRot, int delay, float damage, LivingEntity casterIn) {
        this(MLEntities.INFERNAL_THORNS.get(), worldIn);
        this.warmupDelayTicks = delay;
        this.setCaster(casterIn);
        this.setDamage(damage);
        // yRot is taken in radians and converted to degrees, so Math.PI / 2 gives 90.
        this.m_146922_(yRot * (180F / (float)Math.PI));
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ACTIVATE, false);
        this.f_19804_.m_135372_(DAMAGE, 0f);
        // Active life of 62 counts once the warmup has ended.
        this.f_19804_.m_135372_(LIFESPAN, 62);
    }

    public int getLifeTicks() {
        return this.f_19804_.m_135370_(LIFESPAN);
    }

    public void setLifeTicks(int pTicks) {
        this.f_19804_.m_135381_(LIFESPAN, pTicks);
        this.lifeTicks = pTicks;
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    public void setCaster(@Nullable LivingEntity owner) {
        this.caster = owner;
        // Passing null clears both the reference and the UUID.
        this.casterUuid = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public LivingEntity getCaster() {
        // The UUID is looked up only on a ServerLevel, and only when no reference is held. A
        // missing or non-living result leaves caster null, so the lookup is tried again on the
        // next call.
        if (this.caster == null && this.casterUuid != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel)this.m_9236_()).m_8791_(this.casterUuid);
            if (entity instanceof LivingEntity) {
                this.caster = (LivingEntity)entity;
            }
        }

        return this.caster;
    }

    protected void m_7378_(CompoundTag compound) {
        this.warmupDelayTicks = compound.m_128451_("Warmup");
        this.setLifeTicks(compound.m_128451_("LifeSpan"));
        // Owner is optional, matching m_7380_, which writes it only when a UUID is set.
        if (compound.m_128403_("Owner")) {
            this.casterUuid = compound.m_128342_("Owner");
        }
        // The lowercase "damage" key must match the one written in m_7380_.
        this.setDamage(compound.m_128457_("damage"));
    }

    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_("Warmup", this.warmupDelayTicks);
        compound.m_128405_("LifeSpan", this.lifeTicks);
        if (this.casterUuid != null) {
            compound.m_128362_("Owner", this.casterUuid);
        }
        compound.m_128350_("damage", this.getDamage());
    }

    @Override
    public void m_8119_() {
        // Copied before any change so that both progress fields are one call apart.
        this.prevactivateProgress = this.activateProgress;
        if (this.m_9236_().f_46443_) {
            if (!this.isActivate() && this.activateProgress < 10)
                this.activateProgress++;
            // 60 is two decrements after the starting 62, and 10 is where the controller switches
            // to DESPAWN.
            if (this.getLifeTicks() == 10 || this.getLifeTicks() == 60) {
                this.spawnGroundParticles();
            }
            if (this.getLifeTicks() == 49) {
                this.spawnActivationParticles();
            }
        } else if (this.warmupDelayTicks >= 0) {
            --this.warmupDelayTicks;
            if (this.warmupDelayTicks < 0) {
                // entity event 4 starts the spawn animation and sound on clients
                this.m_9236_().m_7605_(this, (byte) 4);
            }
        } else  {
            if (this.getLifeTicks() >= 0) {
                this.setLifeTicks(this.getLifeTicks() - 1);
            }

            // From 62 this hits 60, 55, ..., 5, 0, which is 13 damage pulses. Java gives -1 % 5 =
            // -1, so the final value does not deal damage.
            if (this.getLifeTicks() % 5 == 0) {
                this.applyDamageToEntities();
            }

            // The count reaches -1 on the 63rd call after warmup and the entity is removed; a
            // loaded negative value is removed at once.
            if (this.getLifeTicks() < 0) {
                this.m_146870_();
            }
        }
        super.m_8119_();
    }

    public boolean isActivate() {
        return this.f_19804_.m_135370_(ACTIVATE);
    }

    public void setActivate(boolean Activate) {
        this.f_19804_.m_135381_(ACTIVATE, Activate);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7822_(byte id) {
        super.m_7822_(id);
        // The names "controller" and "spawn" must match those registered in registerControllers.
        // Pitch falls between 0.85 and 1.05, and the sound is skipped when m_20067_ is true.
        if (id == 4) {
            this.triggerAnim("controller", "spawn");
            this.clientSideAttackStarted = true;
            if (!this.m_20067_()) {
                this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), MLSounds.RUPTURE_BURST.get(), this.m_5720_(), 0.5F, this.f_19796_.m_188501_() * 0.2F + 0.85F, false);
            }
        }
    }

    private void applyDamageToEntities() {
        // Targets are searched in m_20191_ widened through m_82400_(0.3D).
        for (LivingEntity victim: this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(0.3D).m_82323_(this.m_20191_()))) {
            // Victims must pass m_6084_ and fail m_20147_; the caster is excluded, and it is
            // resolved again through getCaster on every call.
            if (victim.m_6084_() && !victim.m_20147_() && victim != this.getCaster()) {
                victim.m_6469_(this.m_269291_().m_269104_(this, this.getCaster()), this.getDamage());
            }
        }
    }

    private void spawnGroundParticles() {
        // The 80 dust particles share one state, taken from the block below the entity's position,
        // and spread across its width. One sound follows the loop.
        for (int i = 0; i < 80; ++i) {
            BlockState block = this.m_9236_().m_8055_(this.m_20183_().m_7495_());
            double px = this.m_20185_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
            double py = this.m_20186_() + 0.03D;
            double pz = this.m_20189_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
            this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, block), px, py, pz, this.f_19796_.m_188583_() * 0.07D, this.f_19796_.m_188583_() * 0.07D, this.f_19796_.m_188583_() * 0.07D);
        }
        this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), MLSounds.RUPTURE_BURST.get(), this.m_5720_(), 0.5F, this.f_19796_.m_188501_() * 0.2F + 0.85F, false);
    }
    private void spawnActivationParticles() {
        // Each particle starts up to one block above the base and gets an upward speed from 0.3 to
        // 0.6.
        for (int i = 0; i < 12; ++i) {
            double px = this.m_20185_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
            double py = this.m_20186_() + 0.05D + this.f_19796_.m_188500_();
            double pz = this.m_20189_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
            this.m_9236_().m_7106_(ParticleTypes.f_123784_, px, py, pz, (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D, 0.3D + this.f_19796_.m_188500_() * 0.3D, (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D);
        }
    }

    public float m_213856_() {
        return 1f;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", state -> {
            // Fresh values from 53 to 62 stop the controller, 11 to 52 loop IDLE, and 10 or less
            // play DESPAWN.
            if (this.getLifeTicks() <= 10) {
                return state.setAndContinue(DESPAWN);
            }
            if (this.getLifeTicks() >= 11 && this.getLifeTicks() <= 52) {
                return state.setAndContinue(IDLE);
            }
            return PlayState.STOP;
        }).triggerableAnim("spawn", SPAWN));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
