/*
 * Defines a boss mob that spawns dormant and is woken when a player uses a cogcore item on it.
 * After that it fights under a darkening boss health bar with a set of attack goals and GeckoLib
 * animations. Two synced flags drive this: interaction sets "activating", tick counts a 60-tick
 * timer down and then sets "active", and most goals and every animation predicate check those
 * flags. Ability cooldowns drop by one each tick and are saved with the activation state. Death is
 * stretched over 45 ticks of screen shake, particles and a blast, and ends by putting nearby
 * coglings into overload mode.
 */
package com.jalvenor.mythsandlegends.entity.enemy.boss;

import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct.CogworkConstructInactiveGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct.RamAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct.SlamAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.cogwork_construct.SummonCoglingsGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.StunLockGoal;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.enemy.MLBossEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CogworkConstructEntity extends MLBossEntity
{
    /**
     * GeckoLib animation state for this instance, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * thenLoop clips repeat until a predicate picks another clip; thenPlay clips run once, so
     * ATTACK needs the forced reset in attackPredicate to replay on each swing.
     */
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation LASER_ATTACK_ANIM = RawAnimation.begin().thenPlay("LASER_ATTACK");
    private final RawAnimation SLAM_ATTACK_ANIM = RawAnimation.begin().thenLoop("SLAM_ATTACK");
    private final RawAnimation RAM_ATTACK_ANIM = RawAnimation.begin().thenPlay("RAM_ATTACK");
    private final RawAnimation RAM_ATTACK_IDLE_ANIM = RawAnimation.begin().thenLoop("RAM_ATTACK_IDLE");
    private final RawAnimation SUMMON_ANIM = RawAnimation.begin().thenPlay("SUMMON");
    private final RawAnimation MOVING_PARTS_ANIM = RawAnimation.begin().thenLoop("MOVING_PARTS");
    private final RawAnimation STUNNED_ANIM = RawAnimation.begin().thenLoop("STUN");
    private final RawAnimation INACTIVE_ANIM = RawAnimation.begin().thenLoop("INACTIVE");
    private final RawAnimation ACTIVE_ANIM = RawAnimation.begin().thenPlay("ACTIVATE");

    public Vector3d gunBonePos = new Vector3d();

    /**
     * Both flags are synced entity data, so client-side animation predicates and server-side goals
     * read the same dormant, activating or active state.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ACTIVE = SynchedEntityData.defineId(CogworkConstructEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_IS_ACTIVATING = SynchedEntityData.defineId(CogworkConstructEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Screen darkening is on, and progress is refreshed each server AI step from the health ratio.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS)
            .setDarkenScreen(true);
    /**
     * Counted in ticks and staggered so the abilities do not all come ready at once: with a base
     * of 100, slam is ready after 100 ticks, ram after 200 and summon after 300.
     */
    public int slamCooldown = DefaultMobAttributes.COGWORK_ABILITY_COOLDOWN;
    public int summonCooldown = DefaultMobAttributes.COGWORK_ABILITY_COOLDOWN + 200;
    public int ramCooldown = DefaultMobAttributes.COGWORK_ABILITY_COOLDOWN + 100;
    public boolean showSteamParticle = false;
    public boolean shouldPlayMusic = false;

    /**
     * Compared against getAnimationId() in the predicates to choose the slam and ram clips.
     */
    public int SLAM_ATTACK = 4;
    public int SUMMON_ATTACK = 5;
    public int RAM_ATTACK = 6;
    public int RAM_ATTACK_IDLE = 7;
    /**
     * Remaining ticks of the wake-up sequence, set to ACTIVATION_DURATION by startActivation and
     * counted down in tick.
     */
    private int activationTicks;
    private static final int ACTIVATION_DURATION = 60;

    public CogworkConstructEntity(EntityType<? extends Monster> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
        // Experience dropped on death.
        this.xpReward = 75;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // Starts from the standard monster attribute set and overrides each listed attribute with
        // a DefaultMobAttributes constant.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.COGWORK_CONSTRUCT_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.COGWORK_CONSTRUCT_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.COGWORK_CONSTRUCT_ARMOR_TOUGHNESS)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.COGWORK_CONSTRUCT_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.COGWORK_CONSTRUCT_MOVEMENT)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.COGWORK_CONSTRUCT_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.COGWORK_CONSTRUCT_FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder)
    {
        super.defineSynchedData(pBuilder);
        // Both default to false, so a newly created construct is dormant until activated.
        pBuilder.define(DATA_IS_ACTIVE, false);
        pBuilder.define(DATA_IS_ACTIVATING, false);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound)
    {
        super.readAdditionalSaveData(pCompound);
        // CompoundTag.getInt and getBoolean return 0 or false for missing keys, so a tag without
        // these entries loads as dormant with every cooldown ready.
        this.setActive(pCompound.getBoolean("IsActive"));
        this.setActivating(pCompound.getBoolean("IsActivating"));
        this.activationTicks = pCompound.getInt("ActivationTicks");
        this.slamCooldown = pCompound.getInt("SlamCooldown");
        this.summonCooldown = pCompound.getInt("SummonCooldown");
        this.ramCooldown = pCompound.getInt("RamCooldown");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound)
    {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("IsActive", this.isActive());
        pCompound.putBoolean("IsActivating", this.isActivating());
        pCompound.putInt("ActivationTicks", this.activationTicks);
        pCompound.putInt("SlamCooldown", this.slamCooldown);
        pCompound.putInt("SummonCooldown", this.summonCooldown);
        pCompound.putInt("RamCooldown", this.ramCooldown);
    }

    @Override
    protected void registerGoals()
    {
        // Added at top priority alongside FloatGoal; lower numbers win when goals compete for the
        // same controls.
        this.goalSelector.addGoal(0, new CogworkConstructInactiveGoal(this));
        // Each anonymous subclass below adds isFullyActive() to canUse, so these goals stay idle
        // while dormant and during the activation sequence.
        this.goalSelector.addGoal(0, new FloatGoal(this) {
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        this.goalSelector.addGoal(3, new StunLockGoal(this){
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        // The slam, ram and summon goals are added without the isFullyActive wrapper; the two at
        // priority 4 share that level.
        this.goalSelector.addGoal(4, new SlamAttackGoal(this));
        this.goalSelector.addGoal(5, new RamAttackGoal(this, 1.7, 35, 6, 2));
        this.goalSelector.addGoal(4, new SummonCoglingsGoal(this));
        this.goalSelector.addGoal(6, new AnimatedMeleeAttackGoal(this, 25, 10, 3.5f) {
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        this.goalSelector.addGoal(6, new ChaseTargetGoal(this, false, 1.2){
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 1.2){
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, LivingEntity.class, (float) DefaultMobAttributes.AMAROK_FOLLOW_RANGE){
            @Override
            public boolean canUse() {
                return super.canUse() && CogworkConstructEntity.this.isFullyActive();
            }
        });
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));
        // setAlertOthers makes the hurt-by goal also alert nearby mobs of the attacker; the player
        // target goal runs after it.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void setCustomName(@Nullable Component name)
    {
        super.setCustomName(name);
        // Keeps the boss bar title in step with a renamed entity.
        this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer serverPlayer)
    {
        super.startSeenByPlayer(serverPlayer);
        // The bar is shown only to players tracking the entity and is removed when they stop
        // tracking it.
        this.bossEvent.addPlayer(serverPlayer);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer serverPlayer)
    {
        super.stopSeenByPlayer(serverPlayer);
        this.bossEvent.removePlayer(serverPlayer);
    }

    @Override
    public void tick()
    {
        super.tick();
        // Each cooldown stops at zero, so "ready" means exactly 0.
        if (this.slamCooldown > 0) this.slamCooldown--;
        if (this.summonCooldown > 0) this.summonCooldown--;
        if (this.ramCooldown > 0) this.ramCooldown--;

        // The timer runs only while activating: 60 ticks after startActivation it reaches 0, the
        // flags swap to active and combat music is turned on in the same tick.
        if (this.isActivating()) {
            this.activationTicks--;
            if (this.activationTicks <= 0) {
                this.setActivating(false);
                this.setActive(true);
                this.setPlayCombatMusic(true);
            }
        }

    }

    @Override
    protected void customServerAiStep() {
        // Bar fill is the health fraction, e.g. 150 of 300 health shows 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        super.customServerAiStep();
    }

    @Override
    protected void tickDeath() {
        // super.tickDeath is not called, so the entity is removed only by the step at tick 45
        // below.
        this.deathTime++;

        // Screen shake fires once, on the first death tick.
        if (this.deathTime == 1) {
            EffectScreenShake.ScreenShake(
                    this.level(),
                    this.position(),
                    15f,
                    0.1f,
                    24,
                    15
            );
        }

        // Explosion emitter particles spawn on 20 ticks, from 15 to 34 inclusive.
        if (this.deathTime >= 15 && this.deathTime <= 34) {
            // nextFloat is in [0,1), so the offsets fall within ±0.6 horizontally and ±0.25
            // vertically around a point 2 blocks above the feet.
            float offsetX = (this.random.nextFloat() - 0.5f) * 1.2f;
            float offsetY = (this.random.nextFloat() - 0.5f) * 0.5f;
            float offsetZ = (this.random.nextFloat() - 0.5f) * 1.2f;
            this.level().addParticle(ParticleTypes.EXPLOSION_EMITTER,
                    this.getX() + offsetX, this.getY() + 2 + offsetY, this.getZ() + offsetZ,
                    0, 0, 0);
        }

        if (this.deathTime == 35) {
            // Strength 2.5 with no fire, and ExplosionInteraction.NONE, so it leaves blocks
            // intact.
            this.level().explode(this, this.getX(), this.getY(), this.getZ(), 2.5f, false, Level.ExplosionInteraction.NONE);
        }

        // Runs only on the server, and the isRemoved check keeps the overload and removal from
        // repeating on later ticks.
        if (this.deathTime >= 45 && !this.level().isClientSide() && !this.isRemoved()) {
            this.triggerCoglingOverload();
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand)
    {
        ItemStack itemStack = player.getItemInHand(hand);

        // Only a fully dormant construct accepts the item; once it is activating or active, the
        // interaction falls through to the default handling and no item is used.
        if (!this.isActive() && !this.isActivating() && itemStack.is(MLItems.COGCORE)) {
            // Uses one item from the held stack; consume skips this for players in creative mode.
            itemStack.consume(1, player);

            this.playActivationSound();
            this.startActivation();

            // Reports success on both sides so the hand swing and interaction complete on the
            // client too.
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData)
    {
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void handleEntityEvent(byte pId) {
        // Event 69 spawns impact particles at the block under the entity, unless it is dying;
        // every other id goes to the parent handler.
        if (pId == 69 && !isDeadOrDying()) {
            MLParticleGeneratorHelper.generateImpactParticles(level(), getOnPos(), 6f);
        } else {
            super.handleEntityEvent(pId);
        }
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Never despawns by distance, so a dormant or fighting boss stays in the world.
        return false;
    }

    @Override
    public boolean canChangeDimensions(Level oldLevel, Level newLevel) {
        // Portals cannot move it to another dimension.
        return false;
    }

    @Override
    public double getStunChance() {
        // Fixed value 0.05 handed to the base class stun logic.
        return 0.05d;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // A dormant construct makes no ambient sound.
        return isActive()? MLSounds.COGWORK_CONSTRUCT_AMBIENT.value() : null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MLSounds.COGWORK_CONSTRUCT_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.COGWORK_CONSTRUCT_DEATH.value();
    }

    @Override
    protected void playAttackSound() {
        super.playAttackSound();
    }

    @Override
    public void setPlayCombatMusic(boolean value) {
        // Set to true when activation completes; the value is read back through
        // shouldPlayCombatMusic.
        this.shouldPlayMusic = value;
    }

    @Override
    public SoundEvent getStunSound() {
        return MLSounds.COGWORK_CONSTRUCT_STUN.value();
    }

    public void playActivationSound() {
        this.playSound(MLSounds.COGWORK_CONSTRUCT_ACTIVATE.value());
    }

    public void setActive(boolean pActive) {
        this.entityData.set(DATA_IS_ACTIVE, pActive);
    }

    public boolean isActive() {
        return this.entityData.get(DATA_IS_ACTIVE);
    }

    public void setActivating(boolean pActivating) {
        this.entityData.set(DATA_IS_ACTIVATING, pActivating);
    }

    public boolean isActivating() {
        return this.entityData.get(DATA_IS_ACTIVATING);
    }

    /**
     * True only after the activation timer has finished; false while dormant and while activating.
     */
    public boolean isFullyActive() {
        return this.isActive() && !this.isActivating();
    }

    private void startActivation() {
        this.setActivating(true);
        this.activationTicks = ACTIVATION_DURATION;

        // Stops any current path so the construct stands still while activating.
        this.getNavigation().stop();
    }

    @Override
    public boolean shouldPlayCombatMusic() {
        return this.shouldPlayMusic;
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state)
    {
        // Checks run in priority order: the activation clip beats everything, and a dormant
        // construct always shows INACTIVE, so stun or attack clips never show before activation.
        if (isActivating()) {
            return state.setAndContinue(ACTIVE_ANIM);
        }

        if (!isActive()) {
            return state.setAndContinue(INACTIVE_ANIM);
        }

        // The stun clip needs both the stunned state and animation id 10; dying shows the same
        // clip for the whole death sequence.
        if ((this.isStunned() && this.getAnimationId() == 10) || this.isDeadOrDying()) {
            return state.setAndContinue(this.STUNNED_ANIM);
        }

        if (this.getAnimationId() == this.SLAM_ATTACK) {
            return state.setAndContinue(this.SLAM_ATTACK_ANIM);
        }

        if (this.getAnimationId() == this.RAM_ATTACK) {
            return state.setAndContinue(this.RAM_ATTACK_ANIM);
        }

        if (this.getAnimationId() == this.RAM_ATTACK_IDLE) {
            return state.setAndContinue(this.RAM_ATTACK_IDLE_ANIM);
        }

        // With no special animation id, the clip follows whether GeckoLib reports movement.
        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // STOP halts this controller while dead or stunned, so attack clips cannot overlap the
        // stun clip.
        if (this.isDeadOrDying() || this.isStunned()) return PlayState.STOP;

        // The reset happens only on the tick where attack ticks equal 24, so each swing restarts
        // the one-shot ATTACK clip once instead of every frame.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 24 && this.isAlive())
        {
            state.getController().forceAnimationReset();
            return state.setAndContinue(this.ATTACK_ANIM);
        }
        else if (this.getAnimationId() == 2)
        {
            return state.setAndContinue(this.LASER_ATTACK_ANIM);
        }

        return PlayState.CONTINUE;
    }

    PlayState cogwheelPredicate(AnimationState<?> state)
    {
        // The looping parts clip runs only while active, not stunned, and when the animation id is
        // neither 2 nor the slam id; during activation isActive is still false, so it stays off.
        return this.isActive() && !this.isStunned() && this.getAnimationId() != 2 && this.getAnimationId() != this.SLAM_ATTACK ?
                state.setAndContinue(MOVING_PARTS_ANIM) : PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // The movement controller blends clips over 5 ticks and also holds the triggerable
        // "summon" clip; the attack and cogwheel controllers switch instantly.
        controllers.add(new AnimationController(this, "moveController", 5, this::movementPredicate)
                .triggerableAnim("summon", this.SUMMON_ANIM)
                .setParticleKeyframeHandler(state -> {
                    // Any particle keyframe sets the shared steam flag, true only for a "steam"
                    // effect, and the two controllers overwrite each other's value.
                    this.showSteamParticle = state.getKeyframeData().getEffect().equals("steam");
                }));

        controllers.add(new AnimationController(this, "attackController", 0, this::attackPredicate));
        controllers.add(new AnimationController(this, "cogwheelController", 0, this::cogwheelPredicate)
                .setParticleKeyframeHandler(state -> {
                    this.showSteamParticle = state.getKeyframeData().getEffect().equals("steam");
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.geoCache;
    }

    private void triggerCoglingOverload() {
        // Targets every cogling whose box meets this construct's box grown by 32 blocks on each
        // side.
        this.level().getEntitiesOfClass(CoglingEntity.class, this.getBoundingBox().inflate(32)).forEach(
                CoglingEntity::enterOverloadMode
        );
    }
}
