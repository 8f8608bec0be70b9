/*
 * Defines a hostile ground mob that fights in melee. createAttributes supplies its fixed base
 * stats, and registerGoals adds two look goals before addBehaviourGoals adds attacking, chasing,
 * village roaming, wandering and target selection. Two GeckoLib controllers drive its animation:
 * one loops walk or idle, and the other restarts the one-shot attack clip when the inherited
 * animation id and attack-tick counter line up. Door breaking starts off, and setCanBreakDoors
 * keeps the flag, ground navigation's door opening and the break-door goal in step.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DraugrEntity extends MLEntity {
    /**
     * Per-instance GeckoLib animation cache, handed back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    /**
     * Plays once instead of looping, so attackPredicate has to force a reset to show it again on
     * the next swing.
     */
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");

    private boolean canBreakDoors;
    /**
     * The break-door goal checks this predicate, so once enabled it only acts on hard difficulty.
     */
    private static final Predicate<Difficulty> DOOR_BREAKING_PREDICATE = difficulty -> difficulty == Difficulty.HARD;
    /**
     * A single goal instance is kept so that setCanBreakDoors adds and removes the same object.
     */
    private final BreakDoorGoal breakDoorGoal = new BreakDoorGoal(this, DOOR_BREAKING_PREDICATE);

    public DraugrEntity(EntityType<? extends DraugrEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * SPAWN_REINFORCEMENTS_CHANCE is added without a value, so it keeps the attribute's own
     * default.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.DRAUGR_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.DRAUGR_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.DRAUGR_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.DRAUGR_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.DRAUGR_FOLLOW_RANGE)
                .add(Attributes.SPAWN_REINFORCEMENTS_CHANCE);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.addBehaviourGoals();
    }

    protected void addBehaviourGoals() {
        // Attack and chase share priority 2, ahead of village roaming (6) and strolling (7). Lower
        // numbers win when goals compete for the same control flags.
        this.goalSelector.addGoal(2, new AnimatedMeleeAttackGoal(this, 25, 3, 2.5F));
        this.goalSelector.addGoal(2, new ChaseTargetGoal(this, false, 1.2D));
        // canBreakDoors is passed as a method reference and read when the goal runs, so a later
        // setCanBreakDoors call takes effect without registering the goal again.
        this.goalSelector.addGoal(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::canBreakDoors));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Retaliates against whatever hurt it and alerts nearby mobs of its own type; the class
        // given here is excluded from that alert.
        this.targetSelector.addGoal(1, (new HurtByTargetGoal(this)).setAlertOthers(ZombifiedPiglin.class));
        // Players and iron golems must be in line of sight to be picked (true), while villagers
        // are picked without it (false).
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<AbstractVillager>(this, AbstractVillager.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.DRAUGR_ATTACK.value());
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return MLSounds.DRAUGR_AMBIENT.value();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return MLSounds.DRAUGR_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.DRAUGR_DEATH.value();
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Returning STOP from both predicates halts walking and attack clips while the death
        // animation plays.
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        return state.isMoving() ?
                state.setAndContinue(WALK_ANIM) :
                state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        // The attack-tick counter equals 24 on only one tick of a swing, so the clip starts once
        // per swing. The forced reset lets the play-once clip restart even if the previous one
        // already finished.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 24 && this.isAlive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        // CONTINUE leaves whatever clip is running untouched between swings.
        return PlayState.CONTINUE;
    }

    @Override
    public void setConfigAttributes() {
        // Values are hardcoded on the methods above
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 2-tick blend smooths walk/idle switches, while the attack controller snaps with 0.
        controllers.add(new AnimationController<>(this, "movementController", 2, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public boolean canBreakDoors() {
        return this.canBreakDoors;
    }

    protected boolean supportsBreakDoorGoal() {
        return true;
    }

    public void setCanBreakDoors(boolean pCanBreakDoors) {
        // The later cast to GroundPathNavigation relies on this check.
        if (this.supportsBreakDoorGoal() && GoalUtils.hasGroundPathNavigation(this)) {
            // Skipping unchanged values stops the same goal from being added twice.
            if (this.canBreakDoors != pCanBreakDoors) {
                this.canBreakDoors = pCanBreakDoors;
                ((GroundPathNavigation)this.getNavigation()).setCanOpenDoors(pCanBreakDoors);
                if (pCanBreakDoors) {
                    this.goalSelector.addGoal(1, this.breakDoorGoal);
                } else {
                    this.goalSelector.removeGoal(this.breakDoorGoal);
                }
            }
        } else if (this.canBreakDoors) {
            this.goalSelector.removeGoal(this.breakDoorGoal);
            this.canBreakDoors = false;
        }
    }
}
