/*
 * Defines a heavily armored hostile wolf-like boss that chases players and sheep and switches
 * between melee, spin and backstep attacks. The spin and ranged cooldowns are public counters that
 * tick() lowers by one each tick, and showTailParticle is set from animation keyframes. An
 * animation id from MLEntity is compared against the HOWL, SPIN and BACKSTEP fields to pick the
 * animation on a movement controller, while a separate attack controller restarts the melee swing.
 * On death it plays the howl animation instead of a death sound, then is removed at death tick 60
 * in a burst of snowflake particles.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.BackStepAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.CustomHurtByTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.amarok.Spin360AttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.level.pathfinder.PathType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmarokEntity extends MLEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // Animations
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
     * Counts down by one each tick and stops at 0; the same applies to rangedCooldown.
     */
    public int spinCooldown = DefaultMobAttributes.AMAROK_SPIN_COOLDOWN;
    public int rangedCooldown = DefaultMobAttributes.AMAROK_RANGED_COOLDOWN;
    /**
     * Set by the movement controller's particle keyframe handler: true when a keyframe's effect is
     * "tail", false for any other effect keyframe.
     */
    public boolean showTailParticle = false;

    /**
     * Animation id values compared against getAnimationId() in movementPredicate; they are public
     * instance fields, not constants.
     */
    public int HOWL = 3;
    public int SPIN = 4;
    public int BACKSTEP_JUMP = 5;
    public int BACKSTEP_ATTACK = 6;

    public AmarokEntity(EntityType<? extends Monster> entityType, Level level)
    {
        super(entityType, level);
        // A negative malus marks powder snow and its dangerous variant as impassable for
        // pathfinding.
        this.setPathfindingMalus(PathType.POWDER_SNOW, -1.0F);
        this.setPathfindingMalus(PathType.DANGER_POWDER_SNOW, -1.0F);
        this.xpReward = 37;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.AMAROK_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.AMAROK_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.AMAROK_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.AMAROK_MOVEMENT)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.AMAROK_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.AMAROK_FOLLOW_RANGE)
                .add(Attributes.SAFE_FALL_DISTANCE, DefaultMobAttributes.AMAROK_SAFE_FALL_DISTANCE);
    }

    protected void registerGoals()
    {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The spin and backstep goals share priority 3, and melee and chase share 4; goals at the
        // same priority cannot interrupt one another, only goals with a lower number can.
        this.goalSelector.addGoal(3, new Spin360AttackGoal(this));
        this.goalSelector.addGoal(3, new BackStepAttackGoal(this));
        this.goalSelector.addGoal(4, new AnimatedMeleeAttackGoal(this, 20, 5, 3.0F));
        this.goalSelector.addGoal(4, new ChaseTargetGoal(this, false, 1.8D));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0, 80));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, 20F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Being hurt retargets the attacker first and also alerts nearby wolves; players are
        // preferred over sheep as targets.
        this.targetSelector.addGoal(0, (new CustomHurtByTargetGoal(this)).setAlertOthers(Wolf.class));
        this.targetSelector.addGoal(1, (new NearestAttackableTargetGoal<>(this, Player.class, true)));
        this.targetSelector.addGoal(2, (new NearestAttackableTargetGoal<>(this, Sheep.class, true)));
    }

    public void tick()
    {
        // Both cooldowns are lowered before super.tick, so goals evaluated during this tick
        // already see the reduced values, and neither counter drops below 0.
        if (this.rangedCooldown > 0) {
            this.rangedCooldown--;
        }

        if (this.spinCooldown > 0) {
            this.spinCooldown--;
        }

        super.tick();
    }

    protected void tickDeath()
    {
        // Replaces the vanilla death tick, so the body stays for 60 ticks, long enough for the
        // howl animation, instead of being removed at the vanilla point.
        ++this.deathTime;
        // Removal is done on the server, and the isRemoved check makes it happen once even if this
        // runs again after death tick 60.
        if (this.deathTime == 60 && !this.level().isClientSide() && !this.isRemoved()) {
            this.remove(RemovalReason.KILLED);
            if (level() instanceof ServerLevel server) {
                // Sends 80 separate particle packets, each for one particle spread by an offset of
                // 1 on every axis with speed 0, all centred on the body's position.
                for (int i = 0; i < 80; i++) {
                    server.sendParticles((SimpleParticleType) MLParticles.SNOW_FLAKE_PARTICLE.get(), this.getX(), this.getY(), this.getZ(), 1, 1, 1, 1, 0);
                }
            }
        }
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData) {
        setConfigAttributes();
        return super.finalizeSpawn(pLevel, pDifficulty, pSpawnType, pSpawnGroupData);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Immune to direct and indirect magic and to any damage tagged as freezing, which fits a
        // mob that walks through snow.
        return source.is(DamageTypes.MAGIC) || source.is(DamageTypes.INDIRECT_MAGIC) || source.is(DamageTypeTags.IS_FREEZING);
    }

    protected float getBlockSpeedFactor() {
        BlockState state = this.level().getBlockState(this.blockPosition());
        // On any of the four ice blocks at its position the factor is a flat 1.0, so ice never
        // slows it; every other block falls back to the inherited factor.
        if (!state.is(Blocks.ICE) && !state.is(Blocks.PACKED_ICE) && !state.is(Blocks.BLUE_ICE) && !state.is(Blocks.FROSTED_ICE)) {
            return super.getBlockSpeedFactor();
        } else {
            return 1.0F;
        }
    }


    protected void playStepSound(BlockPos pPos, BlockState pBlock)
    {
        this.playSound(SoundEvents.WOLF_STEP, 0.15F, 1.0F);
    }

    @Nullable
    protected SoundEvent getAmbientSound()
    {
        // With a target it always growls; without one, nextInt(100) < 1 gives a 1 in 100 chance of
        // a howl per ambient call, and null (silence) otherwise.
        if (this.getTarget() != null) {
            return MLSounds.AMAROK_GROWL.value();
        } else {
            return this.getRandom().nextInt(100) < 1 ? MLSounds.AMAROK_HOWL.value() : null;
        }
    }

    protected SoundEvent getHurtSound(DamageSource pDamageSource)
    {
        return MLSounds.AMAROK_HURT.value();
    }

    protected SoundEvent getDeathSound()
    {
        // No death sound is needed because the death howl comes from the HOWL_ANIM keyframe sound
        // played while the body is dying.
        return null;
    }

    public void playHowlSound()
    {
        this.playSound(MLSounds.AMAROK_HOWL.value());
    }

    /**
     * The first match wins: dying or the howl id plays HOWL_ANIM, then come the spin and
     * backstep-jump ids, then the raw id 2, and finally run, walk or idle based on movement and
     * isRunning().
     */
    public PlayState movementPredicate(AnimationState<?> state)
    {
        if (this.isDeadOrDying()) {
            return state.setAndContinue(HOWL_ANIM);
        }

        if (getAnimationId() == HOWL) {
            return state.setAndContinue(HOWL_ANIM);
        }

        if (getAnimationId() == SPIN) {
            return state.setAndContinue(SPIN_ATTACK_ANIM);
        }

        if (getAnimationId() == BACKSTEP_JUMP) {
            return state.setAndContinue(BACKSTEP_JUMP_ANIM);
        }

        if (getAnimationId() == 2) {
            return state.setAndContinue(BACKSTEP_ATTACK_ANIM);
        }

        if (state.isMoving() && isRunning()) {
            return state.setAndContinue(RUN_ANIM);
        }
        else {
            return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
        }
    }

    public PlayState attackPredicate(AnimationState<?> state)
    {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }

        // Acts only on the single tick where getAttackTicks() equals 19 for animation id 1;
        // forcing a reset there restarts ATTACK_ANIM from its first frame for each swing, and
        // every other tick returns CONTINUE so the current clip keeps playing.
        if (getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // The movement controller blends over 5 ticks and plays the howl sound locally when a
        // keyframe asks for it, which also covers the death howl.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate).setParticleKeyframeHandler(state -> showTailParticle = state.getKeyframeData().getEffect().equals("tail")).setSoundKeyframeHandler(state -> {
            if (state.getKeyframeData().getSound().equals("howl")) {
                level().playLocalSound(
                        this.getOnPos(),
                        MLSounds.AMAROK_HOWL.value(),
                        SoundSource.HOSTILE,
                        1f,
                        1f,
                        false
                );
            }
        }));
        // The attack controller has no blend time, so a swing snaps in at once, and its "attack"
        // sound keyframe plays locally.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate).setSoundKeyframeHandler(state -> {
            if (state.getKeyframeData().getSound().equals("attack")) {
                level().playLocalSound(
                        this.getOnPos(),
                        MLSounds.AMAROK_ATTACK.value(),
                        SoundSource.HOSTILE,
                        1f,
                        1f,
                        false
                );
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    public void setConfigAttributes() {
        // Armor and damage take their config values, and max health is raised before setHealth so
        // the new health is not clamped to the old maximum.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.AMAROK_HEALTH.get());
        getAttribute(Attributes.ARMOR).setBaseValue(Config.AMAROK_ARMOR.get());
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.AMAROK_DAMAGE.get());
        setHealth((float) Config.AMAROK_HEALTH.getAsDouble());
    }
}
