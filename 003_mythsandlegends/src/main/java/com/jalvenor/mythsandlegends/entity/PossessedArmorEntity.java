/*
 * Defines a heavily armored hostile mob that hunts players with a netherite sword, ignores fire
 * and drowning damage, and changes its sounds and ground dust once its health falls to half. Three
 * synced boolean flags carry server state to the client: the attack goal toggles the attacking
 * flag, and tick raises the half-health flag, which client-side tick then reads to size its
 * particles. Rendering runs through three GeckoLib controllers that read the swing state and the
 * public animationProcedure string. While that string holds anything but "empty", the movement
 * controller halts and the procedure controller plays the named animation once.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.api.util.ParticleGenerator;
import com.jalvenor.mythsandlegends.entity.goal.possessed_armor.AttackGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PossessedArmorEntity extends Monster implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    // ANIMATIONS
    private static final RawAnimation IDLE = RawAnimation.begin().then("IDLE", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    // DATA ACCESSORS
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(PossessedArmorEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> AOE_ATTACK =
            SynchedEntityData.defineId(PossessedArmorEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced so that client-side particle code in tick sees the flag the server raises.
     */
    private static final EntityDataAccessor<Boolean> HAS_HALF_HEALTH =
            SynchedEntityData.defineId(PossessedArmorEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * One-shot latch for the chain-break sound in getHurtSound, held only on this instance and
     * separate from the synced half-health flag.
     */
    private boolean hasPlayedHalfHealthSound = false;
    /**
     * Name of a one-off animation for procedureController. The literal "empty" means nothing is
     * queued, and any other value pauses the walk and idle animations until the procedure
     * controller clears it.
     */
    public String animationProcedure;

    public PossessedArmorEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 12;
        this.animationProcedure = "empty";
    }

    /**
     * With 100 max health, the half-health threshold used in tick and getHurtSound is 50;
     * knockback resistance 0.7 cuts most knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 100)
                .add(Attributes.MOVEMENT_SPEED, 0.2)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 0.2f)
                .add(Attributes.FOLLOW_RANGE, 30)
                .add(Attributes.ARMOR, 20)
                .add(Attributes.ARMOR_TOUGHNESS, 10)
                .add(Attributes.ATTACK_DAMAGE, 10)
                .add(Attributes.ATTACK_KNOCKBACK, 1)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7f);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(3, new AttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ATTACKING, false);
        builder.define(AOE_ATTACK, false);
        builder.define(HAS_HALF_HEALTH, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Restored in readAdditionalSaveData only when the key is present, so data without it
        // keeps the health set by the base class.
        compound.putFloat("Health", this.getHealth());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        if (compound.contains("Health"))
            this.setHealth(compound.getFloat("Health"));
    }

    @Override
    public void tick() {
        // Example: with max health 100, health 50 raises the flag but 50.5 does not. Nothing here
        // ever sets it back to false, so healing above half keeps the larger particles.
        if (this.getHealth() <= (this.getMaxHealth() / 2)) {
            if (!this.getHasHalfHealth()) {
                this.setHasHalfHealth(true);
            }
        }

        // Particles when the entity touches the ground
        if (this.onGround()) {
            // Particles are spawned only on the client, scaled 1.5 once the half-health flag has
            // synced and 1 before that.
            if (this.level().isClientSide()) {
                ParticleGenerator.generateDustParticles(this, 0, 0, 0, this.getHasHalfHealth() ? 1.5F : 1F,
                        false, false, 0.0D, 1.0D, 0.0D);
            }
        }
        super.tick();
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        RandomSource randomSource = level.getRandom();
        // The sword is equipped before the enchantment pass, so that pass sees it in the main
        // hand.
        this.populateDefaultEquipmentSlots(randomSource, difficulty);
        this.populateDefaultEquipmentEnchantments(level, randomSource, difficulty);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
        // A drop chance of zero means the sword is never dropped on death.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false reports that no damage was taken, so fire and drowning never harm it,
        // and hits after death are ignored as well.
        if (isDeadOrDying() || source.is(DamageTypeTags.IS_FIRE) || source.is(DamageTypeTags.IS_DROWNING)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState blockIn) {
        // Adds a loud, very low-pitched metal clank on top of the normal step sound for the block.
        this.playSound(SoundEvents.NETHERITE_BLOCK_PLACE, 2.0f, 0.1f);
        super.playStepSound(pos, blockIn);
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Plays its hurt sounds directly and hands back no sound event. The chain-break cue fires
        // on the first hit that leaves health at or below half, then never again for this
        // instance.
        this.playSound(SoundEvents.ARMOR_EQUIP_NETHERITE.value(), 10.0f, 0.3f);
        // If half the entity's max health or less, play a sound
        if (this.getHealth() <= (this.getMaxHealth() / 2)) {
            if (!hasPlayedHalfHealthSound) {
                // Sound
                this.playSound(SoundEvents.CHAIN_BREAK, 10.0f, 0.3f);
                // Ensure the sound is only played once
                hasPlayedHalfHealthSound = true;
            }
        }
        return null;
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.CHAIN_BREAK;
    }

    protected SoundEvent getDeathSound() {
        // Like getHurtSound, this plays the death sound itself instead of returning one.
        this.playSound(SoundEvents.SCULK_SENSOR_BREAK, 10.0f, 0.3f);
        return null;
    }

    public void setAttacking(boolean val) {
        // Called by AttackGoal when the goal starts and stops; the value syncs to clients through
        // entity data.
        this.entityData.set(ATTACKING, val);
    }

    public void setHasHalfHealth(boolean val) {
        this.entityData.set(HAS_HALF_HEALTH, val);
    }

    public boolean getHasHalfHealth() {
        return this.entityData.get(HAS_HALF_HEALTH);
    }

    // Animation predicates
    private PlayState movementPredicate(AnimationState<?> event) {
        // A queued procedure stops this controller, so walk and idle do not blend over the one-off
        // animation.
        if (!this.animationProcedure.equals("empty")) {
            return PlayState.STOP;
        } else {
            if (event.isMoving()) {
                return event.setAndContinue(WALK);
            }
            return event.setAndContinue(IDLE);
        }
    }

    private PlayState attackPredicate(AnimationState<?> event) {
        // Restarts ATTACK only once the previous play has finished, so a new swing does not cut
        // off an attack already running.
        if (this.swinging && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            event.getController().forceAnimationReset();
            event.getController().setAnimation(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    private PlayState procedurePredicate(AnimationState<?> event) {
        if (!this.animationProcedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationProcedure));
            // If the controller still reports STOPPED right after the new animation is set, the
            // request is dropped back to "empty" and the controller reset, so a procedure that did
            // not start is not retried every frame.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationProcedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationProcedure.equals("empty")) {
            // With nothing queued, this controller stays idle and leaves control to the movement
            // controller.
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Movement and attack blend over 5-tick transitions, while the procedure controller
        // switches instantly with 0.
        data.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        data.add(new AnimationController<>(this, "attackController", 5, this::attackPredicate));
        data.add(new AnimationController<>(this, "procedureController", 0, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
