/*
 * Defines a flying monster that has no gravity and is animated by GeckoLib through two
 * controllers. One controller picks FLY or IDLE from movement, and the other maps the id from
 * getAnimationId to attack, vanish, stare or grab. createAttributes supplies the base values.
 * finalizeSpawn then replaces health, damage and knockback resistance with Config values before
 * the parent's spawn setup runs. The abducting flag and grabbedTarget are plain state that this
 * class never changes itself; other code reads and writes them through the public members and
 * calls the two sound methods when it needs them.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.eidolon.AbductionGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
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

/**
 * Floating spirit that abducts players (AbductionGoal): it stares, vanishes, reappears behind its
 * target, grabs it as a rider, climbs 8 blocks and lets go. While it is abducting, the rider may
 * not dismount (ServerEvents). Animation ids: 2 vanish, 3 stare, 4 grab.
 */
public class EidolonEntity extends MLEntity {
    /**
     * One cache per entity, returned by getAnimatableInstanceCache, so each Eidolon keeps its own
     * animation progress.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE, FLY, STARE and GRAB loop while their predicate keeps choosing them; ATTACK and VANISH
     * play once and then hold.
     */
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation FLY_ANIM = RawAnimation.begin().thenLoop("FLY");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation VANISH_ANIM = RawAnimation.begin().thenPlay("VANISH");
    private final RawAnimation STARE_ANIM = RawAnimation.begin().thenLoop("STARE");
    private final RawAnimation GRAB_ANIM = RawAnimation.begin().thenLoop("GRAB");

    /** The target AbductionGoal carries, from the grab to the drop; null otherwise. */
    public LivingEntity grabbedTarget;
    /**
     * Starts false and changes only through setAbducting.
     */
    private boolean abducting;

    public EidolonEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // It floats, so AbductionGoal's climb of 0.25 per tick is not pulled back by gravity.
        this.setNoGravity(true);
    }

    /**
     * FLYING_SPEED, MOVEMENT_SPEED and FOLLOW_RANGE keep these defaults for good, because
     * setConfigAttributes overrides only health, damage and knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.EIDOLON_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.EIDOLON_DAMAGE)
                .add(Attributes.FLYING_SPEED, DefaultMobAttributes.EIDOLON_FLYING_SPEED)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.EIDOLON_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.EIDOLON_FOLLOW_RANGE)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.EIDOLON_KNOCKBACK_RESISTANCE);
    }

    @Override
    protected PathNavigation createNavigation(Level pLevel) {
        // Flying navigation lets paths leave the ground, which a mob with no gravity needs in
        // order to reach targets above or below it.
        return new FlyingPathNavigation(this, pLevel);
    }

    /**
     * The abduction at 2 sets the animation id, which keeps the melee attack from starting while it
     * runs.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new AbductionGoal(this));
        // The attack and the chase share priority 3, so neither pre-empts the other; the arguments
        // 20, 3 and 2.5F are passed through unchanged.
        this.goalSelector.addGoal(3, new AnimatedMeleeAttackGoal(this, 20, 3, 2.5F));
        this.goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Lower numbers win, so an entity that hurt the Eidolon becomes its target ahead of the
        // nearest-player search at 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true argument makes the player search require line of sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Runs before the parent's spawn setup, so that setup sees the configured attributes
        // rather than the defaults.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    public boolean isAbducting() {
        return abducting;
    }

    public void setAbducting(boolean pAbducting) {
        this.abducting = pAbducting;
    }

    /**
     * Volume and pitch are both 1.0, the same as the grab sound.
     */
    public void playVanishSound() {
        this.playSound(MLSounds.EIDOLON_VANISH.value(), 1.0F, 1.0F);
    }

    public void playGrabPlayerSound() {
        this.playSound(MLSounds.EIDOLON_GRAB_PLAYER.value(), 1.0F, 1.0F);
    }

    @Override @Nullable
    protected SoundEvent getAmbientSound() {
        // Only an ambient sound is overridden, so hurt and death sounds fall back to the parent's.
        return MLSounds.EIDOLON_AMBIENT.value();
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // There is no death branch here, unlike the Lampad: a dying Eidolon keeps showing FLY or
        // IDLE.
        return state.isMoving() ? state.setAndContinue(FLY_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // Example: id 3 keeps STARE looping each frame, while id 0 or any id above 4 returns STOP
        // and leaves only the movement animation visible.
        return switch (this.getAnimationId()) {
            case 1 -> state.setAndContinue(ATTACK_ANIM);
            case 2 -> state.setAndContinue(VANISH_ANIM);
            case 3 -> state.setAndContinue(STARE_ANIM);
            case 4 -> state.setAndContinue(GRAB_ANIM);
            default -> PlayState.STOP;
        };
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        // A transition of 0 snaps straight into attack animations, while the movement controller
        // above blends over 5 ticks.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void setConfigAttributes() {
        // Only base values are replaced, so any modifiers already on these attributes still apply
        // on top.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.EIDOLON_HEALTH.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.EIDOLON_DAMAGE.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.EIDOLON_KNOCKBACK_RESISTANCE.get());
        // Max health was just set to the same config value, so setHealth's clamp to the maximum
        // leaves the Eidolon at full configured health.
        this.setHealth((float) Config.EIDOLON_HEALTH.getAsDouble());
    }
}
