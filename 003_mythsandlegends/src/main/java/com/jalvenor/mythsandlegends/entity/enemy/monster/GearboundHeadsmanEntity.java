/*
 * Runs a dormant mob that wakes when the nearest player within 16 blocks is visible and neither in
 * creative nor spectator mode. It then spends 22 ticks activating, fights while active, and after
 * 160 consecutive ticks without such a player it stops and plays a 22-tick deactivation before
 * going dormant again. The active flag is synced entity data, while the activation, deactivation
 * and lost-sight counters are plain fields saved to and restored from NBT. tick advances this
 * state machine. Most AI goals are gated on being active with activation finished, and three
 * GeckoLib controllers show the dormant, activating, moving and attacking states.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.gearbound_headsman.InactiveGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.gearbound_headsman.SpinAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GearboundHeadsmanEntity extends MLEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation INACTIVE_ANIM = RawAnimation.begin().thenLoop("INACTIVE");
    private final RawAnimation ACTIVATING_ANIM = RawAnimation.begin().thenLoop("ACTIVATING");
    private final RawAnimation DEACTIVATING_ANIM = RawAnimation.begin().thenPlay("DEACTIVATING");
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation CHASE_ANIM = RawAnimation.begin().thenLoop("CHASING");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation SPIN_ATTACK_ANIM = RawAnimation.begin().thenLoop("SPIN_ATTACK");

    /**
     * Synced so that both sides read the same active state through isActive; it defaults to false
     * in defineSynchedData.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ACTIVE = SynchedEntityData.defineId(GearboundHeadsmanEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Written by the movement controller's particle keyframe handler: true when a keyframe's
     * effect is "steam", false for any other particle keyframe.
     */
    public boolean showSteamParticle = false;
    public static final int SPIN = 3;
    /**
     * Ticks counted down after waking; while above zero the mob only plays the activating clip and
     * its gated goals stay off.
     */
    private static final int ACTIVATION_TIME = 22;
    /**
     * Consecutive ticks without a qualifying player before deactivation: 160 ticks is 8 seconds at
     * 20 ticks per second.
     */
    private static final int DEACTIVATION_TIME = 160;
    private int activationTicks;                // Time left to complete activation animation
    /**
     * Set to 22 by deactivate. While it is above zero, tick returns right after decrementing it,
     * and activationPredicate plays the deactivating clip.
     */
    public int deactivationTicks;
    private int lostSightTicks = 0;
    /**
     * Counts down once per tick, but not during deactivation because tick returns before reaching
     * it.
     */
    public int spinCooldown = 250;

    public GearboundHeadsmanEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.GEARBOUND_HEADSMAN_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.GEARBOUND_HEADSMAN_DAMAGE)
                .add(Attributes.ARMOR, DefaultMobAttributes.GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.GEARBOUND_HEADSMAN_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.GEARBOUND_HEADSMAN_FOLLOW_RANGE)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE);
    }

    @Override
    protected void registerGoals() {
        // INFO: super.registerGoals() is not called, so none of the MLEntity AI goals are added
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // InactiveGoal and SpinAttackGoal carry no active check here, so their own conditions
        // alone decide when they run.
        this.goalSelector.addGoal(3, new InactiveGoal(this));
        this.goalSelector.addGoal(4, new SpinAttackGoal(this, 3.0F,3.0D));
        // Each anonymous subclass below adds the same gate: the goal may only start once the mob
        // is active and its activation countdown has reached zero.
        this.goalSelector.addGoal(5, new AnimatedMeleeAttackGoal(this, 20, 8, 3.5F) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
        this.goalSelector.addGoal(5, new ChaseTargetGoal(this, false, 1.45D) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.2D) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
        // Ungated, so taking damage can set a target even while the mob is dormant or activating.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            @Override
            public boolean canUse() {
                return super.canUse() && GearboundHeadsmanEntity.this.isActive() && GearboundHeadsmanEntity.this.getActivationTicks() == 0;
            }
        });
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_IS_ACTIVE, false);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Missing keys read as false or 0, so older or blank tags load as a dormant mob with all
        // counters cleared.
        this.setActive(pCompound.getBoolean("IsActive"));
        this.setActivationTicks(pCompound.getInt("ActivationTicks"));
        this.lostSightTicks = pCompound.getInt("LostSightTicks");
        this.deactivationTicks = pCompound.getInt("DeactivationTicks");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("IsActive", this.isActive());
        pCompound.putInt("ActivationTicks", this.getActivationTicks());
        pCompound.putInt("LostSightTicks", this.lostSightTicks);
        pCompound.putInt("DeactivationTicks", this.deactivationTicks);
    }

    @Override
    public void tick() {
        // Base ticking runs first, and the early returns below only skip this class's state
        // machine.
        super.tick();

        // Deactivation is done regardless of isActive status
        if (this.deactivationTicks > 0) {
            this.deactivationTicks--;
            return;
        }

        if (this.spinCooldown > 0) {
            this.spinCooldown--;
        }

        // Only the single nearest player within 16 blocks is considered; creative, spectator and
        // line-of-sight checks come after.
        Player player = this.level().getNearestPlayer(this, 16.0D);

        // A dormant mob only checks whether to wake; the countdown starts on the next tick after
        // activate sets it to 22.
        if (!this.isActive()) {
            if (player != null && this.hasLineOfSight(player) && !player.isCreative() && !player.isSpectator()) {
                this.activate(player);
            }
            return;
        }

        // While winding up, lost sight is not counted; for example, 22 goes down to 0 after 22
        // ticks, and normal checks resume on the tick after that.
        if (this.getActivationTicks() > 0) {
            this.setActivationTicks(this.getActivationTicks() - 1);
            return;
        }

        // Deactivate once no visible player has been within 16 blocks for DEACTIVATION_TIME ticks
        if (player != null && this.hasLineOfSight(player) && !player.isCreative() && !player.isSpectator()) {
            // Resetting here means deactivation needs 160 ticks in a row without a player, not 160
            // in total.
            this.lostSightTicks = 0;
        } else {
            this.lostSightTicks++;
            // For example, a player who stays out of sight for 160 straight ticks triggers
            // deactivate, which also resets this counter.
            if (this.lostSightTicks >= DEACTIVATION_TIME) {
                this.deactivate();
            }
        }
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Configured values are applied before super.finalizeSpawn, so newly spawned mobs use them
        // in place of the createAttributes defaults.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        if (entity == this) {
            return true;
        }

        // Uses exact class equality, so every other headsman counts as an ally but subclasses do
        // not.
        if (entity.getClass() == this.getClass()) {
            return true;
        }

        if (super.isAlliedTo(entity)) {
            return true;
        }

        return false;
    }

    /**
     * The waking player becomes the target at once, without waiting for the target selector.
     */
    public void activate(Player player) {
        this.playActivationSound();
        this.setActive(true);
        this.setActivationTicks(ACTIVATION_TIME);
        this.setTarget(player);
    }

    /**
     * Clears target, path and countdowns so that no goal keeps the mob moving, then starts the
     * 22-tick deactivation used by tick and activationPredicate.
     */
    public void deactivate() {
        this.setActive(false);
        this.setActivationTicks(0);
        this.lostSightTicks = 0;
        this.setTarget(null);
        this.getNavigation().stop();
        this.deactivationTicks = 22;
    }

    public void setActive(boolean pActive) {
        this.entityData.set(DATA_IS_ACTIVE, pActive);
    }

    /**
     * Read from synced data, so animation predicates and goal gates see the same flag.
     */
    public boolean isActive() {
        return this.getEntityData().get(DATA_IS_ACTIVE);
    }

    public void setActivationTicks(int pTicks) {
        this.activationTicks = pTicks;
    }

    public int getActivationTicks() {
        return this.activationTicks;
    }

    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.GEARBOUND_HEADSMAN_ATTACK.value());
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return MLSounds.GEARBOUND_HEADSMAN_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.GEARBOUND_HEADSMAN_DEATH.value();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // Returns null while dormant or activating, so the mob makes no ambient sound until it is
        // fully awake.
        return (this.isActive() && this.getActivationTicks() == 0) ? MLSounds.GEARBOUND_HEADSMAN_AMBIENT.value() : null;
    }

    public void playActivationSound() {
        this.playSound(MLSounds.GEARBOUND_HEADSMAN_ACTIVATION.value());
    }

    /**
     * Priority is deactivating clip, then dormant clip; an active mob returns STOP so the movement
     * controller takes over.
     */
    PlayState activationPredicate(AnimationState<?> state) {
        if (this.deactivationTicks > 0) {
            return state.setAndContinue(DEACTIVATING_ANIM);
        } else if (!this.isActive()) {
            return state.setAndContinue(INACTIVE_ANIM);
        }
        return PlayState.STOP;
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Order decides the clip: activating first, then chasing when running (isRunning is
        // inherited), then walking, then idle; a dormant mob plays no movement clip.
        if (this.getActivationTicks() > 0) {
            return state.setAndContinue(ACTIVATING_ANIM);
        } else if (this.isActive() && state.isMoving() && this.isRunning()) {
            return state.setAndContinue(CHASE_ANIM);
        } else if (this.isActive() && state.isMoving()) {
            return state.setAndContinue(WALK_ANIM);
        } else if (this.isActive()) {
            return state.setAndContinue(IDLE_ANIM);
        }

        return PlayState.STOP;
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying() || !this.isActive()) {
            return PlayState.STOP;
        }
        // Same once-per-swing trigger as other mobs, here on attack tick 19; the forced reset lets
        // the play-once clip restart.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive() && this.isActive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void setConfigAttributes() {
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.GEARBOUND_HEADSMAN_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.GEARBOUND_HEADSMAN_DAMAGE.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE.get());
        // Current health is set after the max-health base so the mob starts at the configured full
        // health; raising the maximum alone leaves health unchanged.
        this.setHealth((float) Config.GEARBOUND_HEADSMAN_HEALTH.getAsDouble());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Snaps with a 0-tick transition, so dormant and deactivating poses switch without
        // blending.
        controllers.add(new AnimationController<>(this, "activationController", 0, this::activationPredicate));
        controllers.add(new AnimationController<>(this, "movementController", 2, this::movementPredicate).setParticleKeyframeHandler((e) -> this.showSteamParticle = e.getKeyframeData().getEffect().equals("steam")));
        // The looping spin clip is not chosen by attackPredicate; it plays only when triggered by
        // the name "spin" on this controller.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate).triggerableAnim("spin", SPIN_ATTACK_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
