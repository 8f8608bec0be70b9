/*
 * Defines a GeckoLib-animated boss monster with a server boss bar and three integer counters kept
 * in synched entity data and saved to NBT. Each m_8119_ call first recomputes healthPercentage,
 * which drives three behaviours: a periodic combat message, a rage in the band above 30% and up to
 * 60% health, and lightning volleys at or below 30%. The goals registered in m_8099_ share this
 * state through the public getters, the setter and the teleport and rage methods. Damage is
 * refused while the invulnerability counter is above 40, and m_8024_ counts that counter down by
 * one per call.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.entity.goal.black_charro.ShootUmbralOrbGoal;
import com.jalvenor.mythsandlegends.entity.goal.black_charro.SummonMinionsGoal;
import com.jalvenor.mythsandlegends.entity.goal.black_charro.TeleportGoal;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSounds;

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
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlackCharroEntity extends Monster implements Enemy, GeoEntity {
    /**
     * Per-instance animation state for GeckoLib, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");
    private static final RawAnimation WALK = RawAnimation.begin().thenPlay("WALK");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("SHOOT");
    private static final RawAnimation SUMMON_SKELETONS = RawAnimation.begin().thenPlay("SUMMON");
    private static final RawAnimation RAGE = RawAnimation.begin().thenPlay("RAGE");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    /**
     * DEATH is the only animation a controller sets directly; SPAWN is registered only as the
     * triggerable "spawn".
     */
    public static final RawAnimation SPAWN = RawAnimation.begin().thenPlay("SPAWN");
    public static final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");
    /**
     * Kept in synched data so both sides see the same values, and each is written to and read from
     * NBT under its own key in the save and load methods below.
     */
    private static final EntityDataAccessor<Integer> TELEPORT_CHANCE = SynchedEntityData.m_135353_(BlackCharroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> REGENERATION = SynchedEntityData.m_135353_(BlackCharroEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> INVULNERABILITY = SynchedEntityData.m_135353_(BlackCharroEntity.class, EntityDataSerializers.f_135028_);
    /**
     * The bar takes its title from m_5446_() at construction; the chained call's result is cast
     * back to ServerBossEvent.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);
    /**
     * Current health over maximum health, refreshed at the start of every m_8119_ call; health 240
     * with a maximum of 500 gives 0.48, inside the rage band.
     */
    public float healthPercentage;
    /**
     * Reset to 60 after a volley and decremented on every tick the volley branch is not taken,
     * including ticks above 30% health.
     */
    private int lightingCooldown = 60;
    private int combatMessageCooldown = 300;

    public BlackCharroEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 50;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 0.6f)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22281_, 9.0D);
    }

    @Override
    protected void m_8099_() {
        // Teleporting, orb shooting and minion summoning share priority 3 with floating, ahead of
        // melee at 4, looking at players at 5 and random looking at 10, since lower numbers take
        // precedence in the selector.
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new TeleportGoal(this));
        this.f_21345_.m_25352_(3, new ShootUmbralOrbGoal(this));
        this.f_21345_.m_25352_(3, new SummonMinionsGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 25.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));

        // Retaliation is tried first, then players, then villagers; the true argument makes the
        // latter two require the target to be seen.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starting values: teleport chance 9, two REGENERATION charges so rage can fire at most
        // twice, and an invulnerability counter of 40, which does not by itself block damage.
        this.f_19804_.m_135372_(TELEPORT_CHANCE, 9);
        this.f_19804_.m_135372_(REGENERATION, 2);
        this.f_19804_.m_135372_(INVULNERABILITY, 40);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // The NBT keys differ from the accessor names ("Teleport" holds TELEPORT_CHANCE), so
        // loading must use these same keys.
        pCompound.m_128405_("Regeneration", this.f_19804_.m_135370_(REGENERATION));
        pCompound.m_128405_("Teleport", this.f_19804_.m_135370_(TELEPORT_CHANCE));
        pCompound.m_128405_("Invulnerability", this.f_19804_.m_135370_(INVULNERABILITY));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Restores the spent REGENERATION charges and raised teleport chance, so a reloaded boss
        // does not rage again more times than it had left.
        this.m_20088_().m_135381_(REGENERATION, pCompound.m_128451_("Regeneration"));
        this.m_20088_().m_135381_(TELEPORT_CHANCE, pCompound.m_128451_("Teleport"));
        this.m_20088_().m_135381_(INVULNERABILITY, pCompound.m_128451_("Invulnerability"));
    }

    @Override
    public void m_6593_(@Nullable Component pName) {
        super.m_6593_(pName);
        // Keeps the boss bar title in step with a newly set name; without this it would keep the
        // name taken at construction.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    @Override
    public void m_8119_() {
        // Computed before the handlers because all three read it; health 150 of 500 gives exactly
        // 0.3, which takes the lightning branch but not rage, since rage needs more than 0.3.
        healthPercentage = this.m_21223_() / this.m_21233_();

        handleMessageCooldown();
        handleRageMode();
        handleSummonLightingCooldown();

        // Skull particles appear only while alive and only when the level's f_46443_ flag is set;
        // the handlers above run either way.
        if (!this.m_21224_() && this.m_9236_().f_46443_)
            ParticleGeneratorHelper.generateSkullParticles(this);

        // The inherited update runs after the custom handlers, so they work from the health value
        // as it stood before this call's inherited processing.
        super.m_8119_();
    }

    @Override
    protected void m_8024_() {
        // Progress comes from healthPercentage as last computed in m_8119_.
        this.bossEvent.m_142711_(healthPercentage);

        // Stops at 0. A counter set to 60 refuses damage in m_6469_ for the next 20 calls, until
        // it drops back to 40.
        if (getInvulnerabilityTimer() > 0) {
            setInvulnerabilityTimer(getInvulnerabilityTimer() - 1);
        }

        super.m_8024_();
    }

    @Override
    public void m_6457_(ServerPlayer pServerPlayer) {
        super.m_6457_(pServerPlayer);
        // The boss bar is shown only to players passed here and is taken away again in m_6452_.
        this.bossEvent.m_6543_(pServerPlayer);
    }

    @Override
    public void m_6452_(ServerPlayer pServerPlayer) {
        super.m_6452_(pServerPlayer);
        this.bossEvent.m_6539_(pServerPlayer);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Refuses damage when dead, when the invulnerability counter exceeds 40, or when the
        // source carries any of the listed damage type tags; all other damage goes to the
        // inherited handling.
        if (this.m_21224_() || this.getInvulnerabilityTimer() > 40 || pSource.m_269533_(DamageTypeTags.f_268745_) ||
                pSource.m_269533_(DamageTypeTags.f_268581_) || pSource.m_269533_(DamageTypeTags.f_268549_) ||
                pSource.m_269533_(DamageTypeTags.f_268484_) || pSource.m_269533_(DamageTypeTags.f_268484_)) {
            return false;
        }

        return super.m_6469_(pSource, pAmount);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return MLSounds.BLACK_CHARRO_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returns null once dead, so no ambient sound plays while the death sequence runs.
        return !this.m_21224_() ? MLSounds.BLACK_CHARRO_AMBIENT.get() : null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return MLSounds.BLACK_CHARRO_DEATH.get();
    }

    /**
     * The empty body means the inherited behaviour for this call never runs.
     */
    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
    }

    /**
     * This and the next two overrides return false unconditionally, replacing the inherited
     * checks.
     */
    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // After the inherited handling, removes from the current target the f_19610_ effect
        // applied for 9999 ticks in summonLightingInRadius, and sends a player target a random
        // "gets_defeated" message.
        super.m_6667_(pDamageSource);

        LivingEntity target = this.m_5448_();
        if (target != null && this.m_5448_().m_21023_(MobEffects.f_19610_)) {
            if (target instanceof Player player) {
                SendMessageToPlayer.sendRandomMessage("gets_defeated", player);
            }
            this.m_5448_().m_21195_(MobEffects.f_19610_);
        }
    }

    @Override
    protected void m_6153_() {
        // Replaces the inherited behaviour entirely. Because the check is ==, event byte 60 is
        // broadcast and the entity is removed as KILLED exactly once, when f_20919_ reaches 50 and
        // m_5776_ is false.
        ++this.f_20919_;
        if (this.f_20919_ == 50 && !this.m_9236_().m_5776_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    /**
     * Values above 40 make m_6469_ refuse damage until m_8024_ brings the counter back down to 40.
     */
    public void setInvulnerabilityTimer(int ticks) {
        this.m_20088_().m_135381_(INVULNERABILITY, ticks);
    }

    public int getInvulnerabilityTimer() {
        return this.m_20088_().m_135370_(INVULNERABILITY);
    }

    /**
     * Starts at 9 and rises by 3 with each rage, so it is 12 after the first and 15 after the
     * second.
     */
    public int getTeleportChance() {
        return this.m_20088_().m_135370_(TELEPORT_CHANCE);
    }

    PlayState predicate(AnimationState<?> state) {
        // WALK while moving and IDLE otherwise; an animation triggered on the same controller
        // overrides this.
        return state.isMoving() ? state.setAndContinue(WALK) : state.setAndContinue(IDLE);
    }

    protected PlayState attackPredicate(AnimationState<?> state) {
        // Plays ATTACK only when f_20911_ is set and the controller has stopped, then clears the
        // flag, so each setting of the flag plays one attack, and a flag set during another
        // animation waits until that animation ends.
        if (this.f_20911_ && state.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            state.getController().forceAnimationReset();
            this.f_20911_ = false;
            return state.setAndContinue(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Animations on this controller can be triggered by name; rage() uses "rage". The 2 is the
        // transition length in ticks.
        controllers.add(new AnimationController<>(this, "controller", 2, this::predicate)
                .triggerableAnim("spawn", SPAWN)
                .triggerableAnim("walk", WALK)
                .triggerableAnim("idle", IDLE)
                .triggerableAnim("summon", SUMMON_SKELETONS)
                .triggerableAnim("rage", RAGE));
        // A separate controller with no transition, so DEATH takes over at once; health below 0.01
        // starts it even while m_21224_ is still false.
        controllers.add(new AnimationController<>(this, "deathController", 0, state -> {
            if (this.m_21224_() || this.m_21223_() < 0.01) {
                state.getController().setAnimation(DEATH);
            }

            return PlayState.CONTINUE;
        }));
        // "shoot" is triggered on the same controller that runs the melee ATTACK.
        controllers.add(new AnimationController<>(this, "attackController", 2, this::attackPredicate).triggerableAnim("shoot", SHOOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    public void handleMessageCooldown() {
        // Counting down from 300 to -1 takes 301 calls, and the message goes out on the next call.
        // Without a living player target the counter stays at -1 and the message fires as soon as
        // a player is targeted.
        if (this.combatMessageCooldown >= 0) {
            this.combatMessageCooldown--;
        } else if (!this.m_21224_() && this.m_5448_() instanceof Player player) {
            this.m_8032_();
            SendMessageToPlayer.sendRandomMessage("combat_message", player);
            this.combatMessageCooldown = 300;
        }
    }

    public void handleRageMode() {
        // Besides the band, rage needs a REGENERATION charge and no active f_19620_ effect. Since
        // rage() applies that effect for 200 ticks, it cannot repeat within 200 ticks.
        if (healthPercentage > 0.3 && healthPercentage <= 0.6 && this.m_20088_().m_135370_(REGENERATION) > 0 && !this.m_21023_(MobEffects.f_19620_)) {
            rage();
        }
    }

    public void handleSummonLightingCooldown() {
        // Every tick that does not fire decrements the cooldown, so it can sit far below 0 and the
        // first volley fires on the first tick at or below 30% health.
        if (healthPercentage <= 0.3 && lightingCooldown <= 0 && !this.m_21224_()) {
            summonLightingInRadius();
        } else {
            lightingCooldown--;
        }
    }

    public void rage() {
        triggerAnim("controller", "rage");
        // Spends one REGENERATION charge and raises the teleport chance by 3 before teleporting
        // the target, which does nothing when there is no target.
        this.m_20088_().m_135381_(REGENERATION, this.m_20088_().m_135370_(REGENERATION) - 1);
        this.m_20088_().m_135381_(TELEPORT_CHANCE, this.m_20088_().m_135370_(TELEPORT_CHANCE) + 3);

        teleportAndBlindTarget();

        // The f_19620_ effect also gates handleRageMode; the second effect uses amplifier 8. The
        // two false arguments make both non-ambient and hidden.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200, 0, false, false));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 8, false, false));

        // Sound and lightning happen only on a ServerLevel, with the bolt placed at the boss's own
        // block position.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            BlockPos pos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            serverLevel.m_5594_(null, pos, MLSounds.BLACK_CHARRO_RAGE.get(), SoundSource.HOSTILE, 4.0f, 1.0f);

            LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(serverLevel);
            if (lightningBolt != null) {
                lightningBolt.m_20219_(Vec3.m_82539_(pos));
                lightningBolt.m_20874_(true);
                serverLevel.m_7967_(lightningBolt);
            }
        }
    }

    public void summonLightingInRadius() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Outside a ServerLevel nothing happens, and the cooldown is not reset, so the call
            // repeats on every tick.
            this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1, false, false));

            if (this.m_5448_() != null) this.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 9999, 0, false, false));

            for (int i = 0; i < 5; i++) {
                // (r - 0.5) * 2 * 20 maps a random r in [0, 1) to an offset in [-20, 20), so r =
                // 0.75 gives +10 blocks. Y stays at the boss's own height.
                double offsetX = (f_19796_.m_188500_() - 0.5) * 2 * 20;
                double offsetZ = (f_19796_.m_188500_() - 0.5) * 2 * 20;

                double x = this.m_20185_() + offsetX;
                double y = this.m_20186_();
                double z = this.m_20189_() + offsetZ;
                BlockPos targetPos = BlockPos.m_274561_(x, y, z);

                LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(serverLevel);
                if (lightningBolt != null) {
                    lightningBolt.m_20219_(Vec3.m_82539_(targetPos));
                    serverLevel.m_7967_(lightningBolt);
                }

                // Reset inside the loop, so it ends at 60 whether the loop runs once or five
                // times.
                lightingCooldown = 60;
            }
        }
    }

    public void teleportAndBlindTarget() {
        if (this.m_5448_() != null) {
            // The target's own random source places it within 7.5 blocks in X and Z, so r = 0.9
            // gives +6; Y is kept at the target's height.
            double targetX = this.m_5448_().m_20185_() + (this.m_5448_().m_217043_().m_188500_() - 0.5) * 15;
            double targetY = this.m_5448_().m_20186_();
            double targetZ = this.m_5448_().m_20189_() + (this.m_5448_().m_217043_().m_188500_() - 0.5) * 15;

            // If the spot fails the check, nothing happens at all, yet rage() has still spent its
            // charge.
            if (isValidTeleportLocation(targetX, targetY, targetZ)) {
                this.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, true));
                this.m_5448_().m_6021_(targetX, targetY, targetZ);

                this.m_9236_().m_7106_(
                        MLParticles.SKULL_PARTICLES.get(),
                        1.0D, 1.0D, 0.0D, 0.0D, 0.0D, 0.0D
                );

                this.m_5496_(MLSounds.BLACK_CHARRO_TELEPORT.get(), 1.0f, 1.0f);
            }
        }
    }

    public boolean isValidTeleportLocation(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        // The block at the point must pass m_60795_ and the block below it must pass m_280296_.
        return this.m_9236_().m_8055_(pos).m_60795_() && this.m_9236_().m_8055_(pos.m_7495_()).m_280296_();
    }
}
