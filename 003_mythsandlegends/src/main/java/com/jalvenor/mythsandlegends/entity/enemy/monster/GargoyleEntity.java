/*
 * Defines a GeckoLib-animated gargoyle mob with two states. While petrified it resists most
 * damage, is solid to collision and stays silent; while awake it fights with melee swings and a
 * ground shockwave. Awake state, variant and owner UUID live in synced entity data, so client
 * animation predicates and server goals read the same values. Variant 1, chosen in Nether biomes
 * or set with a lava bucket, walks on lava and burns targets, while variant 0 petrifies them. An
 * owner UUID makes it an ally that heals from fragments, shares the owner's team and has helpers
 * to teleport near the owner. The nested ShockwaveAttackGoal sets an animation id, strikes on its
 * tenth tick and refills the cooldown that tick() counts down.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.AwakeStateGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GargoyleEntity extends MLEntity {
    /**
     * Per-instance GeckoLib animation cache, handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // Animations
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    /**
     * Looping animations keep playing until a predicate picks another one. The thenPlay animations
     * run once per trigger, which is why attackPredicate forces a reset before replaying ATTACK.
     */
    private static final RawAnimation IDLE_AWAKE_ANIM = RawAnimation.begin().thenLoop("IDLE_AWAKE");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOCKWAVE_ATTACK_ANIM = RawAnimation.begin().thenPlay("SHOCKWAVE_ATTACK");
    private static final RawAnimation RANGED_ATTACK_ANIM = RawAnimation.begin().thenPlay("RANGED_ATTACK");
    private static final RawAnimation WINGS_IDLE_AWAKE_ANIM = RawAnimation.begin().thenLoop("WINGS_IDLE_AWAKE");
    private static final RawAnimation WINGS_WALKING_ANIM = RawAnimation.begin().thenLoop("WINGS_WALKING");
    private static final RawAnimation WINGS_ATTACKING_ANIM = RawAnimation.begin().thenLoop("WINGS_ATTACKING");
    private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");

    // Synced data
    private static final EntityDataAccessor<Boolean> DATA_IS_AWAKE = SynchedEntityData.defineId(GargoyleEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Variant 0 is the ordinary form and 1 the Nether form; the code tests only these two values.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(GargoyleEntity.class, EntityDataSerializers.INT);
    /**
     * An empty Optional means the gargoyle is wild. A present UUID marks it as owned and drives
     * allegiance, targeting and interaction.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.defineId(GargoyleEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    /**
     * Animation id used by movementPredicate and ShockwaveAttackGoal. The predicates also treat id
     * 1 as the melee attack and id 2 as the ranged attack.
     */
    public static int SHOCKWAVE = 3;
    /**
     * Ticks left before the shockwave may run again. tick() lowers it by one down to zero and
     * ShockwaveAttackGoal.stop() refills it, so a freshly spawned gargoyle also waits a full
     * cooldown first.
     */
    public int shockwaveCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;

    /**
     * Counts down in tick() the same way, to zero and no further.
     */
    public int rangedCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
     public GargoyleEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.xpReward = 18;
    }

    /**
     * Base attribute defaults. At spawn, setConfigAttributes overwrites health, damage, knockback
     * and knockback resistance from the config, while movement speed and follow range keep these
     * values.
     */
    public static AttributeSupplier.Builder createAttributes(){
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.GARGOYLE_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.GARGOYLE_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.GARGOYLE_MOVEMENT)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.GARGOYLE_ATTACK_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.GARGOYLE_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.GARGOYLE_FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Entities start petrified and unowned; finalizeSpawn or saved data then set the real
        // state.
        pBuilder.define(DATA_IS_AWAKE, false);
        pBuilder.define(DATA_VARIANT, 0);
        pBuilder.define(DATA_OWNER_UUID, Optional.empty());
    }

    /*
    * Persistence.
    */
    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);

        // Applied only when the key is present, so a tag without it leaves the petrified default.
        if (pCompound.contains("IsAwake")) {
            this.setAwake(pCompound.getBoolean("IsAwake"));
        }

        // A missing key reads as 0, giving the ordinary variant. This writes the synced data
        // directly, so the persistent-data copy is refreshed at the next save.
        this.entityData.set(DATA_VARIANT, pCompound.getInt("Variant"));

        // The owner is restored only when one was saved, so gargoyles saved without an owner stay
        // wild.
        if (pCompound.hasUUID("OwnerUUID")) {
            this.setOwner(pCompound.getUUID("OwnerUUID"));
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);

        pCompound.putBoolean("IsAwake", this.isAwake());
        pCompound.putInt("Variant", this.getVariant());

        // Mirrors the variant into the NeoForge persistent data tag, matching what setVariant
        // writes.
        this.getPersistentData().putInt("Variant", this.getVariant());

        // Wild gargoyles write no OwnerUUID key, which readAdditionalSaveData treats as unowned.
        if (this.getOwnerUUID() != null) {
            pCompound.putUUID("OwnerUUID", this.getOwnerUUID());
        }
    }

    /*
    * GOALS AND TICK
    */
    @Override
    protected void registerGoals() {
        // Priority 0 puts the awake-state goal ahead of every combat and look goal.
        this.goalSelector.addGoal(0, new AwakeStateGoal(this));

        // At priority 4 the shockwave ranks above the melee and chase goals at 5. Lower numbers
        // win when goals compete for the same flags.
        this.goalSelector.addGoal(4, new ShockwaveAttackGoal(this));
        this.goalSelector.addGoal(5, new AnimatedMeleeAttackGoal(this, 20, 3, 2.7F));
        this.goalSelector.addGoal(5, new ChaseTargetGoal(this, false, 1.2));

        // The look goals are wrapped so a petrified gargoyle never turns to watch or look around.
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F) {
            @Override
            public boolean canUse() {
                return super.canUse() && GargoyleEntity.this.isAwake();
            }
        });
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean canUse() {
                return super.canUse() && GargoyleEntity.this.isAwake();
            }
        });

        // Retaliation comes first, then players, then golems.
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
        // The arguments are a random interval of 1, line of sight required and reach not required.
        // The predicate drops the owner, so an owned gargoyle does not pick its own player as a
        // target.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Player.class, 1, true, false, target -> {
            UUID owner = this.getOwnerUUID();
            // Si la entidad es el dueño propio, no atacarlo
            if (owner != null && target.getUUID().equals(owner)) {
                return false;
            }
            return true;
        }));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true));
    }

    @Override
    public void tick() {
        super.tick();

        // Each cooldown falls by one per tick and stops at zero, which is the value the goals'
        // canUse checks wait for.
        if (this.shockwaveCooldown > 0) {
            this.shockwaveCooldown--;
        }
        if (this.rangedCooldown > 0) {
            this.rangedCooldown--;
        }
    }

    /**
     * Replaces the vanilla death handling. The body lingers for 25 ticks, giving the death
     * animation time to play. The server then broadcasts event 60, which handleEntityEvent passes
     * to the superclass, and removes the entity as killed.
     */
    protected void tickDeath() {
        ++this.deathTime;
        // Fires once, on exactly tick 25, only on the server, and only if the entity has not
        // already been removed.
        if (this.deathTime == 25 && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(RemovalReason.KILLED);
        }

    }

    /*
    * SPAWNING
    */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // The variant comes from the biome at the spawn position: a Nether biome gives 1, any
        // other biome gives 0.
        if (this.isNether()) {
            this.setVariant(1);
        } else {
            this.setVariant(0);
        }

        // Pathfinding malus
        float malus = getVariant() == 1 ? 0.0F : 1.0F;
        // A malus of 0 gives lava and fire cells no extra cost for the Nether variant; the
        // ordinary variant gets a cost of 1 on them.
        this.setPathfindingMalus(PathType.LAVA, malus);
        this.setPathfindingMalus(PathType.DANGER_FIRE, malus);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, malus);

        // Day-Night awake state.
        boolean shouldBePetrified = level.getLevel().isDay() && level.getLevel().canSeeSky(blockPosition());
        // Spawning in daylight under open sky starts it petrified; otherwise it spawns awake.
        // Example: at noon in a cave canSeeSky is false, so shouldBePetrified is false and the
        // gargoyle wakes.
        this.setAwake(!shouldBePetrified);

        // Runs before super.finalizeSpawn so the config values replace the builder defaults, and
        // health starts at the configured maximum.
        setConfigAttributes();

        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    /*
    * INTERACTIONS
    */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Wild gargoyles ignore interaction. Only the presence of an owner is checked, not whether
        // this player is that owner.
        if (this.getOwnerUUID() == null) {
            return InteractionResult.PASS;
        }

        ItemStack itemStack = player.getItemInHand(hand);
        if (itemStack.is(MLItems.GARGOYLE_FRAGMENT)) {
            // Health is compared before and after healing by 10. At full health nothing changes,
            // so PASS is returned and the fragment is kept. Example: 95 of 100 heals to 100 and
            // one fragment is consumed.
            final float health = this.getHealth();
            this.heal(10.0f);
            if (this.getHealth() == health) {
                return InteractionResult.PASS;
            } else {
                this.playSound(MLSounds.RUPTURE_BURST.value(), 1.0f, 1.0f);
                itemStack.consume(1, player);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        } else if (this.getVariant() == 0 && itemStack.is(Items.LAVA_BUCKET)) {
            player.playSound(SoundEvents.BUCKET_EMPTY_LAVA, 1.0f, 1.0f);
            // createFilledResult swaps the lava bucket for an empty one the way vanilla bucket use
            // does.
            ItemStack itemStackResult = ItemUtils.createFilledResult(itemStack, player, BucketItem.getEmptySuccessItem(itemStack, player));
            player.setItemInHand(hand, itemStackResult);
            this.setVariant(1);
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    /**
     * Entity pushing never moves it, so mobs and players cannot shove it aside.
     */
    public boolean isPushable() {
        return false;
    }

    /*
    * ITEM INTERACTION AND BEHAVIOR
    */
    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // If attacked with pickaxe, grant bonus damage.
        if ((pSource.is(DamageTypes.MOB_ATTACK) || pSource.is(DamageTypes.PLAYER_ATTACK)) && pSource.getEntity() instanceof LivingEntity livingEntity) {
            // Only direct mob or player attacks count, and the attacker's main hand must hold a
            // pickaxe. Example: a 10-damage swing becomes 12.
            if (canBeHurtWithPickaxe(livingEntity)) {
                pAmount *= 1.2F;
            }
        }
        return super.hurt(pSource, pAmount);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource pSource) {
        // A source entity holding a pickaxe bypasses every immunity below, even while the gargoyle
        // is petrified.
        if (pSource.getEntity() instanceof LivingEntity livingEntity && canBeHurtWithPickaxe(livingEntity)) {
            return false;
        }
        // Otherwise a petrified gargoyle resists everything except the generic kill type. In
        // either state it also ignores projectile, fire, freezing and drowning damage.
        return (!this.isAwake() && !pSource.is(DamageTypes.GENERIC_KILL)) || pSource.is(DamageTypeTags.IS_PROJECTILE) || pSource.is(DamageTypeTags.IS_FIRE) || pSource.is(DamageTypeTags.IS_FREEZING) || pSource.is(DamageTypeTags.IS_DROWNING);
    }

    @Override
    public boolean doHurtTarget(Entity pEntity) {
        boolean success =  super.doHurtTarget(pEntity);
        if (success && pEntity instanceof LivingEntity target) {
            // Each successful hit on a living target has a 15% chance to apply the variant's
            // debuff. The attack sound plays on every successful hit regardless.
            double petrifiedChance = 0.15;
            if (level().random.nextDouble() < petrifiedChance) {
                applyDebuffEffect(target);
            }

            playAttackSound();
        }

        return success;
    }

    /**
     * Petrified gargoyles act as solid collision boxes; awake ones do not.
     */
    public boolean canBeCollidedWith() {
        return !this.isAwake();
    }

    @Override
    public boolean isInvulnerable() {
        // General invulnerability follows the petrified state, separately from the per-source
        // rules in isInvulnerableTo.
        return !this.isAwake();
    }

    public boolean isPushedByFluid(FluidType pType) {
        return false;
    }

    public boolean isAffectedByPotions() {
        return false;
    }

    /*
    * PARTICLES
    */
    @Override
    public void handleEntityEvent(byte pId) {
        // The shockwave broadcasts event 69, which spawns impact particles of size 5 at the
        // gargoyle's feet; a dying gargoyle passes it to the superclass instead. Event 70 spawns
        // petrified particles. Every other id, including event 60 from tickDeath, goes to the
        // superclass.
        if (pId == (byte)69 && !this.isDeadOrDying()) {
            MLParticleGeneratorHelper.generateImpactParticles(this.level(), this.getOnPos(), 5.0F);
        } else if (pId == (byte)70) {
            MLParticleGeneratorHelper.generatePetrifiedParticles(this);
        } else {
            super.handleEntityEvent(pId);
        }
    }

    /*
    * HANDLE OVERRIDES
    */
    // Data accessors

    public void setAwake(boolean pAwake) {
        // The value is synced so client animations and collision follow at once, and
        // refreshDimensions rebuilds the size for the new state.
        this.entityData.set(DATA_IS_AWAKE, pAwake);
        this.refreshDimensions();
    }

    public boolean isAwake() {
        return this.entityData.get(DATA_IS_AWAKE);
    }

    public void setVariant(int pVariant) {
        this.entityData.set(DATA_VARIANT, pVariant);
        // Also written to the persistent data tag, keeping it in step with the synced value.
        this.getPersistentData().putInt("Variant", pVariant);
    }

    public int getVariant() {
        return this.entityData.get(DATA_VARIANT);
    }

    public void setOwner(@Nullable UUID uuid) {
        // Passing null clears the owner and makes the gargoyle wild again.
        this.entityData.set(DATA_OWNER_UUID, Optional.ofNullable(uuid));
    }

    public UUID getOwnerUUID() {
        // Returns null for a wild gargoyle; every owner check in this class tests for that null.
        return this.entityData.get(DATA_OWNER_UUID).orElse(null);
    }

    /*
    * SOUNDS
    */
    @Override @NotNull
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        // A petrified gargoyle takes hits silently.
        return this.isAwake() ? MLSounds.GARGOYLE_HURT.value() : SoundEvents.EMPTY;
    }

    @Override
    protected void playAttackSound() {
        playSound(MLSounds.GARGOYLE_ATTACK.value());
    }

    /**
     * Step sounds come from the movement animation's "step" keyframe instead.
     */
    protected void playStepSound(BlockPos pPos, BlockState pState) {
        // no op.
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        // No ambient sound while petrified.
        return this.isAwake() ? MLSounds.GARGOYLE_AMBIENT.value() : null;
    }

    @Override @NotNull
    protected SoundEvent getDeathSound() {
        return MLSounds.GARGOYLE_DEATH.value();
    }

    /*
    * GENERIC
    */
    public boolean canStandOnFluid(FluidState pFluidState) {
        // Only the Nether variant stands on lava. Any other fluid, and any fluid for the ordinary
        // variant, behaves normally.
        return this.getVariant() == 1 && pFluidState.is(FluidTags.LAVA);
    }

    @Override
    public boolean isOnFire() {
        // Always reports that it is not burning, whatever its fire ticks are.
        return false;
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        // Alliance covers the gargoyle itself, its owner, gargoyles with the same owner and wolves
        // tamed by that owner. Wild gargoyles, and other entities, fall back to the superclass
        // check.
        if (entity == this) {
            return true;
        }
        UUID owner = this.getOwnerUUID();
        if (owner != null) {
            if (entity.getUUID().equals(owner)) {
                return true;
            }
            if (entity instanceof GargoyleEntity other && owner.equals(other.getOwnerUUID())) {
                return true;
            }
            if (entity instanceof Wolf wolf && owner.equals(wolf.getOwnerUUID())) {
                return true;
            }
        }
        return super.isAlliedTo(entity);
    }

    // Owned gargoyles share their owner's team.
    @Override
    @Nullable
    public PlayerTeam getTeam() {
        // The owner is resolved only as a player in this gargoyle's level. If that player is not
        // found, the default team is used.
        if (this.getOwnerUUID() != null) {
            LivingEntity owner = this.getOwner();
            if (owner != null) {
                return owner.getTeam();
            }
        }
        return super.getTeam();
    }

    /*
     * ANIMATIONS
     */
    PlayState wingPredicate(AnimationState<?> state) {
        // The wings stop entirely while petrified or dying, so only the other controllers animate
        // those states.
        if (!this.isAwake() || this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        // Animation id 1 puts the wings in the attacking pose, checked before walking.
        if (this.getAnimationId() == 1) {
            return state.setAndContinue(WINGS_ATTACKING_ANIM);
        }
        if (this.isAwake() && state.isMoving())  {
            return state.setAndContinue(WINGS_WALKING_ANIM);
        }
        return state.setAndContinue(WINGS_IDLE_AWAKE_ANIM);
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // The checks run in priority order: death, shockwave, ranged attack, walking, awake idle,
        // then petrified idle. A gargoyle that dies while petrified gets no death animation and
        // keeps the petrified pose.
        if (this.isDeadOrDying() && this.isAwake()) {
            return state.setAndContinue(DEATH_ANIM);
        }
        if (this.isAwake() && this.getAnimationId() == SHOCKWAVE) {
            return state.setAndContinue(SHOCKWAVE_ATTACK_ANIM);
        }
        if (this.isAwake() && this.getAnimationId() == 2) {
            return state.setAndContinue(RANGED_ATTACK_ANIM);
        }
        if (this.isAwake() && state.isMoving()) {
            return state.setAndContinue(WALK_ANIM);
        }
        if (this.isAwake()) {
            return state.setAndContinue(IDLE_AWAKE_ANIM);
        }
        return state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        // Fires only on the tick where getAttackTicks() equals 19, so the one-shot attack
        // animation is reset and restarted once per attack cycle rather than on every frame.
        if (this.isAwake() && this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        // CONTINUE lets an attack animation that has already started play out.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement blends over 5 ticks. A "step" sound keyframe plays the step sound locally, and
        // only while the gargoyle is on the ground.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate).setSoundKeyframeHandler(state -> {
            if (state.getKeyframeData().getSound().equals("step")) {
                if (onGround()) {
                    level().playLocalSound(getOnPos(), MLSounds.GARGOYLE_STEP.value(), SoundSource.HOSTILE, 1.0f, 1.0f, false);
                }
            }
        }));
        // A zero-tick transition makes the attack start instantly on its trigger tick.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
        controllers.add(new AnimationController<>(this, "wingController", 5, this::wingPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void setConfigAttributes() {
        // Config values override the builder defaults; health is then set to the configured
        // maximum so the gargoyle starts at full health.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.GARGOYLE_HEALTH.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.GARGOYLE_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.GARGOYLE_ATTACK_KNOCKBACK.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.GARGOYLE_KNOCKBACK_RESISTANCE.get());

        this.setHealth(((float)Config.GARGOYLE_HEALTH.getAsDouble()));
    }

    /*
    * UTIL
    */
    private void applyDebuffEffect(LivingEntity target) {
        // The petrify message goes only to players hit by the ordinary variant.
        if (target instanceof Player player && this.getVariant() == 0) {
            MLSendMessageToPlayerHelper.displayClientMessage(Component.translatable("text.mythsandlegends.player_petrified"), player, true);
        }

        if (this.getVariant() == 1) {
            // The Nether variant sets the target on fire for 40 ticks, about two seconds. The
            // ordinary variant applies 40 ticks of level-one petrification and plays its sound.
            target.setRemainingFireTicks(40);
        } else {
            target.addEffect(new MobEffectInstance(MLEffects.PETRIFIED, 40, 0));
            playSound(MLSounds.PETRIFIED.value(), 1.0F, 1.0F);
        }
    }

    private boolean canBeHurtWithPickaxe(LivingEntity livingEntity) {
        // Only the main hand counts; a pickaxe in the offhand gives no bonus.
        return livingEntity.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof PickaxeItem;
    }

    private boolean isNether() {
        // Uses the biome at the gargoyle's own block position.
        return this.level().getBiome(blockPosition()).is(BiomeTags.IS_NETHER);
    }

    public LivingEntity getOwner() {
        UUID uuid = this.getOwnerUUID();
        // Resolves only to a player present in this level; in every other case it returns null.
        return uuid == null ? null : this.level().getPlayerByUUID(uuid);
    }

    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        return true;
    }

    /**
     * Does nothing when the owner cannot be resolved; otherwise it tries positions around the
     * owner's block.
     */
    public void tryToTeleportToOwner() {
        LivingEntity owner = this.getOwner();
        if (owner != null) {
            this.teleportToAroundBlockPos(owner.blockPosition());
        }
    }

    public boolean shouldTryTeleportToOwner() {
        LivingEntity owner = this.getOwner();
        // 144 is 12 squared, so this becomes true once the gargoyle is 12 or more blocks from its
        // owner.
        return owner != null && this.distanceToSqr(this.getOwner()) >= 144.0; // Chequea si la distancia al cuadrado de mob -> owner es igual o mayor a 144
    }

    private void teleportToAroundBlockPos(BlockPos pos) {
        // Makes up to 10 random attempts and stops at the first position that passes
        // canTeleportTo. If all attempts fail, the gargoyle stays where it is.
        for (int i = 0; i < 10; i++) {
            int dx = this.random.nextIntBetweenInclusive(-3, 3);
            int dz = this.random.nextIntBetweenInclusive(-3, 3);

            // Offsets fall in a 7x7 square around the owner but skip the inner 3x3. Example: dx=1,
            // dz=-1 is skipped with no dy rolled, while dx=2, dz=0 tries a spot with dy between -1
            // and 1.
            if (Math.abs(dx) >= 2 || Math.abs(dz) >= 2) {
                int dy = this.random.nextIntBetweenInclusive(-1, 1);
                if (this.maybeTeleportTo(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz)) {
                    return;
                }

            }
        }
    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        if (!this.canTeleportTo(new BlockPos(x, y, z))) {
            return false;
        }
        // Centres the gargoyle on the block and keeps its rotation. Stopping navigation drops any
        // path computed from the old position.
        this.moveTo((double) x + 0.5, y, (double) z + 0.5, this.getYRot(), this.getXRot());
        this.navigation.stop();
        return true;
    }

    private boolean canTeleportTo(BlockPos pos) {
        // The destination must be a walkable cell.
        PathType pathType = WalkNodeEvaluator.getPathTypeStatic(this, pos);
        if (pathType != PathType.WALKABLE) {
            return false;
        }
        BlockState blockState = this.level().getBlockState(pos.below());
        // canFlyToOwner returns false here, so leaves under the spot always reject it.
        if (!this.canFlyToOwner() && blockState.getBlock() instanceof LeavesBlock) {
            return false;
        } else {
            // The current bounding box is shifted by the block offset to check that the body fits
            // at the destination without colliding.
            BlockPos offset = pos.subtract(this.blockPosition());
            return this.level().noCollision(this, this.getBoundingBox().move(offset));
        }
    }

    boolean canFlyToOwner() {
        return false;
    }

    public final boolean unableToMoveToOwner() {
        // True when riding, when mayBeLeashed() reports true, or when a resolved owner is a
        // spectator.
        return this.isPassenger() || this.mayBeLeashed() || this.getOwner() != null && this.getOwner().isSpectator();
    }

    /*
    * GOALS
    */
    public static class ShockwaveAttackGoal extends Goal {
        private final GargoyleEntity mob;

        /**
         * Captured in canUse and cleared in stop. tick and canContinueToUse read this copy rather
         * than the mob's current target.
         */
        LivingEntity target;
        private int attackTick;
        /**
         * The shockwave lasts 25 ticks, and the strike lands on tick 10.
         */
        private final int ATTACK_DURATION = 25;

        public ShockwaveAttackGoal(GargoyleEntity mob) {
            this.mob = mob;
            // Claims movement, jumping and looking, so competing goals that need those flags pause
            // while it runs.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Beyond the range and state checks, each evaluation passes only 14% of the time, and
            // only for the ordinary variant standing on the ground. Example: a target 3.5 blocks
            // away with the cooldown at 0 still needs the random roll.
            target = this.mob.getTarget();
            return target != null
                    && this.mob.getAnimationId() == 0
                    && this.mob.getRandom().nextFloat() <= 0.14
                    && this.mob.isAwake()
                    && this.mob.distanceTo(target) <= 4.0F
                    && !this.mob.isDeadOrDying()
                    && this.mob.onGround()
                    && this.mob.getVariant() == 0
                    && this.mob.shockwaveCooldown <= 0;
        }

        @Override
        public boolean canContinueToUse() {
            // Turns false once stop() refills the cooldown, which ends the goal.
            return target != null
                    && target.isAlive()
                    && this.mob.shockwaveCooldown <= 0;
        }

        @Override
        public void start() {
            // Setting id 3 switches movementPredicate to the shockwave animation, and stopping
            // navigation holds the gargoyle in place.
            this.mob.setAnimationId(SHOCKWAVE);
            this.mob.getNavigation().stop();

            attackTick = 0;
        }

        @Override
        public void tick() {
            attackTick++;

            // Tick 10 deals the hit and tick 25 ends the attack through stop(); nothing runs after
            // tick 25.
            if (target != null && attackTick <= ATTACK_DURATION) {
                if (attackTick == 10) {
                    performShockwaveAttack();
                }
                if (attackTick >= ATTACK_DURATION) {
                    stop();
                }
            }
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            // Ticks on every game tick so that attackTick counts real ticks.
            return true;
        }

        @Override
        public void stop() {
            // Resets the animation id to 0, which the next canUse requires, resumes pathing and
            // restarts the cooldown.
            this.target = null;
            this.mob.setAnimationId(0);
            this.mob.getNavigation().recomputePath();
            this.attackTick = 0;
            this.mob.shockwaveCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
        }

        void performShockwaveAttack() {
            Level level = this.mob.level();
            // Collects entities inside the bounding box grown by 5 blocks, excluding the gargoyle
            // and its resolved owner.
            List<Entity> entities = level.getEntitiesOfClass(
                    Entity.class,
                    this.mob.getBoundingBox().inflate(5.0D),
                    entity -> entity != this.mob.getOwner() && entity != this.mob
            );

            for (Entity entity : entities) {
                // Only living entities are hit, and each takes 5 mob-attack damage credited to the
                // gargoyle.
                if (entity instanceof LivingEntity) {
                    double deltaX = entity.getX() - this.mob.getX();
                    double deltaZ = entity.getZ() - this.mob.getZ();
                    // Horizontal distance only; height plays no part in the push direction.
                    double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

                    entity.hurt(level.damageSources().mobAttack(this.mob), 5.0F);

                    // Knockback strength 3 pushes the entity away from the gargoyle along the
                    // horizontal line between them. An entity exactly at the centre column gets no
                    // push, which avoids dividing by zero.
                    if (distance != 0.0D) {
                        ((LivingEntity) entity).knockback(3.0D, -(deltaX / distance), -(deltaZ / distance));
                    }
                }
            }
            // Clients answer event 69 with impact particles. The sound is played with no excluded
            // player, so everyone nearby hears it.
            level.broadcastEntityEvent(mob, (byte) 69);
            level.playSound(null, mob.blockPosition(), MLSounds.SHOCKWAVE.value(), SoundSource.HOSTILE);
        }
    }
}
