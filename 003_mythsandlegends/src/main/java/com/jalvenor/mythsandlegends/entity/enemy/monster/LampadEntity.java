/*
 * Defines a walking monster that floats in water, hunts players and, when it is free, runs
 * FindLightSourceGoal with a range of 8. Base attributes come from DefaultMobAttributes, and
 * finalizeSpawn replaces health, armor and damage with Config values. One GeckoLib controller
 * chooses DEATH, WALK or IDLE. The other restarts ATTACK only on the tick where the animation id
 * is 1 and the attack ticks read 19, and otherwise lets the swing play out. handleEntityEvent
 * turns event 69 into boost particles and hands every other id to the parent.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.lampad.FindLightSourceGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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
 * Nymph of the underworld that hates light. When it has no target it walks to the nearest light
 * within 8 blocks and breaks it (FindLightSourceGoal). Each light broken makes it stronger and
 * heals it, and the goal sends event 69 for the boost particles.
 */
public class LampadEntity extends MLEntity {
    /**
     * One cache per entity, so each Lampad keeps its own animation progress.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE and WALK loop; ATTACK and DEATH play once and hold their last frame.
     */
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");

    public LampadEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * MOVEMENT_SPEED and FOLLOW_RANGE keep these defaults, because setConfigAttributes replaces
     * only health, armor and damage.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.LAMPAD_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.LAMPAD_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.LAMPAD_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.LAMPAD_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.LAMPAD_FOLLOW_RANGE);
    }

    /**
     * A target comes first: the attack and the chase at 3 hold the goal flags the light search at
     * 4 needs.
     */
    @Override
    protected void registerGoals() {
        // FloatGoal at 0 outranks every other goal, so in water the Lampad swims up before it does
        // anything else.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The attack length of 20 ticks pairs with the attackTicks 19 check in attackPredicate.
        this.goalSelector.addGoal(3, new AnimatedMeleeAttackGoal(this, 20, 3, 2.5F));
        // A speed factor of 1.2 makes the chase faster than the 1.0 stroll, and faster than the
        // Eidolon's 1.0 chase.
        this.goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.2D));
        this.goalSelector.addGoal(4, new FindLightSourceGoal(this, 8));
        // Wandering runs only when no higher goal holds movement, and it avoids water.
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Looks at any LivingEntity within 12 blocks, not only at players as the Eidolon does.
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true argument requires line of sight; a hurt-by target at 1 still takes precedence.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Runs before the parent's spawn setup, so that setup sees the configured attributes
        // rather than the defaults.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    /**
     * Entity events reach this method on the client when the server broadcasts them, so the
     * particles are created client-side.
     */
    @Override
    public void handleEntityEvent(byte pId) {
        // Event 69 comes from FindLightSourceGoal each time a light is broken.
        if (pId == (byte) 69) {
            ParticleGeneratorHelper.generateLampadBoostParticles(this.level(), this);
        } else {
            // Every other id still goes to the parent; without this call, the parent's effects for
            // other events would be lost.
            super.handleEntityEvent(pId);
        }
    }

    @Override @Nullable
    protected SoundEvent getAmbientSound() {
        return MLSounds.LAMPAD_AMBIENT.value();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Unlike the Eidolon, the Lampad supplies its own hurt and death sounds as well as an
        // ambient one.
        return MLSounds.LAMPAD_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.LAMPAD_DEATH.value();
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // While the Lampad is dying, this controller switches to DEATH, which plays once instead
        // of WALK or IDLE.
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        }
        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            // Stopping the attack controller while dying leaves DEATH as the only animation
            // playing.
            return PlayState.STOP;
        }
        // The reset restarts ATTACK from its first frame on each new swing; without it, a finished
        // one-shot would not replay for a second swing. Example: id 1 with attackTicks at 19
        // triggers the reset, while 18, 17 and so on fall through.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        // CONTINUE keeps any ATTACK already playing running to its end instead of cutting it off
        // mid-swing.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        // Attack changes use a transition of 0 so they snap in; movement blends over 5 ticks.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void setConfigAttributes() {
        // Only base values are replaced, so existing modifiers still apply on top.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.LAMPAD_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.LAMPAD_ARMOR.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.LAMPAD_DAMAGE.get());
        // Max health now holds the same config value, so the Lampad starts at full configured
        // health.
        this.setHealth((float) Config.LAMPAD_HEALTH.getAsDouble());
    }
}
