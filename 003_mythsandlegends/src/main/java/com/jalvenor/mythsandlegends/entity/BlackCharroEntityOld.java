/*
 * Defines a hostile boss mob animated through GeckoLib. It spends a synced countdown frozen and
 * invulnerable after spawning, and shows a red boss bar to each player tracking it. Every tick it
 * recomputes healthPercentage, which feeds the boss bar, the minion-summon cooldown and count, and
 * the lightning volleys at or below 30% health. Four synced values (spawn ticks, teleport chance,
 * regeneration uses, rage flag) are saved to NBT and read by travel, the animation predicates and
 * the rage and teleport helpers. On death it spawns a light entity and removes itself after 50
 * death ticks instead of the usual 20.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.black_charro.RageGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.black_charro.ShootUmbralOrbGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.black_charro.TeleportGoal;
import com.jalvenor.mythsandlegends.entity.effects.HellLightEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity, so GeckoLib drives the model through the controllers added in
 * registerControllers and the per-entity state kept in geoCache.
 */
public class BlackCharroEntityOld extends Monster implements Enemy, GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Each string given to thenPlay must match an animation name in the model's animation file.
     * SPAWN, TELEPORT and DEATH are public; the rest are only used inside this class.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");
    private static final RawAnimation WALK = RawAnimation.begin().thenPlay("WALK");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("SHOOT");
    private static final RawAnimation SUMMON_SKELETONS = RawAnimation.begin().thenPlay("SUMMON");
    private static final RawAnimation RAGE = RawAnimation.begin().thenPlay("RAGE");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    public static final RawAnimation SPAWN = RawAnimation.begin().thenPlay("SPAWN");
    public static final RawAnimation TELEPORT = RawAnimation.begin().thenPlay("TELEPORT");
    public static final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");

    /**
     * Synched accessors carry server-side values to clients, so client-side animation predicates
     * and particle code can read the spawn countdown and rage flag.
     */
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TICKS = SynchedEntityData.defineId(BlackCharroEntityOld.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_TELEPORT_CHANCE = SynchedEntityData.defineId(BlackCharroEntityOld.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_REGENERATION_USES_LEFT = SynchedEntityData.defineId(BlackCharroEntityOld.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_IS_RAGE = SynchedEntityData.defineId(BlackCharroEntityOld.class, EntityDataSerializers.BOOLEAN);

    /**
     * Its progress is set from healthPercentage each server AI step, and it also darkens the
     * screen of players who see it.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS).setDarkenScreen(true);
    /**
     * Ratio of current to max health, recomputed at the start of every tick. For example, 90 of
     * 300 health gives 0.3, which meets both the lightning and the four-minion thresholds.
     */
    public float healthPercentage;
    /**
     * Ticks until the next lightning volley. It counts down in handleSummonLightingCooldown and is
     * reset to 60 after each volley.
     */
    private int lightingCooldown = 60;
    // Static, so the summon cooldown is shared by all instances
    private static int summonCooldown = DefaultMobAttributes.BLACK_CHARRO_SUMMON_COOLDOWN;
    /**
     * Counts down to -1 before a taunt is sent, so starting from 300 the first message comes about
     * 300 ticks after a target is held.
     */
    private int combatMessageCooldown = 300;
    private int horseAttackCooldown = 200;

    /**
     * Killing the boss awards 50 experience.
     */
    public BlackCharroEntityOld(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.xpReward = 50;
    }

    /**
     * Default attribute values for the entity type. finalizeSpawn overwrites all of them from
     * Config except FOLLOW_RANGE.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.BLACK_CHARRO_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.BLACK_CHARRO_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.BLACK_CHARRO_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.BLACK_CHARRO_MOVEMENT)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.BLACK_CHARRO_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.BLACK_CHARRO_FOLLOW_RANGE);
    }

    /**
     * Lower priority numbers win when goals claim the same control flags. All four boss abilities
     * share priority 3, so none of them can interrupt another that is already running.
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new FloatGoal(this));
        this.goalSelector.addGoal(3, new RageGoal(this));
        this.goalSelector.addGoal(3, new TeleportGoal(this));
        this.goalSelector.addGoal(3, new ShootUmbralOrbGoal(this));
        this.goalSelector.addGoal(3, new SummonMinionsGoal(this));
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));
        // The boss retaliates against whatever last hurt it.
        this.targetSelector.addGoal(0, (new HurtByTargetGoal(this)).setAlertOthers(CondemnedEntity.class));
        // Players are preferred over iron golems and villagers. The true argument requires the
        // target to be visible.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, IronGolem.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, AbstractVillager.class, true));
    }

    /**
     * Defaults for a fresh boss: teleport chance 9, two regeneration uses, a 40-tick spawn phase
     * (two seconds at 20 ticks per second), and not raging.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_TELEPORT_CHANCE, 9);
        pBuilder.define(DATA_REGENERATION_USES_LEFT, 2);
        pBuilder.define(DATA_SPAWN_TICKS, 40);
        pBuilder.define(DATA_IS_RAGE, false);
    }

    /**
     * The tag keys written here must match the ones readAdditionalSaveData looks up.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putInt("SpawnTimer", this.getSpawnTicks());
        pCompound.putInt("Regeneration", this.getRegenerationUsesLeft());
        pCompound.putInt("Teleport", this.getTeleportChance());
        pCompound.putBoolean("IsRage", this.getIsRage());

    }

    /**
     * CompoundTag getters return 0 or false for missing keys. A tag lacking these entries
     * therefore loads with no spawn phase, no regeneration uses and zero teleport chance.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        this.setSpawnTicks(pCompound.getInt("SpawnTimer"));
        this.setRegenerationUses(pCompound.getInt("Regeneration"));
        this.setTeleportChance(pCompound.getInt("Teleport"));
        this.setIsRage(pCompound.getBoolean("IsRage"));
    }

    /**
     * Keeps the boss bar title in step with a name given later, such as from a name tag.
     */
    public void setCustomName(@Nullable Component pName) {
        super.setCustomName(pName);
        this.bossEvent.setName(this.getDisplayName());
    }

    /**
     * Runs on the client when the server broadcasts an entity event. Id 60 from tickDeath falls
     * through to the inherited handler.
     */
    public void handleEntityEvent(byte pId) {
        // Event 69 is broadcast by teleportToSky
        if (pId == 69) {
            ParticleGeneratorHelper.generateDustParticles(this, 0.0F, 0.0F, 0.0F, 20.0F, true, true);
        }
        super.handleEntityEvent(pId);
    }

    /**
     * Runs on both server and client. The health ratio is updated before super.tick so the AI step
     * inside it sees this tick's value.
     */
    public void tick() {
        this.handleParticles();
        this.healthPercentage = getHealth() / getMaxHealth();
        handleMessageCooldown();
        handleSummonLightingCooldown();
        // The cooldown is static, so this decrement runs once per tick for every loaded boss.
        if(summonCooldown > 0) summonCooldown--;
        if (this.getSpawnTicks() <= 0 && !this.isDeadOrDying() && level().isClientSide) ParticleGeneratorHelper.generateSkullParticles(this);
        super.tick();
    }

    /**
     * Server-only. The countdown stops at 0, and syncing that value ends invulnerability, the
     * movement freeze and the SPAWN animation on clients.
     */
    protected void customServerAiStep() {
        this.bossEvent.setProgress(this.healthPercentage);
        if (this.getSpawnTicks() > 0) {
            this.setSpawnTicks(this.getSpawnTicks() - 1);
        }
        super.customServerAiStep();
    }

    /**
     * While spawning or raging, any path is dropped and a zero input vector is passed. The boss
     * stays put but still goes through the inherited movement physics.
     */
    public void travel(Vec3 pTravelVector) {
        if (this.getSpawnTicks() <= 0 && !getIsRage()) {
            super.travel(pTravelVector);
        } else {
            if (this.getNavigation().getPath() != null) {
                this.getNavigation().stop();
            }
            super.travel(Vec3.ZERO);
        }
    }

    /**
     * Invulnerability lasts exactly as long as the spawn countdown is above 0.
     */
    public boolean isInvulnerable() {
        return this.getSpawnTicks() > 0;
    }

    /**
     * The boss bar is shown only to players whose clients are tracking this entity, and it is
     * removed when they stop.
     */
    public void startSeenByPlayer(ServerPlayer pServerPlayer) {
        super.startSeenByPlayer(pServerPlayer);
        this.bossEvent.addPlayer(pServerPlayer);
    }

    public void stopSeenByPlayer(ServerPlayer pServerPlayer) {
        super.stopSeenByPlayer(pServerPlayer);
        this.bossEvent.removePlayer(pServerPlayer);
    }

    /**
     * Rejects lightning, fire, drowning, fall, wither and explosion damage, and all damage once
     * dying. This is why the real lightning from summonLightingInRadius cannot hurt the boss.
     */
    public boolean hurt(DamageSource pSource, float pAmount) {
        if (!this.isDeadOrDying() && !pSource.is(DamageTypeTags.IS_LIGHTNING) && !pSource.is(DamageTypeTags.IS_FIRE) && !pSource.is(DamageTypeTags.IS_DROWNING) && !pSource.is(DamageTypeTags.IS_FALL) && !pSource.is(DamageTypes.WITHER) && !pSource.is(DamageTypeTags.IS_EXPLOSION)) {
            return super.hurt(pSource, pAmount);
        } else {
            return false;
        }
    }

    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return MLSounds.BLACK_CHARRO_HURT.value();
    }

    /**
     * Returning null while dying stops ambient sounds during the death animation.
     */
    @Nullable
    protected SoundEvent getAmbientSound() {
        return (!this.isDeadOrDying()) ? MLSounds.BLACK_CHARRO_AMBIENT.value() : null;
    }

    protected SoundEvent getDeathSound() {
        return MLSounds.BLACK_CHARRO_DEATH.value();
    }

    public void playTeleportSound() {
        this.playSound(MLSounds.BLACK_CHARRO_TELEPORT.value(), 1.0F, 1.0F);
    }

    public void playRageSound() {
        this.playSound(MLSounds.BLACK_CHARRO_RAGE.value(), 1.5F, 1.0F);
    }

    /**
     * Left empty so walking makes no step sounds.
     */
    protected void playStepSound(BlockPos pPos, BlockState pState) {
    }

    /**
     * Never despawns by distance, and canChangeDimensions below keeps it out of portals.
     */
    public boolean removeWhenFarAway(double pDistanceToClosestPlayer) {
        return false;
    }

    public boolean canChangeDimensions(Level pOldLevel, Level pNewLevel) {
        return false;
    }

    /**
     * Always reports not burning, in line with hurt refusing fire damage.
     */
    @Override
    public boolean isOnFire() {
        return false;
    }

    /**
     * Replaces the vanilla death tick, which removes the entity after 20 ticks. Waiting for 50
     * ticks leaves room for the DEATH animation before the server sends event 60 and removes the
     * boss.
     */
    @Override
    protected void tickDeath() {
        ++this.deathTime;

        if (this.deathTime == 50 && !this.level().isClientSide()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    /**
     * The light entity spawns only on the server, at the boss's position. The defeat message goes
     * only when the damage came from a player. super.die still runs on both sides for drops and
     * death handling.
     */
    @Override
    public void die(DamageSource damageSource) {
        if (!this.level().isClientSide) {
            Entity entity = damageSource.getEntity();
            HellLightEntity hellLightEntity = new HellLightEntity(MLEntities.HELL_LIGHT.get(), this.level());
            Vec3 pos = new Vec3(this.getX(), this.getY(), this.getZ());
            hellLightEntity.setPos(pos);
            this.level().addFreshEntity(hellLightEntity);
            if (entity instanceof Player player) {
                SendMessageToPlayerHelper.sendRandomMessage("gets_defeated", player, 5);
            }
        }
        super.die(damageSource);
    }

    /**
     * Other bosses of the same class and CondemnedEntity minions count as allies, on top of any
     * team alliance from the superclass.
     */
    @Override
    public boolean isAlliedTo(Entity entity) {
        if (entity == this) {
            return true;
        } else if (entity.getClass() == this.getClass()) {
            return true;
        } else if (entity instanceof CondemnedEntity) {
            return true;
        } else if (super.isAlliedTo(entity)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs only when the mob is spawned, not when it is loaded from a save. Loaded bosses keep the
     * attribute base values stored with them.
     */
    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }


    public void setIsRage(boolean pIsRage) {
        this.entityData.set(DATA_IS_RAGE, pIsRage);
    }

    public boolean getIsRage() {
        return this.entityData.get(DATA_IS_RAGE);
    }

    public void setRegenerationUses(int pRegenerationUses) {
        this.entityData.set(DATA_REGENERATION_USES_LEFT, pRegenerationUses);
    }

    public int getRegenerationUsesLeft() {
        return this.entityData.get(DATA_REGENERATION_USES_LEFT);
    }

    /**
     * Rage raises this value by 3 each time.
     */
    public void setTeleportChance(int pTeleportChance) {
        this.entityData.set(DATA_TELEPORT_CHANCE, pTeleportChance);
    }

    public int getTeleportChance() {
        return this.getEntityData().get(DATA_TELEPORT_CHANCE);
    }

    public void setSpawnTicks(int pSpawnTimer) {
        this.getEntityData().set(DATA_SPAWN_TICKS, pSpawnTimer);
    }

    public int getSpawnTicks() {
        return this.getEntityData().get(DATA_SPAWN_TICKS);
    }

    /**
     * SPAWN plays only while the countdown is positive. Once it ends, this controller stops and
     * leaves the other controllers in charge.
     */
    PlayState spawnPredicate(AnimationState<?> state) {
        if (this.getSpawnTicks() > 0) {
            return state.setAndContinue(SPAWN);
        } else {
            return PlayState.STOP;
        }
    }

    /**
     * Returns STOP during the spawn phase so only SPAWN shows. Afterwards it picks WALK or IDLE
     * from the animation state's movement check.
     */
    PlayState movementPredicate(AnimationState<?> state) {
        if (this.getSpawnTicks() > 0) {
            return PlayState.STOP;
        } else {
            return state.isMoving() && this.getSpawnTicks() <= 0 ? state.setAndContinue(WALK) : state.setAndContinue(IDLE);
        }
    }

    /**
     * Starts ATTACK only when the vanilla swinging flag is set and the controller has stopped.
     * Clearing swinging then makes each swing play once. CONTINUE otherwise lets a running attack
     * or a triggered "shoot" finish.
     */
    protected PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        } else if (this.swinging && state.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            state.getController().forceAnimationReset();
            this.swinging = false;
            return state.setAndContinue(ATTACK);
        } else {
            return PlayState.CONTINUE;
        }
    }

    /**
     * Four controllers run side by side; the number is each one's transition length in ticks. The
     * names "controller" and "attackController" and their trigger keys must match the strings
     * passed to triggerAnim elsewhere.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "spawnController", 0, this::spawnPredicate));
        controllers.add(new AnimationController<>(this, "controller", 5, this::movementPredicate).triggerableAnim("summon", SUMMON_SKELETONS).triggerableAnim("rage", RAGE).triggerableAnim("teleport", TELEPORT));
        // Health below 0.01 also counts as dying here.
        controllers.add(new AnimationController<>(this, "deathController", 0, state -> {
            if (isDeadOrDying() || getHealth() < 0.01) {
                state.getController().setAnimation(DEATH);
            }
            return PlayState.CONTINUE;
        }));

        controllers.add(new AnimationController<>(this, "attackController", 2, this::attackPredicate).triggerableAnim("shoot", SHOOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Decrements from 300 down to -1, then taunts the current player target and resets. A target
     * that is not a player leaves the counter at -1 until one is acquired.
     */
    public void handleMessageCooldown() {
        if(combatMessageCooldown >= 0) {
            combatMessageCooldown--;
        } else if(!isDeadOrDying() && getTarget() instanceof Player player) {
            playAmbientSound();
            SendMessageToPlayerHelper.sendRandomMessage("combat_message", player, 5);
            combatMessageCooldown = 300;
        }
    }

    /**
     * setHealth comes after the new max health is set. Called earlier, it would be clamped to the
     * old maximum and the boss would not start at full health.
     */
    void setConfigAttributes() {
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.BLACK_CHARRO_HEALTH.getAsDouble());
        getAttribute(Attributes.ARMOR).setBaseValue(Config.BLACK_CHARRO_ARMOR.getAsDouble());
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.BLACK_CHARRO_DAMAGE.getAsDouble());
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(Config.BLACK_CHARRO_MOVEMENT.getAsDouble());
        getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.BLACK_CHARRO_KNOCKBACK_RESISTANCE.getAsDouble());
        setHealth((float) Config.BLACK_CHARRO_HEALTH.getAsDouble());
    }

    /**
     * Inner goal that reads and writes the outer class's static summonCooldown. It claims MOVE and
     * JUMP for its 40-tick run. Minions appear at tick 18. At tick 40 it calls stop itself, which
     * restarts the cooldown, and that makes canContinueToUse fail.
     */
    public class SummonMinionsGoal extends Goal {
        BlackCharroEntityOld mob;
        LivingEntity target;
        /**
         * Recomputed on every summon, so the starting value 2 only matters until the first cast.
         */
        private int CONDEMNED_TO_SPAWN = 2;
        private int summonTick;

        public SummonMinionsGoal(BlackCharroEntityOld pEntity) {
            mob = pEntity;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }

        public void start() {
            summonTick = 0;
        }

        public boolean canUse() {
            target = mob.getTarget();
            // The boss must be on the ground, out of lava, with a living target, and the shared
            // cooldown must have reached 0.
            return target != null && target.isAlive() && mob.onGround() && !mob.isInLava() && !mob.isDeadOrDying() && summonCooldown <= 0;
        }

        public boolean canContinueToUse() {
            return summonCooldown <= 0 && target != null && mob.isAlive();
        }

        public void stop() {
            mob.getNavigation().recomputePath();
            target = null;
            summonTick = 0;
            // Shorter cooldown at or below 60% health. For example, a ratio of 0.5 gives 400 ticks
            // and 0.8 gives 540.
            summonCooldown = mob.healthPercentage <= 0.6 ? 400 : 540;
        }

        public void tick() {
            summonTick++;
            if (target != null && summonCooldown == 0) {
                if (this.summonTick >= 40) {
                    this.stop();
                } else if (this.summonTick == 18) {
                    if (this.target instanceof Player) SendMessageToPlayerHelper.sendRandomMessage("summon_condemned", (Player) this.target, 6);
                    summonCondemned();
                }
            }
        }

        /**
         * Without this, the goal selector ticks goals every other tick, and summonTick would take
         * twice as long to reach 18 and 40.
         */
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        /**
         * Triggers the "summon" animation on the movement controller. The large sound volume
         * widens how far away it can be heard. Minions spawn within 2.5 blocks on X and Z at the
         * boss's own height; a random value of 0.9 gives an offset of +2.0.
         */
        void summonCondemned() {
            mob.triggerAnim("controller", "summon");
            mob.playSound(MLSounds.BLACK_CHARRO_SUMMON.value(), 10.0F, 1.0F);
            // Four minions at or below 30% health, otherwise two.
            CONDEMNED_TO_SPAWN = mob.healthPercentage <= 0.3 ? 4 : 2;
            for (int i = 0; i < CONDEMNED_TO_SPAWN; ++i) {
                CondemnedEntity condemned = new CondemnedEntity(MLEntities.CONDEMNED.get(), mob.level());
                double offsetX = (mob.getRandom().nextDouble() - 0.5) * 5.0;
                double offsetZ = (mob.getRandom().nextDouble() - 0.5) * 5.0;
                condemned.setPos(mob.getX() + offsetX, mob.getY(), mob.getZ() + offsetZ);
                mob.level().addFreshEntity(condemned);
            }
        }
    }

    /**
     * The cooldown keeps falling below 0 while health is above 30%, so the first volley fires on
     * the first tick the ratio reaches 0.3.
     */
    public void handleSummonLightingCooldown() {
        if (this.healthPercentage <= 0.3 && this.lightingCooldown <= 0 && !this.isDeadOrDying()) {
            summonLightingInRadius();
        } else {
            this.lightingCooldown--;
        }
    }

    /**
     * Uses up one regeneration use, raises the teleport chance by 3, tries the 7-block teleport,
     * and grants Regeneration at amplifier 6 for 200 ticks with no particles or icon. The rage
     * sound plays twice: once from the entity and once through the level at volume 4. A
     * visual-only lightning bolt marks the boss's feet.
     */
    public void rage() {
        this.triggerAnim("controller", "rage");
        this.setRegenerationUses(this.getEntityData().get(DATA_REGENERATION_USES_LEFT) - 1);
        this.setTeleportChance(this.getEntityData().get(DATA_TELEPORT_CHANCE) + 3);
        this.teleportToSky();
        addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 6, false, false));
        this.playRageSound();
        if (this.level() instanceof ServerLevel serverLevel) {
            BlockPos pos = BlockPos.containing(this.getX(), this.getY(), this.getZ());
            serverLevel.playSound(null, pos, MLSounds.BLACK_CHARRO_RAGE.value(), SoundSource.HOSTILE, 4.0F, 1.0F);
            LightningBolt lightningBolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
            if (lightningBolt != null) {
                lightningBolt.moveTo(Vec3.atBottomCenterOf(pos));
                lightningBolt.setVisualOnly(true);
                serverLevel.addFreshEntity(lightningBolt);
            }
        }
    }

    /**
     * Server-only. Five real bolts land within 20 blocks on X and Z at the boss's own height; a
     * random value of 0.75 gives +10 blocks. The 60-tick reset means volleys repeat about every 60
     * ticks while health stays low.
     */
    public void summonLightingInRadius() {
        if (this.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 5; ++i) {
                double offsetX = (this.random.nextDouble() - 0.5) * 2.0 * 20.0;
                double offsetZ = (this.random.nextDouble() - 0.5) * 2.0 * 20.0;
                double x = this.getX() + offsetX;
                double y = this.getY();
                double z = this.getZ() + offsetZ;
                BlockPos targetPos = BlockPos.containing(x, y, z);
                LightningBolt lightningBolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
                if (lightningBolt != null) {
                    lightningBolt.moveTo(Vec3.atBottomCenterOf(targetPos));
                    serverLevel.addFreshEntity(lightningBolt);
                }
                this.lightingCooldown = 60;
            }
        }
    }

    /**
     * Spawns five horses in a row across the line to the target, spaced 1.5 blocks apart.
     * offsetIndex runs from -2 to 2, giving lateral offsets of -3, -1.5, 0, 1.5 and 3 blocks, all
     * half a block up. Each horse moves at 0.6 blocks per tick toward the target. If the target is
     * straight above or below, lateral normalizes to zero and all five spawn in the same place.
     */
    public void summonShadowHorseCharge(LivingEntity target) {
        Vec3 charroPos = this.position();
        Vec3 toTarget = target.position().subtract(charroPos).normalize();
        Vec3 lateral = new Vec3(-toTarget.z, 0, toTarget.x).normalize();

        int horseCount = 5;
        double spacing = 1.5;

        for (int i = 0; i < horseCount; i++) {
            int offsetIndex = i - horseCount / 2;
            Vec3 spawnOffset = lateral.scale(offsetIndex * spacing);
            Vec3 spawnPos = charroPos.add(spawnOffset).add(0, 0.5, 0);

            ShadowHorseEntity horse = new ShadowHorseEntity(MLEntities.SHADOW_HORSE.get(), this.level());
            horse.setPos(spawnPos);
            horse.setDeltaMovement(toTarget.scale(0.6));
            horse.setOwner(this);

            this.level().addFreshEntity(horse);
        }

        this.level().playSound(null, charroPos.x, charroPos.y, charroPos.z, MLSounds.BLACK_CHARRO_TELEPORT.value(), SoundSource.HOSTILE, 1.5F, 1.0F);
    }

    /**
     * Requires a solid block below. It also needs either air at the position, or water or lava
     * reported for the block below.
     */
    public boolean isValidTeleportLocation(double x, double y, double z) {
        BlockPos pos = BlockPos.containing(x, y, z);
        boolean isSolidBelow = this.level().getBlockState(pos.below()).isSolid();
        boolean isEmptyOrWater = this.level().getBlockState(pos).isAir() || this.level().getFluidState(pos.below()).is(FluidTags.WATER) || this.level().getFluidState(pos.below()).is(FluidTags.LAVA);
        return isEmptyOrWater && isSolidBelow;
    }

    /**
     * Moves the boss to the center of the block 7 above its current block. It plays the teleport
     * sound and animation and broadcasts event 69 so clients show dust particles. Nothing happens
     * when either check fails.
     */
    public void teleportToSky() {
        BlockPos groundPos = this.blockPosition();
        BlockPos abovePos = groundPos.above(7);
        // The current position is checked, and the boss's box at the target 7 blocks up must be
        // free of collisions before teleportTo.
        if (isValidTeleportLocation(this.getX(), this.getY(), this.getZ())
                && this.level().noCollision(this, this.getBoundingBox().move(abovePos.getX() + 0.5D - this.getX(), abovePos.getY() - this.getY(), abovePos.getZ() + 0.5D - this.getZ()))) {
            playTeleportSound();
            triggerAnim("controller", "teleport");
            level().broadcastEntityEvent(this, (byte) 69);
            this.teleportTo(abovePos.getX() + 0.5D, abovePos.getY(), abovePos.getZ() + 0.5D);
        }
    }

    /**
     * Ground particles show during the spawn phase and while dying. Skull particles show on the
     * client only once the spawn countdown is exactly 0 and the boss is alive.
     */
    void handleParticles() {
        if (getSpawnTicks() > 0 || isDeadOrDying()) ParticleGeneratorHelper.generateEntitySpawnFromGroundParticles(level(), this);
        if (this.level().isClientSide && this.getSpawnTicks() == 0 && this.isAlive()) ParticleGeneratorHelper.generateSkullParticles(this);
    }
}
