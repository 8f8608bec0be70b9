/*
 * A zombie-like melee monster that, instead of taking a hit that would bring it to 10% health or
 * below, is pinned at exactly 10% and switches into a synced stasis state. While in stasis it
 * ignores all damage. Fire damage, damage that bypasses invulnerability, being on fire, Weakness
 * or Spirit Suppression keep it from entering stasis. Once the synced claimed-soul flag is set,
 * tick shuts off its AI, sends particle events every 5 ticks and removes it after 100 ticks. Two
 * GeckoLib controllers read the same flags and counters to choose the idle, stasis, despawn and
 * attack animations.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi.JiangshiJumpChaseGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi.JiangshiMoveControl;
import com.jalvenor.mythsandlegends.entity.ai.goal.jiangshi.JiangshiStasisGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLEffects;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JiangshiEntity extends MLEntity {
    private final AnimatableInstanceCache geoCache;
    private final RawAnimation IDLE_ANIM;
    private final RawAnimation STASIS_ANIM;
    private final RawAnimation ATTACK_ANIM;
    private final RawAnimation DESPAWN_ANIM;
    /**
     * Player UUID saved under "TargetPlayer" and exposed through the getter and setter. Null means
     * none; it is written to save data only when non-null.
     */
    private UUID targetPlayerUUID;
    /**
     * Ticks counted since the soul was claimed. It is not saved, so after a reload the 100-tick
     * countdown starts again from 0 while HasClaimedSoul persists. A value above 0 also switches
     * movementPredicate to the despawn animation.
     */
    private int claimedSoulTick;
    /**
     * Synced flags created in the static block and given a default of false in defineSynchedData.
     * Both the server logic and the client animation predicates read them.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_IN_STASIS;
    private static final EntityDataAccessor<Boolean> DATA_HAS_CLAIMED_SOUL;

    public JiangshiEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.geoCache = GeckoLibUtil.createInstanceCache(this);
        this.IDLE_ANIM = RawAnimation.begin().thenLoop("jiangshi.idle");
        this.STASIS_ANIM = RawAnimation.begin().thenLoop("jiangshi.stasis");
        this.ATTACK_ANIM = RawAnimation.begin().thenPlay("jiangshi.attack");
        this.DESPAWN_ANIM = RawAnimation.begin().thenPlay("jiangshi.despawn");
        this.moveControl = new JiangshiMoveControl(this);
        this.xpReward = 9;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, DefaultMobAttributes.JIANGSHI_HEALTH).add(Attributes.ARMOR, DefaultMobAttributes.JIANGSHI_ARMOR).add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.JIANGSHI_DAMAGE).add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.JIANGSHI_MOVEMENT).add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.JIANGSHI_FOLLOW_RANGE);
    }

    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new JiangshiStasisGoal(this));
        this.goalSelector.addGoal(2, new AnimatedMeleeAttackGoal(this, 10, 5, 1.5F));
        // Shares priority 2 with the melee goal, so the flags each goal declares decide whether
        // they can run together.
        this.goalSelector.addGoal(2, new JiangshiJumpChaseGoal(this, 1.6));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, (float) DefaultMobAttributes.JIANGSHI_FOLLOW_RANGE));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // When hurt, it targets the attacker and alerts nearby mobs of its own type; the empty
        // array excludes no class.
        this.targetSelector.addGoal(1, (new HurtByTargetGoal(this, new Class[0])).setAlertOthers(new Class[0]));
        // Only targets players within 4 blocks vertically
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, (livingEntity) -> Math.abs(livingEntity.getY() - this.getY()) <= 4.0D));
        // The boolean is mustSee, so golems are only picked when visible, unlike the player goal
        // above, which passes false for both mustSee and mustReach.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, IronGolem.class, true));
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_IS_IN_STASIS, false);
        builder.define(DATA_HAS_CLAIMED_SOUL, false);
    }

    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.setInStasis(compound.getBoolean("IsInStasis"));
        this.setHasClaimedSoul(compound.getBoolean("HasClaimedSoul"));
        if (compound.hasUUID("TargetPlayer")) {
            this.targetPlayerUUID = compound.getUUID("TargetPlayer");
        }

    }

    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("IsInStasis", this.isInStasis());
        compound.putBoolean("HasClaimedSoul", this.hasClaimedSoul());
        if (this.targetPlayerUUID != null) {
            compound.putUUID("TargetPlayer", this.targetPlayerUUID);
        }

    }

    /**
     * Claimed-soul handling runs after the normal tick. Target, navigation and AI are cleared
     * again on every tick, so nothing else can restart them during the countdown. For example, the
     * claimedSoulTick value reaches 100 after 100 ticks, which is about 5 seconds at 20 ticks per
     * second, and the entity is then discarded with ground particles.
     */
    public void tick() {
        super.tick();
        if (this.hasClaimedSoul()) {
            this.setTarget(null);
            this.getNavigation().stop();
            this.setNoAi(true);
            if (this.tickCount % 5 == 0) {
                // Event id 69 is handled in handleEntityEvent, which spawns healing particles on
                // the receiving side.
                this.level().broadcastEntityEvent(this, (byte)69);
            }

            ++this.claimedSoulTick;
            if (this.claimedSoulTick >= 100) {
                MLParticleGeneratorHelper.generateEntitySpawnFromGroundParticles(this.level(), this);
                this.discard();
            }
        }

    }

    /**
     * The stasis check uses raw incoming damage before armor. For example, with max health 40 the
     * threshold is 4; at 10 health, a 7-damage hit would leave 3, so health is set to 4, stasis
     * begins and false reports that no damage was dealt. Once in stasis, every later hit goes to
     * super.hurt, which isInvulnerableTo then blocks.
     */
    public boolean hurt(DamageSource source, float amount) {
        float currentHealth = this.getHealth();
        float tenPercentHealth = this.getMaxHealth() * 0.1F;
        float postDamageHealth = currentHealth - amount;
        // Damage that would drop health to 10% or below puts the entity into stasis instead
        if (postDamageHealth <= tenPercentHealth && this.canEnterStasis(source) && !this.isInStasis()) {
            this.setInStasis(true);
            this.setHealth(tenPercentHealth);
            return false;
        } else {
            return super.hurt(source, amount);
        }
    }

    /**
     * Stasis is refused while a stasis-breaking effect is active, and for fire damage or damage
     * tagged to bypass invulnerability. Such hits pass through to normal damage and can kill.
     */
    public boolean canEnterStasis(DamageSource source) {
        return !this.hasStasisBreakingEffect() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && !source.is(DamageTypeTags.IS_FIRE);
    }

    /**
     * Checks the same three conditions as hasStasisBreakingEffect, in a different order.
     */
    public boolean isStasisBroken() {
        return this.isOnFire() || this.hasEffect(MLEffects.SPIRIT_SUPPRESSION) || this.hasEffect(MobEffects.WEAKNESS);
    }

    public boolean hasStasisBreakingEffect() {
        return this.hasEffect(MLEffects.SPIRIT_SUPPRESSION) || this.hasEffect(MobEffects.WEAKNESS) || this.isOnFire();
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    public void handleEntityEvent(byte id) {
        if (id == 69) {
            MLParticleGeneratorHelper.generateHealingParticles(this.level(), this);
        }

        super.handleEntityEvent(id);
    }

    /**
     * Sets vertical speed to the jump power and leaves horizontal velocity unchanged. hasImpulse
     * marks the velocity change, and the NeoForge living-jump event still fires.
     */
    public void jumpFromGround() {
        Vec3 vec3 = this.getDeltaMovement();
        this.setDeltaMovement(vec3.x, (double)this.getJumpPower(), vec3.z);
        this.hasImpulse = true;
        CommonHooks.onLivingJump(this);
    }

    protected boolean canRide(Entity vehicle) {
        return false;
    }

    /**
     * Replaces the inherited check completely: outside stasis this returns false for every source,
     * and inside stasis it returns true for every source.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return this.isInStasis();
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ZOMBIE_HURT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }

    public void setInStasis(boolean inStasis) {
        this.entityData.set(DATA_IS_IN_STASIS, inStasis);
    }

    public boolean isInStasis() {
        return this.entityData.get(DATA_IS_IN_STASIS);
    }

    public int getJumpDelay() {
        // A random delay of 10 to 19 ticks inclusive.
        return this.random.nextInt(10) + 10;
    }

    public void setTargetPlayer(UUID uuid) {
        this.targetPlayerUUID = uuid;
    }

    public UUID getTargetPlayer() {
        return this.targetPlayerUUID;
    }

    public boolean hasClaimedSoul() {
        return this.entityData.get(DATA_HAS_CLAIMED_SOUL);
    }

    public void setHasClaimedSoul(boolean claimedSoul) {
        this.entityData.set(DATA_HAS_CLAIMED_SOUL, claimedSoul);
    }

    /**
     * Checked in order: dying stops the animation, a running soul countdown plays the despawn
     * animation, and stasis plays its loop only when the animation id is also 10. Every other case
     * falls back to idle.
     */
    public PlayState movementPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        } else if (this.claimedSoulTick > 0) {
            return state.setAndContinue(this.DESPAWN_ANIM);
        } else {
            return this.isInStasis() && this.getAnimationId() == 10 ? state.setAndContinue(this.STASIS_ANIM) : state.setAndContinue(this.IDLE_ANIM);
        }
    }

    /**
     * Plays the attack once only on the tick where animation id 1 coincides with attack tick 19.
     * forceAnimationReset lets back-to-back attacks restart it. On other ticks CONTINUE keeps
     * whatever is playing. Dying or stasis stops this controller.
     */
    public PlayState attackPredicate(AnimationState<?> state) {
        if (!this.isDeadOrDying() && !this.isInStasis()) {
            if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
                state.getController().forceAnimationReset();
                return state.setAndContinue(this.ATTACK_ANIM);
            } else {
                return PlayState.CONTINUE;
            }
        } else {
            return PlayState.STOP;
        }
    }

    /**
     * Runs at spawn, so config values override the registered defaults, and health is reset to the
     * new maximum.
     */
    public void setConfigAttributes() {
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue((Double)Config.JIANGSHI_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue((Double)Config.JIANGSHI_ARMOR.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue((Double)Config.JIANGSHI_DAMAGE.get());
        this.setHealth((float)Config.JIANGSHI_HEALTH.getAsDouble());
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 5 ticks; the attack controller has 0, so the attack
        // starts immediately.
        controllers.add(new AnimationController(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController(this, "attackController", 0, this::attackPredicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    static {
        DATA_IS_IN_STASIS = SynchedEntityData.defineId(JiangshiEntity.class, EntityDataSerializers.BOOLEAN);
        DATA_HAS_CLAIMED_SOUL = SynchedEntityData.defineId(JiangshiEntity.class, EntityDataSerializers.BOOLEAN);
    }
}
