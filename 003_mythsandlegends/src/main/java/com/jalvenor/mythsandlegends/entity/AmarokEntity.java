/*
 * Defines a hostile GeckoLib-animated mob whose AI goals, cooldown counters and animation id work
 * together: goals set the id and attack counter, and two animation controllers read them to pick
 * clips. Spin and ranged cooldowns drop by one per m_8119_ call, and the attack counter drops by
 * one per m_8024_ call. Base attributes come from DefaultMobAttributes in createAttributes, then
 * m_6518_ overwrites health, armor and damage with Config values. Animation keyframes drive side
 * effects: a tail-particle flag and howl or attack sounds. performFrostHowl casts the level to
 * ServerLevel, so it must only be called where the level is a ServerLevel.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.BackStepAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.CustomHurtByTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.Spin360AttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmarokEntity extends MLEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("RUN");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation SPIN_ATTACK_ANIM = RawAnimation.begin().thenPlay("SPIN_ATTACK");
    private final RawAnimation BACKSTEP_JUMP_ANIM = RawAnimation.begin().thenPlay("BACKSTEP_JUMP");
    private final RawAnimation BACKSTEP_ATTACK_ANIM = RawAnimation.begin().thenLoop("BACKSTEP_ATTACK");
    private final RawAnimation HOWL_ANIM = RawAnimation.begin().thenPlay("HOWL");
    public List<Entity> floatingProjectiles = new ArrayList<>();
    /**
     * Starts at the default rather than zero, then falls by one per m_8119_ call and stays at
     * zero.
     */
    public int spinCooldown = DefaultMobAttributes.AMAROK_SPIN_COOLDOWN;
    public int rangedCooldown = DefaultMobAttributes.AMAROK_RANGED_COOLDOWN;
    /**
     * Written by the movement controller's particle keyframe handler: true only while the latest
     * effect keyframe is "tail", false after any other effect.
     */
    public boolean showTailParticle = false;
    /**
     * Animation ids compared with getAnimationId() in movementPredicate; the bite uses the literal
     * id 1 in attackPredicate.
     */
    public int HOWL = 3;
    public int SPIN = 4;
    public int BACKSTEP_JUMP = 5;
    public int BACKSTEP_ATTACK = 6;



    public AmarokEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // A malus of -1 marks both powder-snow path types as blocked, so paths are planned around
        // powder snow.
        this.m_21441_(BlockPathTypes.POWDER_SNOW, -1F);
        this.m_21441_(BlockPathTypes.DANGER_POWDER_SNOW, -1F);
        this.f_21364_ = 37;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster's base builder and overrides six attributes; the three that
        // setConfigAttributes also writes are replaced at spawn setup, so these are only the
        // initial values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, DefaultMobAttributes.AMAROK_HEALTH)
                .m_22268_(Attributes.f_22284_, DefaultMobAttributes.AMAROK_ARMOR)
                .m_22268_(Attributes.f_22281_, DefaultMobAttributes.AMAROK_DAMAGE)
                .m_22268_(Attributes.f_22279_, DefaultMobAttributes.AMAROK_MOVEMENT)
                .m_22268_(Attributes.f_22278_, DefaultMobAttributes.AMAROK_KNOCKBACK_RESISTANCE)
                .m_22268_(Attributes.f_22277_, DefaultMobAttributes.AMAROK_FOLLOW_RANGE);
    }

    @Override
    protected void m_8099_() {
        // A lower number wins in the selector, so floating comes first, then the two special
        // attacks at 3, ahead of plain melee and chasing at 4.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new Spin360AttackGoal(this));
        this.f_21345_.m_25352_(3, new BackStepAttackGoal(this));
        this.f_21345_.m_25352_(4, new AnimatedMeleeAttackGoal(this, 20, 5, 3));
        this.f_21345_.m_25352_(4, new ChaseTargetGoal(this, false, 1.8));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, LivingEntity.class, 20));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliation has top target priority, then players, then sheep; the true argument on the
        // two nearest-target goals makes them require line of sight.
        this.f_21346_.m_25352_(0, new CustomHurtByTargetGoal(this).m_26044_(Wolf.class));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Sheep.class, true));
    }

    @Override
    public void m_8119_() {
        // Both counters are floored at zero, e.g. a spinCooldown of 2 becomes 1, then 0, and stays
        // 0 on later calls.
        if (rangedCooldown > 0) {
            rangedCooldown--;
        }

        if (spinCooldown > 0) {
            spinCooldown--;
        }

        // Cooldowns are lowered before the superclass call, so anything reading them during that
        // call already sees the new value.
        super.m_8119_();
    }

    @Override
    protected void m_8024_() {
        // attackPredicate only starts the bite when this counter reads exactly 19, so a counter
        // set to 20 is seen at 19 after one call here.
        if (getAttackTicks() > 0) {
            setAttackTicks(getAttackTicks() - 1);
        }

        super.m_8024_();
    }

    protected void m_6153_() {
        // Counts up on every call; the == 60 test below fires once, on the call that reaches 60.
        f_20919_++;
        // Removal and particles happen only when the level's m_5776_ check is false and the entity
        // is not already removed, so a later call cannot remove it twice.
        if (this.f_20919_ == 60 && !m_9236_().m_5776_() && !m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            if(m_9236_() instanceof ServerLevel server) {
                // 80 separate sends of one snow-flake particle each, spread up to 1.0 on every
                // axis around the entity, with speed 0.
                for(int i = 0; i < 80; i++) {
                    server.m_8767_(MLParticles.SNOW_FLAKE_PARTICLE.get(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 1.0D, 1.0D, 1.0D, 0);
                }
            }
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Runs before the superclass call so the configured values, including current health, are
        // in place when the rest of spawn setup runs.
        setConfigAttributes();
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // True for either of two damage types or any source in the tag; false otherwise, without
        // asking the superclass.
        return source.m_276093_(DamageTypes.f_268515_) || source.m_276093_(DamageTypes.f_268530_)
                || source.m_269533_(DamageTypeTags.f_268419_);
    }

    protected int m_5639_(float pFallDistance, float pDamageMultiplier) {
        // Five blocks of fall are subtracted before scaling, e.g. 8 blocks at multiplier 1 gives
        // 3.0 before m_14167_ turns it into an int.
        return Mth.m_14167_((pFallDistance - 5.0F) * pDamageMultiplier);
    }

    @Override
    protected float m_6041_() {
        // Reads only the block state at the entity's own block position; any of the four listed
        // blocks gives 1, and anything else defers to the superclass.
        BlockState state = this.m_9236_().m_8055_(this.m_20183_());
        if (state.m_60713_(Blocks.f_50126_) || state.m_60713_(Blocks.f_50354_) || state.m_60713_(Blocks.f_50568_) || state.m_60713_(Blocks.f_50449_)) {
            return 1F;
        }
        return super.m_6041_();
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // The same sound at volume 0.15 and pitch 1 for every step; pos and state are ignored.
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1F);
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // A non-null m_5448_ result always gives the growl.
        if (this.m_5448_() != null) {
            return MLSounds.AMAROK_GROWL.get();
        }
        // Otherwise only a roll below 1 out of m_188503_(100) gives the howl; every other roll
        // returns null, so no sound is played.
        return this.m_217043_().m_188503_(100) < 1 ? MLSounds.AMAROK_HOWL.get() : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return MLSounds.AMAROK_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        // Always null, so this mob plays no sound through this method.
        return null;
    }

    public void playHowlSound() {
        this.m_216990_(MLSounds.AMAROK_HOWL.get());
    }

    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        // Order decides which clip wins: death first, then the id checks, then movement, e.g. SPIN
        // while moving plays the spin clip, not RUN or WALK.
        if (this.m_21224_()) {
            return state.setAndContinue(HOWL_ANIM);
        }
        if (this.getAnimationId() == HOWL) {
            return state.setAndContinue(HOWL_ANIM);
        }
        if (this.getAnimationId() == SPIN) {
            return state.setAndContinue(SPIN_ATTACK_ANIM);
        }
        if (this.getAnimationId() == BACKSTEP_JUMP) {
            return state.setAndContinue(BACKSTEP_JUMP_ANIM);
        }
        if (this.getAnimationId() == 2) {
            return state.setAndContinue(BACKSTEP_ATTACK_ANIM);
        }
        // Running needs isMoving as well, so a running flag while standing still falls through to
        // IDLE.
        if (state.isMoving() && this.isRunning()) {
            return state.setAndContinue(RUN_ANIM);
        }
        if (state.isMoving()) {
            return state.setAndContinue(WALK_ANIM);
        } else {
            return state.setAndContinue(IDLE_ANIM);
        }
    }

    PlayState attackPredicate(AnimationState<?> state) {
        // Stops this controller once m_21224_ is true, so the bite clip cannot start after death.
        if (this.m_21224_()) {
            return PlayState.STOP;
        }
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.m_6084_()) {
            // The reset restarts the bite even when ATTACK_ANIM is already the current clip, so
            // back-to-back bites each play from the start.
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        // CONTINUE keeps whatever clip is already running until its one-shot play ends.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 5 ticks between clips; the attack controller uses 0,
        // so the bite starts at once.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                .setParticleKeyframeHandler(state -> showTailParticle = state.getKeyframeData().getEffect().equals("tail"))
                .setSoundKeyframeHandler(state -> {
                    if (state.getKeyframeData().getSound().equals("howl")) {
                        // The sound is played through the level at the m_20097_ position with the
                        // final argument false; only the "howl" keyframe triggers it.
                        this.m_9236_().m_245747_(this.m_20097_(), MLSounds.AMAROK_HOWL.get(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
                    }
                }));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate)
                .setSoundKeyframeHandler(state -> {
                    if (state.getKeyframeData().getSound().equals("attack")) {
                        // Only the "attack" keyframe plays the attack sound; other sound keyframes
                        // on this controller are ignored.
                        this.m_9236_().m_245747_(this.m_20097_(), MLSounds.AMAROK_ATTACK.get(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
                    }
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    void setConfigAttributes() {
        m_21051_(Attributes.f_22276_).m_22100_(Config.AMAROK_HEALTH.get());
        m_21051_(Attributes.f_22284_).m_22100_(Config.AMAROK_ARMOR.get());
        m_21051_(Attributes.f_22281_).m_22100_(Config.AMAROK_DAMAGE.get());
        // After the max is raised, current health is set to the same Config value; the double is
        // cast down to float.
        this.m_21153_((float)(double)Config.AMAROK_HEALTH.get());
    }

    public void performFrostHowl() {
        playHowlSound();

        // The search box is the entity's box grown 12 blocks in each direction, so players just
        // past 12 blocks from its edges are skipped.
        List<Player> players = getNearbyPlayers(this.m_20191_().m_82400_(12.0D));
        for (Player player : players) {
            // Amplifier 0 is the lowest level; the effect goes to each player found, including
            // players who are not the current target.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0)); // 5 seconds
        }

        // 50 single particles, each at 1.5 above the entity's y and shifted on x and z by separate
        // m_188583_ draws from f_19796_.
        for(int i = 0; i < 50; ++i) {
            ((ServerLevel)this.m_9236_()).m_8767_(
                    ParticleTypes.f_175821_,
                    this.m_20185_() + this.f_19796_.m_188583_(),
                    this.m_20186_() + 1.5D,
                    this.m_20189_() + this.f_19796_.m_188583_(),
                    1, 0.0D, 0.0D, 0.0D, 0);
        }
    }

    public List<Player> getNearbyPlayers(AABB area) {
        // Delegates to the level's entity query for Player instances whose boxes meet area;
        // returns an empty list when none match.
        return this.m_9236_().m_45976_(Player.class, area);
    }
}
