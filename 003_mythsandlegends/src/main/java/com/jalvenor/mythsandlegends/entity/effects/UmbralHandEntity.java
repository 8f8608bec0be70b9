/*
 * A short-lived, physics-free effect entity that spawns with ground particles, seizes one living
 * entity and pins it in place. The hold ends when its lifetime runs out, the target dies, or the
 * captured player strikes it enough times. tick drives the stages in a fixed order: spawn effects,
 * lifetime check, server despawn countdown, target search while idle, then pinning while grabbing.
 * grab and tryGrabNearestLivingEntity set the captured entity, its UUID and the grabbing flag
 * together. releaseLivingEntity clears them, starts a despawn animation and arms a 20-tick
 * countdown after which the server discards the entity.
 */
package com.jalvenor.mythsandlegends.entity.effects;

import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UmbralHandEntity extends Entity implements GeoEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation SPAWN_ANIM = RawAnimation.begin().thenPlay("SPAWN");
    private final RawAnimation GRAB_PLAYER_ANIM = RawAnimation.begin().thenLoop("GRAB_PLAYER");
    private final RawAnimation DESPAWN_ANIM = RawAnimation.begin().thenPlay("DESPAWN");
    private final RawAnimation DESPAWN_GRAB_PLAYER_ANIM = RawAnimation.begin().thenPlay("DESPAWN_GRAB_PLAYER");

    /**
     * Hits from the captured player needed to break the hold; the count lives in hitsReceived,
     * which is saved with the entity.
     */
    private static final int HIT_THRESHOLD = 5;
    /**
     * Blocks added on every side of the bounding box when scanning for a target.
     */
    private static final int GRAB_RANGE = 1;
    /**
     * Ticks before the hand lets go and starts despawning; the server removes it 20 ticks after
     * that.
     */
    private static final int MAX_LIFETIME = 200;

    private LivingEntity caster;
    private UUID casterUuid;
    private LivingEntity capturedLivingEntity;
    /**
     * getCapturedLivingEntity resolves this through a player lookup, so a non-player target is
     * found only while capturedLivingEntity still holds it.
     */
    private UUID capturedLivingUuid;
    /**
     * Set by setTarget; while idle, tick grabs it at once instead of waiting for the 20-tick scan,
     * and the caster filter does not apply.
     */
    private LivingEntity forcedTarget;
    private int hitsReceived = 0;
    private boolean grabbing = false;
    private boolean playingDespawn = false;
    private int despawnTick;

    public UmbralHandEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Only the captured UUID and hit count are restored; grabbing starts false, so a reloaded
        // hand is idle until it grabs again.
        if (compound.contains("CapturedLiving")) {
            this.capturedLivingUuid = compound.getUUID("CapturedLiving");
        }
        this.hitsReceived = compound.getInt("HitsReceived");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        if (this.capturedLivingUuid != null) {
            compound.putUUID("CapturedLiving", this.capturedLivingUuid);
        }
        compound.putInt("HitsReceived", this.hitsReceived);
    }

    @Override
    public void tick() {
        super.tick();

        // 生成阶段
        if (this.tickCount <= 20)  this.spawnGroundParticlesAndTriggerSpawnAnim();

        // 消失阶段
        // 存在时间达到上线，释放实体，播放消失动画
        if (this.tickCount >= MAX_LIFETIME && !this.playingDespawn) {
            this.releaseLivingEntity();
            return;
        }

        // 消失动画倒计时结束后移除（仅服务端）
        if (this.playingDespawn && !this.level().isClientSide()) {
            // Counts down from the 20 set in releaseLivingEntity and discards at exactly 0, which
            // is 20 server ticks after release; clients skip this block.
            this.despawnTick -- ;
            if (this.despawnTick == 0) {
                this.discard();
                return;
            }
        }
        // 待机阶段，未抓取也未播放消失动画
        if (!this.grabbing && !this.playingDespawn) {
            // A forced target is grabbed immediately; otherwise the area is scanned only on ticks
            // that are multiples of 20, such as 20, 40 and 60.
            if (this.forcedTarget != null) {
                this.grab(this.forcedTarget);
            } else if (this.tickCount % 20 == 0) {
                this.tryGrabNearestLivingEntity();
            }
        }

        if (this.grabbing) {
            LivingEntity livingEntity = this.getCapturedLivingEntity();

            // A captured entity that died or can no longer be resolved ends the grab and starts
            // despawning.
            if (livingEntity == null || !livingEntity.isAlive()) {
                this.releaseLivingEntity();
            } else {
                this.lockLivingEntityPosition(livingEntity);
            }
        }
    }

    @Override
    public boolean skipAttackInteraction(Entity attacker) {
        // Returning true makes the player's attack skip normal handling, so only the captured
        // player's hits are counted; every other attacker gets false.
        if (attacker instanceof Player player) {

            if (this.grabbing && !this.playingDespawn && player.equals(this.getCapturedLivingEntity())) {
                this.hitsReceived++;

                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), MLSounds.UMBRAL_HAND_HIT.value(), this.getSoundSource(), 1.0F, 1.0F);

                // 粒子效果
                if (this.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(
                            ParticleTypes.CRIT,
                            this.getX(), this.getY() + 1.0, this.getZ(),
                            10, 0.2, 0.2, 0.2, 0.3
                    );
                }

                // The fifth counted hit releases the target.
                if (this.hitsReceived >= HIT_THRESHOLD) {
                    this.releaseLivingEntity();
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 4 is broadcast by both grab paths; clients answer it with the burst sound at a
        // pitch between 0.85 and 1.05.
        if (id == 4 && !this.isSilent()) {
            this.level().playLocalSound(
                    this.getX(), this.getY(), this.getZ(),
                    MLSounds.RUPTURE_BURST.value(),
                    this.getSoundSource(),
                    0.5F, this.random.nextFloat() * 0.2F + 0.85F, false
            );
        }
        super.handleEntityEvent(id);
    }

    @Override
    public boolean isPickable() {
        // The hand can be targeted and struck only while it holds something, which is what lets
        // the captured player hit it.
        return this.grabbing;
    }

    public void setCaster(LivingEntity caster) {
        this.caster = caster;
        this.casterUuid = caster.getUUID();
    }

    @Nullable
    public LivingEntity getCaster() {
        // The lookup runs only on the server; on the client this returns whatever setCaster
        // stored, possibly null.
        if (this.caster == null && this.casterUuid != null && this.level() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) this.level()).getEntity(this.casterUuid);
            if (entity instanceof LivingEntity) {
                this.caster = (LivingEntity) entity;
            }
        }
        return this.caster;
    }

    @Nullable
    private LivingEntity getCapturedLivingEntity() {
        if (this.capturedLivingEntity == null && this.capturedLivingUuid != null) {
            this.capturedLivingEntity = this.level().getPlayerByUUID(this.capturedLivingUuid);
        }
        return this . capturedLivingEntity;
    }

    PlayState predicate(AnimationState<?> state) {
        // Because this goes through getCapturedLivingEntity, a UUID set by setTarget or loaded
        // from save can switch the clip to GRAB_PLAYER before grabbing begins, if that player is
        // in the level.
        if (getCapturedLivingEntity() != null) {
            state.setAndContinue(GRAB_PLAYER_ANIM);
        }else state.setAndContinue(IDLE_ANIM);
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller name and trigger keys must match the strings passed to triggerAnim in
        // this class.
        controllers.add(
                new AnimationController<>(this, "controller", this::predicate)
                        .triggerableAnim("despawn", DESPAWN_ANIM)
                        .triggerableAnim("despawn_grab_player", DESPAWN_GRAB_PLAYER_ANIM)
                        .triggerableAnim("spawn", SPAWN_ANIM)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    private void grab(LivingEntity target) {
        this.capturedLivingEntity = target;
        this.capturedLivingUuid = target.getUUID();
        this.grabbing = true;
        this.level().broadcastEntityEvent(this, (byte) 4);
    }

    private void tryGrabNearestLivingEntity() {
        List<LivingEntity> nearby = this.level().getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(GRAB_RANGE),
                e -> e != this.getCaster());

        // Returning early on an empty list keeps target non-null below, since a non-empty stream
        // always has a minimum.
        if (nearby.isEmpty()) return;

        LivingEntity target = nearby.stream()
                .min(Comparator.comparingDouble(p -> p . distanceToSqr(this)))
                .orElse(null);

        this.capturedLivingEntity = target;
        this.capturedLivingUuid = target.getUUID();
        this.grabbing = true;

        this.level().broadcastEntityEvent(this, (byte) 4);
    }

    private void lockLivingEntityPosition(LivingEntity livingEntity) {

        double handX = this.getX();
        double handY = this.getY() + 0.5;
        double handZ = this.getZ();

        livingEntity.setPos(handX, handY, handZ);
        // Clearing velocity every tick stops gravity and knockback from building up, and zeroing
        // fallDistance drops any fall damage owed from before or during the hold.
        livingEntity.setDeltaMovement(0, 0, 0);
        livingEntity.fallDistance = 0;

        // 粒子效果
        if (this.tickCount % 10 == 0 && this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SOUL,
                    livingEntity.getX(), livingEntity.getY() + 1.0, livingEntity.getZ(),
                    8, 0.3, 0.5, 0.3, 0.05
            );
        }
    }

    private void releaseLivingEntity() {
        LivingEntity livingEntity = this.getCapturedLivingEntity();

        // 播放消散动画
        this.playingDespawn = true;
        this.despawnTick = 20;
        this.grabbing = false;

        // Chooses despawn_grab_player when a captured entity resolves and despawn otherwise;
        // clearing the references lets the predicate fall back to IDLE.
        if (livingEntity != null) {
            this.capturedLivingEntity = null;
            this.capturedLivingUuid = null;
            this.triggerAnim("controller", "despawn_grab_player");
        } else {
            this.triggerAnim("controller", "despawn");
        }

        this.level().playLocalSound(
                this.getX(), this.getY(), this.getZ(),
                MLSounds.RUPTURE_BURST.value(),
                this.getSoundSource(),
                0.5F, this.random.nextFloat() * 0.2F + 0.85F, false
        );
    }

    public void setTarget(LivingEntity target) {
        this.forcedTarget = target;
        this.capturedLivingUuid = target.getUUID();
    }

    private void spawnGroundParticlesAndTriggerSpawnAnim() {
        this.triggerAnim("controller", "spawn");
        for (int i = 0; i < 80; i++) {
            BlockState block = this.level().getBlockState(this.blockPosition().below());

            // Offsets span half the bounding width each way, so a width of 1.0 spreads particles
            // over ±0.5 in X and Z, just above the base, using the block below as texture.
            double d0 = this.getX() + (this.random.nextDouble() * 2.0 - 1.0) * this.getBbWidth() * 0.5;
            double d1 = this.getY() + 0.03;
            double d2 = this.getZ() + (this.random.nextDouble() * 2.0 - 1.0) * this.getBbWidth() * 0.5;

            this.level().addParticle(
                    new BlockParticleOption(ParticleTypes.BLOCK, block),
                    d0, d1, d2,
                    this.random.nextGaussian() * 0.07,
                    this.random.nextGaussian() * 0.07,
                    this.random.nextGaussian() * 0.07
            );
        }
        this.level().playLocalSound(
                this.getX(), this.getY(), this.getZ(),
                MLSounds.RUPTURE_BURST.value(),
                this.getSoundSource(),
                0.5F, this.random.nextFloat() * 0.2F + 0.85F, false
        );
    }
}
