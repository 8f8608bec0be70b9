/*
 * Defines the Candle Keeper's stats, goals and animation wiring. The server counts explodeCooldown
 * down by one each AI step, while WaxExplosionGoal reads it and resets it. On the rendering side,
 * one controller loops WALK or IDLE by movement, and a second plays AOE whenever the entity's
 * animation id equals AOE.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.entity.ai.goal.candle_keeper.WaxExplosionGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import net.minecraft.world.entity.EntityType;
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

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Keeper of candles that walks up to its target and bursts in wax (WaxExplosionGoal): every
 * living thing around it is hurt and pushed away, then the burst waits out its cooldown.
 */
public class CandleKeeperEntity extends MLEntity {
    /**
     * GeckoLib keeps this entity's animation state in this cache, and getAnimatableInstanceCache
     * must return the same instance every time.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE and WALK loop; AOE uses thenPlay, so it runs once and holds its end until the
     * controller switches.
     */
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation AOE_ANIM = RawAnimation.begin().thenPlay("AOE");

    /** The animation id of the wax burst. */
    public int AOE = 2;
    /** Ticks until the next wax burst; WaxExplosionGoal sets it to 300 when a burst ends. */
    public int explodeCooldown = 0;

    /**
     * Accepts any Monster entity type, matching the MLEntity constructor.
     */
    public CandleKeeperEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * 30 health is fifteen hearts; 0.25 movement speed is a little above the monster default, and
     * 4 attack damage is the base melee hit.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D);
    }

    /**
     * Lower priority numbers win when goals compete for the same control flags, so floating comes
     * first and the wax burst comes before chasing.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new WaxExplosionGoal(this));
        // The chase goal keeps the Keeper in reach so the burst goal can trigger; its boolean and
        // 1.0 speed factor are passed as they stand.
        this.goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.0D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Retaliating against an attacker has priority 1, so it takes precedence over the
        // nearest-player search at 2, which needs the player in sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * This runs on the server only, so the client copy's cooldown never counts down.
     */
    @Override
    protected void customServerAiStep() {
        // Superclass AI runs first, so goals ticked in this step still see last step's cooldown
        // value.
        super.customServerAiStep();
        if (this.explodeCooldown > 0) {
            // The value stops at 0; after the 300 that WaxExplosionGoal sets, a new burst waits
            // 300 steps, about 15 seconds at 20 ticks per second.
            this.explodeCooldown--;
        }
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // setAndContinue swaps between the two loops without stopping the controller, so the
        // 5-tick blend in registerControllers smooths the change.
        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // With animation id 2, AOE plays. For any other id, STOP halts this controller, so the
        // movement loop shows alone until the id is set to 2 again.
        return this.getAnimationId() == AOE ? state.setAndContinue(AOE_ANIM) : PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 5 ticks, while the attack controller's 0 makes AOE
        // start at once.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        // Both controllers run together; the attack animation is layered over whichever movement
        // loop is playing.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /** The Candle Keeper has no config entries; its attributes stay as created. */
    @Override
    public void setConfigAttributes() {
    }
}
