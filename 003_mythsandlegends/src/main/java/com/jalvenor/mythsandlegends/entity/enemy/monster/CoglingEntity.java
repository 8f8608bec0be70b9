/*
 * A small melee monster with two synced values: spawn ticks and the overload flag. The server
 * counts spawn ticks down in customServerAiStep. The client's movement predicate reads both values
 * to choose between the spawn pose, the overload pose and walk or idle. Its goals swim, make
 * animated melee attacks and chase, and it targets its attacker first and the nearest visible
 * player otherwise. The attack controller plays its one-shot attack only while the animation id is
 * 1.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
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
 * Small clockwork minion the Cogwork Construct launches at its target (SummonCoglingsGoal). It
 * lands during its spawn ticks, then chases and bites. When the construct dies, the coglings around
 * it enter overload mode.
 */
public class CoglingEntity extends MLEntity {
    /**
     * Synced so the client-side predicate sees the countdown; the default 0 means a cogling given
     * no spawn ticks never shows the spawn pose.
     */
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TICKS = SynchedEntityData.defineId(CoglingEntity.class, EntityDataSerializers.INT);
    /**
     * Only ever set to true in this class; nothing here clears it.
     */
    private static final EntityDataAccessor<Boolean> DATA_OVERLOADED = SynchedEntityData.defineId(CoglingEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation SPAWN_ANIM = RawAnimation.begin().thenLoop("SPAWN");
    private final RawAnimation OVERLOAD_ANIM = RawAnimation.begin().thenLoop("OVERLOAD");
    /**
     * thenPlay runs once per trigger, while the other four loop for as long as their predicate
     * keeps choosing them.
     */
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");

    public CoglingEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.COGLIN_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.COGLIN_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.COGLIN_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.COGLIN_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.COGLIN_FOLLOW_RANGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_SPAWN_TICKS, 0);
        pBuilder.define(DATA_OVERLOADED, false);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 wins over the others when flags clash, so staying afloat in water comes
        // first.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Melee at priority 2 ranks ahead of the chase at 3 when both want the same control.
        this.goalSelector.addGoal(2, new AnimatedMeleeAttackGoal(this, 15, 5, 1.5F));
        this.goalSelector.addGoal(3, new ChaseTargetGoal(this, true, 1.0D));
        // Retaliation against whoever hurt it takes precedence over the player search.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag makes the search require line of sight to the player.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Lowered once per server AI step until it reaches 0. Example: set to 20, the cogling
        // shows the spawn pose for 20 steps.
        if (this.getSpawnTicks() > 0) {
            this.setSpawnTicks(this.getSpawnTicks() - 1);
        }
    }

    public int getSpawnTicks() {
        return this.entityData.get(DATA_SPAWN_TICKS);
    }

    public void setSpawnTicks(int pTicks) {
        this.entityData.set(DATA_SPAWN_TICKS, pTicks);
    }

    public boolean isOverloaded() {
        return this.entityData.get(DATA_OVERLOADED);
    }

    /** Called on the coglings around a Cogwork Construct when it dies. */
    public void enterOverloadMode() {
        this.entityData.set(DATA_OVERLOADED, true);
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // The order sets the priority: the spawn pose beats overload, and overload beats walk or
        // idle.
        if (this.getSpawnTicks() > 0) return state.setAndContinue(SPAWN_ANIM);
        if (this.isOverloaded()) return state.setAndContinue(OVERLOAD_ANIM);
        return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // Returning STOP when the id is not 1 halts the attack controller between bites.
        return this.getAnimationId() == 1 ? state.setAndContinue(ATTACK_ANIM) : PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5-tick transition blends movement poses; the attack controller's 0 lets a bite start
        // at once.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /** The cogling has no config entries; its attributes stay as created. */
    @Override
    public void setConfigAttributes() {
    }
}
