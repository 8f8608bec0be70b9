/*
 * Defines a boss possessed-armor mob with GeckoLib animation, a stun state and summon timers that
 * sync to clients, and its own set of AI goals. tick() counts down the impale and summon cooldown
 * fields on both sides. customServerAiStep() counts down the synced stun and summon tick counters
 * on the server only. hurt() tries to stun the boss and then halves the damage on the server. The
 * two animation predicates read the synced stun flag and the animation id to choose clips, and
 * finalizeSpawn() replaces the default attributes with config values.
 */
package com.jalvenor.mythsandlegends.entity.enemy.boss;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.boss.IBoss;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedComboAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.StunLockGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.inquisitor.ImpaleAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.inquisitor.SummonMinionsGoal;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbstractPossessedArmor;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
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

public class PossessedArmorInquisitorEntity extends AbstractPossessedArmor implements IBoss {

    /**
     * Per-instance GeckoLib cache, handed back by getAnimatableInstanceCache().
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Loop clips (idle, walk, stun) repeat while they stay selected. Play clips run once per
     * start, which is why attackPredicate force-resets the attack clips.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE_INQUISITOR");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK_INQUISITOR");
    private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK_INQUISITOR");
    private static final RawAnimation ATTACK_COMBO_ANIM = RawAnimation.begin().thenPlay("ATTACK_COMBO_INQUISITOR");
    private static final RawAnimation IMPALE_ATTACK_ANIM = RawAnimation.begin().thenPlay("IMPALE_ATTACK_INQUISITOR");
    private static final RawAnimation SUMMON_ANIM = RawAnimation.begin().thenPlay("SUMMON_INQUISITOR");
    private static final RawAnimation STUN_ANIM = RawAnimation.begin().thenLoop("STUN_INQUISITOR");
    private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");
    /**
     * Synced keys let client-side animation predicates see the server's stun and summon state;
     * defineSynchedData gives each key its default.
     */
    private static final EntityDataAccessor<Integer> DATA_STUN_TICKS = SynchedEntityData.defineId(PossessedArmorInquisitorEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_SUMMON_TICKS = SynchedEntityData.defineId(PossessedArmorInquisitorEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_STUNNED = SynchedEntityData.defineId(PossessedArmorInquisitorEntity.class, EntityDataSerializers.BOOLEAN);

    //ATTACK COOLDOWNS
    public int IMPALE_COOLDOWN = 200;
    /**
     * Cooldown lengths in ticks: 200 ticks is 10 seconds at 20 ticks per second.
     */
    public int SUMMON_COOLDOWN = 220;
    /**
     * Live cooldown counters that tick() lowers by one until they reach zero. No code in this
     * class sets them, and they are not saved, so they start at 0 after a reload.
     */
    public int impaleCooldown;
    public int summonCooldown;

    //ANIMATION STATES
    public int IMPALE = 4;
    /**
     * Animation ids that both predicates compare against getAnimationId() to pick the impale and
     * summon clips.
     */
    public int SUMMON = 5;

    /**
     * The particle keyframe handler sets this, true only when the current effect keyframe is
     * "stun" and false for any other effect.
     */
    public boolean showStunParticle = false;

    public PossessedArmorInquisitorEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        this.xpReward = 75;
    }


    @Override
    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/possessed_armor_inquisitor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_inquisitor.png");
    }

