/*
 * A monster driven by a Brain rather than goals, animated through GeckoLib, that can switch into
 * an enraged state with stronger stats and faster animations. Each server tick runs the roar
 * countdown, then the brain, then OmecuaimeAi.updateActivity to pick the next activity from fresh
 * memories. Mode, enraged flag and held block live in synced entity data, so the client-side
 * animation predicates can read them, and they are also written to and read from NBT. The
 * animation predicates also read the animation id and attack tick counter inherited from MLEntity
 * to decide when attack clips restart.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;
import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.brain.OmecuaimeAi;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSensors;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class OmecuaimeEntity extends MLEntity {

    /**
     * One cache per entity instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache =  GeckoLibUtil.createInstanceCache(this);

    /**
     * The first three clips loop for as long as the movement predicate keeps choosing them; the
     * rest use thenPlay and run once per trigger.
     */
    private static final RawAnimation IDLE_ANIM =  RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK_ANIM =  RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation RUN_ANIM  =  RawAnimation.begin().thenLoop("RUN");
    private static final RawAnimation ATTACK_ANIM =  RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation RANGED_ANIM =  RawAnimation.begin().thenPlay("RANGED");
    private static final RawAnimation DEATH_ANIM =  RawAnimation.begin().thenPlay("DEATH");
    private static final RawAnimation ROAR_ANIM = RawAnimation.begin().thenPlay("ROAR");

    /**
     * Holds an OmecuaimeMode ordinal; getModeEnum indexes values() with it, so only 0 (LEFT_MELEE)
     * and 1 (RIGHT_RANGED) map to a mode.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE = SynchedEntityData.defineId(OmecuaimeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_ENRAGED = SynchedEntityData.defineId(OmecuaimeEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<BlockState> DATA_HELD_BLOCK = SynchedEntityData.defineId(OmecuaimeEntity.class, EntityDataSerializers.BLOCK_STATE);
    /**
     * These enrage values are written as attribute base values, replacing the configured ones
     * rather than adding to them.
     */
    private static final double ENRAGE_SPEED = 0.26D;
    private static final double ENRAGE_ARMOR = 6;
    private static final double ENRAGE_MELEE_DAMAGE = 16;
    private static final float ENRAGE_RANGE_DAMAGE = 14;
    private static final float RANGE_DAMAGE = 8;
    // Animation ids
    public static final int ROAR = 4;

    public OmecuaimeEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.xpReward = 37;
    }

    /**
     * Defaults registered for the entity type; finalizeSpawn later overwrites health, armor,
     * damage and knockback with config values, leaving movement speed, follow range and knockback
     * resistance at these defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.OMECUAIME_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.OMECUAIME_ARMOR)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.OMECUAIME_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.OMECUAIME_FOLLOW_RANGE)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.OMECUAIME_DAMAGE)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.OMECUAIME_ATTACK_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.OMECUAIME_KNOCKBACK_RESISTANCE);
    }

    @Override
    protected void registerGoals() {
        // The only goal; all walking, targeting and attacking come from the brain built in
        // makeBrain.
        this.goalSelector.addGoal(0, new FloatGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // These defaults are what a fresh entity starts with, and what readAdditionalSaveData
        // keeps when a key is absent.
        pBuilder.define(DATA_MODE, 0);
        pBuilder.define(DATA_ENRAGED, false);
        pBuilder.define(DATA_HELD_BLOCK, Blocks.AIR.defaultBlockState());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Missing keys read as 0 or false. Because DATA_ENRAGED starts false, loading an enraged
        // entity passes the transition check in setEnraged and reapplies the enrage base values.
        this.setMode(pCompound.getInt("Mode"));
        this.setEnraged(pCompound.getBoolean("Enraged"));
        this.roarTicksRemaining = pCompound.getInt("RoaringTicks");
        // Tag type 10 is a compound tag, so the held block is restored only when a compound was
        // saved.
        if (pCompound.contains("HeldBlock", 10)) {
            BlockState blockState = NbtUtils.readBlockState(this.level().holderLookup(Registries.BLOCK), pCompound.getCompound("HeldBlock"));
            this.setHeldBlock(blockState);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putInt("Mode", this.getMode());
        pCompound.putBoolean("Enraged", this.isEnraged());
        pCompound.putInt("RoaringTicks", this.roarTicksRemaining);
        // Always written, as air when nothing is held, so a reload always finds the compound.
        pCompound.put("HeldBlock", NbtUtils.writeBlockState(this.getHeldBlock()));
    }

    protected Brain.Provider<?> brainProvider() {
        return Brain.provider(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * The vanilla provider builds an empty brain with the listed sensors and memories, then
     * OmecuaimeAi adds its activities and behaviors to it.
     */
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return OmecuaimeAi.makeBrain(this.brainProvider().makeBrain(dynamic));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Brain<OmecuaimeEntity> getBrain() {
        return (Brain<OmecuaimeEntity>)super.getBrain();
    }

    /**
     * Sensors that fill the brain's memories each tick.
     */
    protected static final ImmutableList<? extends SensorType<? extends Sensor<? super OmecuaimeEntity>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.NEAREST_LIVING_ENTITIES,
            SensorType.NEAREST_PLAYERS,
            SensorType.HURT_BY,
            MLSensors.OMECUAIME_SENSOR.get()
    );

    /**
     * The brain is created with exactly these memory slots, so any memory OmecuaimeAi relies on
     * has to appear here.
     */
    protected static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.NEAREST_LIVING_ENTITIES,
            MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES,
            MemoryModuleType.NEAREST_VISIBLE_PLAYER,
            MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER,
            MemoryModuleType.LOOK_TARGET,
            MemoryModuleType.WALK_TARGET,
            MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE,
            MemoryModuleType.PATH,
            MemoryModuleType.ATTACK_TARGET,
            MemoryModuleType.ATTACK_COOLING_DOWN,
            MemoryModuleType.HURT_BY,
            MemoryModuleType.HURT_BY_ENTITY,
            MemoryModuleType.ROAR_TARGET,
            MLMemories.OMECUAIME_IS_ROARING.get(),
            MLMemories.OMECUAIME_RANGED_COOLDOWN.get(),
            MLMemories.OMECUAIME_MELEE_COOLDOWN.get()
    );

    @Override
    protected void customServerAiStep() {
        // Counts down to -1 and then stops, while isRoaring is true only above 0. Example:
        // setRoarTicks(3) gives 2, 1, 0 on the next three ticks, so roaring ends on the third,
        // then one more tick leaves -1.
        if (roarTicksRemaining >= 0) {
            setRoarTicks(roarTicksRemaining - 1);
        }
        this.level().getProfiler().push("omecuaimeBrain");
        // The brain ticks before updateActivity so the activity switch sees memories the sensors
        // and behaviors just updated.
        this.getBrain().tick((ServerLevel)this.level(), this);
        OmecuaimeAi.updateActivity(this);
        this.level().getProfiler().pop();
        super.customServerAiStep();
    }

    @Override
    protected void tickDeath() {
        // Replaces the usual death removal so the DEATH clip has 80 ticks to play; removal and the
        // entity event 60 broadcast, which LivingEntity handles on clients with poof particles,
        // happen only on the server.
        ++this.deathTime;
        if (this.deathTime == 80 && !this.level().isClientSide()) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isEnraged()) {
            // Enraged damage intake is scaled up: a 10-point hit becomes 15 before normal armor
            // and health handling in super.hurt.
            amount *= 1.5F;
        }
            return super.hurt(source, amount);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Config values are applied before the parent finalizeSpawn, so the spawn starts at full
        // configured health.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        // Only the exact same class counts as an ally; subclasses fall through to the parent
        // check.
        if (entity == this) {
            return true;
        } else if (entity.getClass() == this.getClass()) {
            return true;
        } else {
            return super.isAlliedTo(entity);
        }
    }


    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return MLSounds.OMECUAIME_AMBIENT.value();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MLSounds.OMECUAIME_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.OMECUAIME_DEATH.value();
    }

    /**
     * Public and not an override, so AI code outside the class can fetch the roar sound.
     */
    public SoundEvent getRoarSound() {
        return MLSounds.OMECUAIME_ROAR.value();
    }

    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.OMECUAIME_ATTACK.value());
    }

    public int getMode() {
        return this.entityData.get(DATA_MODE);
    }

    public void setMode(int mode) {
        this.entityData.set(DATA_MODE, mode);
    }

    public OmecuaimeMode getModeEnum() {
        // Maps the synced int to the enum by ordinal.
        return OmecuaimeMode.values()[this.getMode()];
    }

    public void setHeldBlock(BlockState block) {
        this.entityData.set(DATA_HELD_BLOCK, block);
    }

    public BlockState getHeldBlock() {
        return this.entityData.get(DATA_HELD_BLOCK);
    }

    public boolean isEnraged() {
        return this.entityData.get(DATA_ENRAGED);
    }

    public void setEnraged(boolean enraged) {
        // Base values change only on the false to true transition, so repeated calls do not reset
        // anything, and clearing the flag leaves the raised values in place.
        if (enraged && !this.isEnraged()) {
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(ENRAGE_SPEED);
            this.getAttribute(Attributes.ARMOR).setBaseValue(ENRAGE_ARMOR);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(ENRAGE_MELEE_DAMAGE);
        }
        this.entityData.set(DATA_ENRAGED, enraged);
    }

    public int getCurrentSwingDuration() {
        return 35;
    }

    /**
     * Kept outside synced data, so only the server, where customServerAiStep runs, counts it down;
     * it is saved as RoaringTicks.
     */
    private int roarTicksRemaining = 0;
    public void setRoarTicks(int pTicks) {
        roarTicksRemaining = pTicks;
    }

    public boolean isRoaring() {
        return roarTicksRemaining > 0;
    }

    public float getRangeDamage() {
        // Example: 8 normally, 14 once enraged; the melee equivalent is the ATTACK_DAMAGE
        // attribute instead.
        return this.isEnraged() ? ENRAGE_RANGE_DAMAGE : RANGE_DAMAGE;
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> event) {
        // Checked in priority order: death overrides everything, then an enraged roar, then idle
        // versus moving, where enraged movement plays RUN instead of WALK.
        if (this.isDeadOrDying()) {
            return event.setAndContinue(DEATH_ANIM);
        } else if (this.getAnimationId() == ROAR && isEnraged()) {
            return event.setAndContinue(ROAR_ANIM);
        } else if (!event.isMoving()) {
            return event.setAndContinue(IDLE_ANIM);
        } else {
            return this.isEnraged() ? event.setAndContinue(RUN_ANIM) : event.setAndContinue(WALK_ANIM);
        }
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> event) {
        // The attack controller stays silent during death or a roar. A melee clip starts only on
        // the tick when animation id 1 has attack ticks at 34, a ranged clip when id 2 has 59; the
        // forced reset lets the same clip replay from its start, and on every other tick the
        // current clip simply continues.
        if (this.isDeadOrDying() || this.getAnimationId() == ROAR) {
            return PlayState.STOP;
        } else if (this.getAnimationId() == 1 && this.getAttackTicks() == 34 && this.isAlive()) {
            event.getController().forceAnimationReset();
            return event.setAndContinue(ATTACK_ANIM);
        } else if (this.getAnimationId() == 2 && this.getAttackTicks() == 59 && this.isAlive()) {
            event.getController().forceAnimationReset();
            return event.setAndContinue(RANGED_ANIM);
        } else {
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void setConfigAttributes() {
        // Movement speed and follow range keep their createAttributes defaults; health is set
        // after the max so setHealth is not capped by the old maximum.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.OMECUAIME_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.OMECUAIME_ARMOR.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.OMECUAIME_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.OMECUAIME_ATTACK_KNOCKBACK.get());
        this.setHealth((float) Config.OMECUAIME_HEALTH.getAsDouble());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement blends over 5 ticks, while the attack controller uses 0 so attack clips snap in
        // on the exact tick the predicate starts them.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public LivingEntity getTarget(OmecuaimeEntity mob) {
        // Reads the ATTACK_TARGET memory of the given mob rather than this one, returning null
        // when the memory is empty.
        return mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null);
    }

    public void setAttackTarget(LivingEntity attackTarget) {
        // Clears the roar target and the unreachable-target marker along with setting the new
        // target, so the chase does not start with memories left from the previous one.
        this.getBrain().eraseMemory(MemoryModuleType.ROAR_TARGET);
        this.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, attackTarget);
        this.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
    }

    /**
     * Saved as its ordinal under Mode, so reordering these constants changes what existing saves
     * load as.
     */
    public enum OmecuaimeMode {
        LEFT_MELEE,
        RIGHT_RANGED
    }
}
