/*
 * A large freezing melee monster with a synced sleeping flag that is saved with the entity and
 * drives its sleep animation. Melee hits add capped frost ticks to living targets before normal
 * damage is dealt. Its own powder-snow freezing is turned off, and it counts any entity of exactly
 * its class as an ally. On death it runs a 25-tick death animation before the server removes it.
 * Config values replace the registered attribute defaults at spawn.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.karakondjul.SleepGoal;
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KarakondjulEntity extends MLEntity {
    private final AnimatableInstanceCache geoCache;
    private final RawAnimation IDLE_ANIM;
    private final RawAnimation WALK_ANIM;
    private final RawAnimation RUN_ANIM;
    private final RawAnimation ATTACK_ANIM;
    /**
     * Animations are built once per entity; thenPlay entries run once, thenLoop entries repeat.
     */
    private final RawAnimation SLEEP_ANIM_ANIM;
    private final RawAnimation DEATH_ANIM;
    public final int SLEEP = 3;
    /**
     * Synced sleeping flag; SleepGoal and the movement animation predicate share it, and it is
     * saved as "IsSleeping".
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_SLEEPING;

    public KarakondjulEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.geoCache = GeckoLibUtil.createInstanceCache(this);
        this.IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
        this.WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
        this.RUN_ANIM = RawAnimation.begin().thenLoop("RUN");
        this.ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
        this.SLEEP_ANIM_ANIM = RawAnimation.begin().thenLoop("SLEEP");
        this.DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");
        this.xpReward = 37;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, DefaultMobAttributes.KARAKONDJUL_HEALTH).add(Attributes.ARMOR, DefaultMobAttributes.KARAKONDJUL_ARMOR).add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.KARAKONDJUL_ARMOR_TOUGHNESS).add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.KARAKONDJUL_DAMAGE).add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.KARAKONDJUL_MOVEMENT).add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.KARAKONDJUL_FOLLOW_RANGE).add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.KARAKONDJUL_KNOCKBACK_RESISTANCE);
    }

    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Sleep, melee and chase share priority 4, so the control flags each goal declares decide
        // which can run together.
        this.goalSelector.addGoal(4, new SleepGoal(this));
        this.goalSelector.addGoal(4, new AnimatedMeleeAttackGoal(this, 20, 3, 3.0F));
        this.goalSelector.addGoal(4, new ChaseTargetGoal(this, false, 1.6));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.2));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, (new HurtByTargetGoal(this, new Class[0])).setAlertOthers(new Class[]{KarakondjulEntity.class}));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
        // Each goal's final argument is mustSee, so players and animals are only targeted while
        // visible.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Animal.class, true));
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_IS_SLEEPING, false);
    }

    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.setIsSleeping(compound.getBoolean("IsSleeping"));
    }

    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("IsSleeping", this.getIsSleeping());
    }

    /**
     * Replaces the default death countdown: after 25 ticks the server broadcasts event 60, which
     * the base LivingEntity handling turns into death poof particles, and removes the entity as
     * killed. The isRemoved check stops this from repeating if the tick runs again before removal
     * finishes.
     */
    protected void tickDeath() {
        ++this.deathTime;
        if (this.deathTime >= 25 && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(RemovalReason.KILLED);
        }

    }

    /**
     * Id 69 spawns healing particles; every id, including 69, is then passed on to the superclass
     * handling.
     */
    public void handleEntityEvent(byte id) {
        if (id == 69) {
            MLParticleGeneratorHelper.generateHealingParticles(this.level(), this);
        }

        super.handleEntityEvent(id);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    /**
     * Frost is applied before super.doHurtTarget, so it is added even if the hit itself deals no
     * damage.
     */
    public boolean doHurtTarget(Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            this.applyFreezingEffect(livingEntity);
        }

        return super.doHurtTarget(entity);
    }

    /**
     * Keeps the entity from building up frost from powder snow.
     */
    public boolean canFreeze() {
        return false;
    }

    /**
     * Only an exact class match counts, so subclasses of this entity are not allies by this rule;
     * other entities fall back to the superclass team check.
     */
    public boolean isAlliedTo(Entity entity) {
        if (entity == this) {
            return true;
        } else if (entity.getClass() == this.getClass()) {
            return true;
        } else {
            return super.isAlliedTo(entity) ? true : false;
        }
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return (SoundEvent)MLSounds.KARAKONDJUL_AMBIENT.value();
    }

    @NotNull
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return (SoundEvent)MLSounds.KARAKONDJUL_HURT.value();
    }

    @NotNull
    protected SoundEvent getDeathSound() {
        return (SoundEvent)MLSounds.KARAKONDJUL_DEATH.value();
    }

    public void setIsSleeping(boolean isSleeping) {
        this.entityData.set(DATA_IS_SLEEPING, isSleeping);
    }

    public boolean getIsSleeping() {
        return this.entityData.get(DATA_IS_SLEEPING);
    }

    /**
     * Death takes priority over sleep, and sleep over movement. While moving, the run animation is
     * chosen when isRunning reports true and the walk animation otherwise; when still, it idles.
     */
    public PlayState movementPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return state.setAndContinue(this.DEATH_ANIM);
        } else if (this.getIsSleeping()) {
            return state.setAndContinue(this.SLEEP_ANIM_ANIM);
        } else {
            return state.isMoving() && this.isRunning() ? state.setAndContinue(this.RUN_ANIM) : (state.isMoving() ? state.setAndContinue(this.WALK_ANIM) : state.setAndContinue(this.IDLE_ANIM));
        }
    }

    /**
     * Restarts the attack only on the tick where animation id 1 coincides with attack tick 19.
     * Unlike the movement controller, this one stops entirely on death.
     */
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        } else {
            if (this.getAnimationId() == 1 && this.getAttackTicks() == 19) {
                state.getController().forceAnimationReset();
                return state.setAndContinue(this.ATTACK_ANIM);
            }

            return PlayState.CONTINUE;
        }
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController(this, "attackController", 0, this::attackPredicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Movement speed and follow range keep their registered defaults; only these five attributes
     * come from config. Health is then set to the new maximum so the entity spawns at full health.
     */
    public void setConfigAttributes() {
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue((Double)Config.KARAKONDJUL_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue((Double)Config.KARAKONDJUL_ARMOR.get());
        this.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue((Double)Config.KARAKONDJUL_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue((Double)Config.KARAKONDJUL_DAMAGE.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue((Double)Config.KARAKONDJUL_KNOCKBACK_RESISTANCE.get());
        this.setHealth((float)Config.KARAKONDJUL_HEALTH.getAsDouble());
    }

    // Adds frost ticks to the target, capped at the amount needed to be fully frozen
    void applyFreezingEffect(LivingEntity target) {
        // For example, with 100 current ticks and a freeze threshold of 140, 100 + 60 = 160 is
        // clamped to 140. A target already above the threshold is lowered to it.
        int current = target.getTicksFrozen();
        int max = target.getTicksRequiredToFreeze();
        int freezeAmount = 60;
        target.setTicksFrozen(Math.min(current + freezeAmount, max));
    }

    static {
        DATA_IS_SLEEPING = SynchedEntityData.defineId(KarakondjulEntity.class, EntityDataSerializers.BOOLEAN);
    }
}