    @Override
    public ResourceLocation getTextureLayerResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_inquisitor_damaged.png");
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // The stun counter starts at getBaseStunDuration() rather than zero, the summon counter
        // starts at 0, and the stunned flag starts false.
        pBuilder.define(DATA_STUN_TICKS, getBaseStunDuration());
        pBuilder.define(DATA_SUMMON_TICKS, 0);
        pBuilder.define(DATA_STUNNED, false);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // The flag is overwritten only when the key is present, so a tag without it keeps the
        // current value.
        if (pCompound.contains("IsStunned")) {
            this.setStunned(pCompound.getBoolean("IsStunned"));
        }
        // getInt returns 0 for a missing key, so a tag without StunTicks sets the counter to 0
        // instead of the base duration.
        this.setStunTicks(pCompound.getInt("StunTicks"));
        this.setSummonTicks(pCompound.getInt("SummonTicks"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        // Writes the three synced values under the same keys that readAdditionalSaveData reads
        // back.
        pCompound.putBoolean("IsStunned", this.isStunned());
        pCompound.putInt("StunTicks", this.getStunTicks());
        pCompound.putInt("SummonTicks", this.getSummonTicks());
    }

    /**
     * These are the registered defaults. setConfigAttributes() later overwrites six of them, while
     * movement speed, water movement efficiency and follow range keep these values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_DAMAGE)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_INQUISITOR_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_MOVEMENT)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_WATER_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.POSSESSED_ARMOR_FOLLOW_RANGE_INQUISITOR);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 is added before super.registerGoals(), so StunLockGoal outranks every goal
        // registered here, since a lower number means higher priority.
        this.goalSelector.addGoal(0, new StunLockGoal(this));
        super.registerGoals();
        // Impale and summon share priority 3, ranking them ahead of the priority-4 melee, combo
        // and chase goals.
        this.goalSelector.addGoal(3, new ImpaleAttackGoal(this));
        this.goalSelector.addGoal(3, new SummonMinionsGoal<>(this, 2, 2, 250, PossessedArmorEntity.class));
        this.goalSelector.addGoal(4, new AnimatedMeleeAttackGoal(this, 40, 15, 3.0f));
        this.goalSelector.addGoal(4, new AnimatedComboAttackGoal(this, 60, Set.of(18, 33), 4.5f));
        this.goalSelector.addGoal(4, new ChaseTargetGoal(this, false, 1.2));

    }

    @Override
    public void tick() {
        // Cooldowns count down in tick(), which runs on both client and server. The stun and
        // summon counters count down only in customServerAiStep and reach clients through synced
        // data.
        if (this.impaleCooldown > 0) {
            impaleCooldown--;
        }
        if (this.summonCooldown > 0) {
            summonCooldown--;
        }
        super.tick();
    }

    @Override
    protected void customServerAiStep() {
        // Each counter stops at 0 and never goes negative. Writing through entityData pushes the
        // new value to clients.
        if (this.getStunTicks() > 0) {
            this.setStunTicks(getStunTicks() - 1);
        }
        if (this.getSummonTicks() > 0) {
            this.setSummonTicks(getSummonTicks() - 1);
        }

        super.customServerAiStep();
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Applies the configured attributes and full configured health before the usual spawn
        // handling runs.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Server side: try to stun and halve incoming damage
        if(!this.level().isClientSide) {
            // tryApplyStun receives only the source, and it runs before halving. A 10-point hit
            // reaches super.hurt as 5, before armor. On the client the amount passes through
            // unchanged.
            MLEntityHelper.tryApplyStun(this, pSource);
            pAmount *= 0.5F;
        }
        return super.hurt(pSource, pAmount);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // The boss is never despawned for being far from players.
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    public void playSummonSound() {
        this.playSound(MLSounds.INQUISITOR_SUMMONING.value());
    }

    @Override
    public int getStunTicks() {
        return this.entityData.get(DATA_STUN_TICKS);
    }

    @Override
    public void setStunTicks(int pTicks) {
        this.entityData.set(DATA_STUN_TICKS, pTicks);
    }

    @Override
    public void setPhaseTransitionTicks(int ticks){}

    @Override
    public void setPlayCombatMusic(boolean value) {}

    @Override
    public SoundEvent getStunSound() {
        // The stun sound reuses the possessed-armor hurt sound.
        return MLSounds.POSSESSED_ARMOR_HURT.value();
    }

    @Override
    public void setPhase(int phase) {}

    @Override
    public boolean isStunned() {
        return this.entityData.get(DATA_STUNNED);
    }
    @Override
    public void setStunned(boolean isStun) {
        this.entityData.set(DATA_STUNNED, isStun);
    }

    public void setSummonTicks(int pTicks){
        this.entityData.set(DATA_SUMMON_TICKS, pTicks);
    }

    public int getSummonTicks(){
        return this.entityData.get(DATA_SUMMON_TICKS);
    }

    // ANIMATIONS
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {

        // Checks run in priority order: death, stun (only while the animation id is also 10),
        // impale, summon, then walk or idle. For example, a stunned boss with animation id 4 plays
        // the impale clip.
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        }

        if (this.isStunned() && this.getAnimationId() == 10) {
            return state.setAndContinue(STUN_ANIM);
        }

        if (this.getAnimationId() == IMPALE) {
            return state.setAndContinue(IMPALE_ATTACK_ANIM);
        }

        if (this.getAnimationId() == SUMMON) {
            return state.setAndContinue(SUMMON_ANIM);
        }

        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {

        // The attack controller stops while the boss is dead, stunned or summoning, so no swing
        // plays over those clips.
        if(this.isDeadOrDying() || this.isStunned() || this.getAnimationId() == SUMMON){
            return PlayState.STOP;
        }

        // Attack ticks must equal exactly 39, one below the 40 passed to AnimatedMeleeAttackGoal,
        // so the reset fires on a single tick and restarts the one-shot clip from its start. Every
        // other tick returns CONTINUE, letting the clip finish.
        if (this.getAnimationId() == 1 && this.isAlive() && this.getAttackTicks() == 39) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }

        // Uses the same single-tick reset for the combo, with 59 against the 60 passed to
        // AnimatedComboAttackGoal.
        if (this.getAnimationId() == 3 && this.isAlive() && this.getAttackTicks() == 59) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_COMBO_ANIM);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 5 ticks between clips, while the attack controller
        // uses 0 so attack clips switch in at once.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                .setParticleKeyframeHandler(state -> showStunParticle = state.getKeyframeData().getEffect().equals("stun"))
                .setSoundKeyframeHandler(state -> {
                    // A step sound plays only on "step" sound keyframes while the boss is on the
                    // ground, as a local sound with no distance delay.
                    if(state.getKeyframeData().getSound().equals("step") && this.onGround()){
                        this.level().playLocalSound(this.getOnPos(), MLSounds.POSSESSED_ARMOR_STEP.value(), SoundSource.HOSTILE, 1.0f ,1.0f, false);
                    }
                }));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void setConfigAttributes() {
        // Each getAttribute call finds its attribute because createAttributes registers all six
        // that are set here.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_ARMOR.get());
        this.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_ATTACK_KNOCKBACK.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE.get());
        // Health is set after max health is raised to the same configured value, so a new spawn
        // starts at full configured health instead of being clamped to the old maximum.
        this.setHealth((float) Config.POSSESSED_ARMOR_INQUISITOR_HEALTH.getAsDouble());
    }
}
