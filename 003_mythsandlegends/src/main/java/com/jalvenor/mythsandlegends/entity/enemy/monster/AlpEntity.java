/*
 * Defines an amphibious, sun-averse monster that steals an item from a player and runs off with
 * it. Two synced flags, running and has-stolen, carry its state: the panic goal sets running, the
 * steal goal sets has-stolen, and both are saved to NBT and read back. On the client,
 * movementPredicate reads the flags to pick a looping animation, and step sounds come from
 * animation keyframes instead of the vanilla step hook. Health comes from config when the spawn is
 * finalized, and any item held in the main hand is dropped on death.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.alp.StealItemAndFleeFromPlayerGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AlpEntity extends MLEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // Animations
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation SWIM_ANIM = RawAnimation.begin().thenLoop("SWIM");
    private final RawAnimation RUN_TARGET_ANIM = RawAnimation.begin().thenLoop("RUN_TARGET");
    private final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("RUN");
    private final RawAnimation DEATH_ANIM = RawAnimation.begin().thenLoop("DEATH");

    // State
    private static final EntityDataAccessor<Boolean> DATA_RUNNING = SynchedEntityData.defineId(AlpEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced flag that mutes ambient sounds and switches the run animation from RUN_TARGET to RUN
     * once set.
     */
    private static final EntityDataAccessor<Boolean> DATA_HAS_STOLEN = SynchedEntityData.defineId(AlpEntity.class, EntityDataSerializers.BOOLEAN);

    public AlpEntity(EntityType<? extends Monster> entityType, Level level)
    {
        super(entityType, level);
        // A malus of 0 makes water cells cost the same as land, and the amphibious navigation lets
        // paths go through and under water instead of around it.
        this.setPathfindingMalus(PathType.WATER, 0F);
        navigation = new AmphibiousPathNavigation(this, level());
        this.xpReward = 4;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // Attack damage is fixed at 2.0 rather than read from the defaults, and water movement
        // efficiency 0.5 softens the usual drag in water.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.ALP_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.ALP_MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.ALP_FOLLOW_RANGE)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 0.5);
    }

    protected void registerGoals()
    {
        // Lower numbers win in the goal selector, so avoiding and fleeing sunlight takes
        // precedence over stealing, and stealing over swimming, panicking or wandering.
        this.goalSelector.addGoal(0, new RestrictSunGoal(this));
        this.goalSelector.addGoal(1, new FleeSunGoal(this, 1.0D));
        this.goalSelector.addGoal(2, new StealItemAndFleeFromPlayerGoal(this));
        this.goalSelector.addGoal(3, new RandomSwimmingGoal(this, 2.0, 1));
        // The anonymous subclass exists only to raise the running flag while panicking and clear
        // it when the panic ends, which movementPredicate turns into a run animation.
        this.goalSelector.addGoal(4, new PanicGoal(this, 1.5D)
        {
            public void start()
            {
                AlpEntity.this.setRunning(true);
                super.start();
            }
            public void stop()
            {
                AlpEntity.this.setRunning(false);
                super.stop();
            }
        });
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.5D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, 6F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    protected void defineSynchedData(SynchedEntityData.Builder pBuilder)
    {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_RUNNING, false);
        pBuilder.define(DATA_HAS_STOLEN, false);
    }

    public void readAdditionalSaveData(CompoundTag pCompound)
    {
        super.readAdditionalSaveData(pCompound);
        // IsRunning is applied only when the key exists, so an entity saved without it keeps the
        // default false; a missing HasStolen also reads as false because getBoolean returns false
        // for absent keys.
        if (pCompound.contains("IsRunning")) {
            this.setRunning(pCompound.getBoolean("IsRunning"));
        }
        this.setHasStolen(pCompound.getBoolean("HasStolen"));
    }

    public void addAdditionalSaveData(CompoundTag pCompound)
    {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("IsRunning", this.isRunning());
        pCompound.putBoolean("HasStolen", this.hasStolen());
    }

    public void aiStep()
    {
        // Checked before super.aiStep so that every tick in sunlight restarts a 2-second burn,
        // keeping the alp alight for as long as it stays in the sun.
        boolean flag = this.isSunBurnTick();
        if (flag) {
            this.igniteForSeconds(2.0F);
        }
        super.aiStep();
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData) {
        // Config values are applied here, when the spawn is finalized, so a change to the config
        // affects alps spawned afterwards.
        setConfigAttributes();
        return super.finalizeSpawn(pLevel, pDifficulty, pSpawnType, pSpawnGroupData);
    }

    public void die(DamageSource pDamageSource) {
        ItemStack itemstack = this.getMainHandItem();
        // The drop is made only on the server, where item entities are created, and only when a
        // held item exists, so a stolen item returns to the world when the alp dies.
        if (!this.level().isClientSide && !itemstack.isEmpty()) {
            this.spawnAtLocation(itemstack);
        }
        super.die(pDamageSource);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Drowning is the only damage type ignored; this suits a mob that paths underwater.
        return source.is(DamageTypeTags.IS_DROWNING);
    }

    @Nullable
    protected SoundEvent getAmbientSound()
    {
        // A null ambient sound means silence, so an alp carrying loot makes no ambient noise.
        if (this.hasStolen()) return null;
        return MLSounds.ALP_AMBIENT.value();
    }

    protected SoundEvent getDeathSound()
    {
        return MLSounds.ALP_DEATH.value();
    }

    /**
     * Left empty so that walking makes no vanilla step sound; the step keyframe handler in
     * registerControllers plays ALP_STEP instead.
     */
    protected void playStepSound(BlockPos pPos, BlockState pBlock) {}

    public void setRunning(boolean running) {
        this.entityData.set(DATA_RUNNING, running);
    }

    public boolean isRunning() {
        return this.entityData.get(DATA_RUNNING);
    }

    public void setHasStolen(boolean hasStolen) {
        this.entityData.set(DATA_HAS_STOLEN, hasStolen);
    }

    public boolean hasStolen() {
        return this.entityData.get(DATA_HAS_STOLEN);
    }

    /**
     * Checks run in order and the first match wins: death, then swimming (running or moving while
     * underwater), then running with loot (RUN), running without it (RUN_TARGET), and finally walk
     * or idle. For example, an alp that is running with has-stolen set, on land, gets RUN.
     */
    public PlayState movementPredicate(AnimationState<?> state)
    {
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        }

        if ((this.isRunning() || state.isMoving()) && this.isUnderWater()) {
            return state.setAndContinue(SWIM_ANIM);
        }

        if (this.isRunning() && this.hasStolen()) {
            return state.setAndContinue(RUN_ANIM);
        }
        else if (this.isRunning()) {
            return state.setAndContinue(RUN_TARGET_ANIM);
        } else {
            return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
        }
    }

    public PlayState attackPredicate(AnimationState<?> state)
    {
        return PlayState.STOP;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // A single controller with a 5-tick blend between animations; the sound handler plays the
        // step sound locally, and only while the alp is on the ground, so keyframes reached
        // mid-air or while swimming stay silent.
        controllers.add(new AnimationController<>(this, "controller", 5, this::movementPredicate).setSoundKeyframeHandler(state -> {
            if (state.getKeyframeData().getSound().equals("step")) {
                if (this.onGround()) {
                    level().playLocalSound(
                            this.getOnPos(),
                            MLSounds.ALP_STEP.value(),
                            SoundSource.HOSTILE,
                            1f,
                            1f,
                            false
                    );
                }
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    public void setConfigAttributes() {
        // The base max health must be raised before setHealth, because health is clamped to the
        // current maximum: with a maximum of 10 and a config value of 20, calling setHealth first
        // would leave the alp at 10.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.ALP_HEALTH.get());
        setHealth((float) Config.ALP_HEALTH.getAsDouble());
    }
}
