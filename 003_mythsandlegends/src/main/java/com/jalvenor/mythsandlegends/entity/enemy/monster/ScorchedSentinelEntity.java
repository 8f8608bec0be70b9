/*
 * Defines a melee mob whose tail runs its own looping animation. It combines vanilla float,
 * wander, look and targeting goals with the shared animated melee and chase goals. It retaliates
 * against whatever hurt it and targets nearby players without needing line of sight. Every
 * instance of its own exact class counts as an ally. Footstep sounds come from animation keyframes
 * instead of vanilla steps. On spawn, setConfigAttributes replaces health and damage with Config
 * values, and on death the server removes it after 25 ticks.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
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
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ScorchedSentinelEntity extends MLEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation RUN_ANIM = RawAnimation.begin().thenLoop("RUN");
    private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation TAIL_ANIM = RawAnimation.begin().thenLoop("TAIL");
    private final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");
        
    public ScorchedSentinelEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Registration defaults. Only health and damage are overridden from Config later; movement and
     * follow range keep the values set here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.SCORCHED_HEALTH)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.SCORCHED_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.SCORCHED_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.SCORCHED_FOLLOW_RANGE);
    }

    /**
     * super.registerGoals is not called, so these are the only goals. Melee and chase share
     * priority 3, with wandering and looking filling idle time at lower priorities.
     * HurtByTargetGoal at 1 ranks retaliation above the player search at 2, whose false argument
     * drops the line-of-sight requirement.
     */
    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(3, new AnimatedMeleeAttackGoal(this, 20, 8, 3));
        goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.6));
        goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.2));
        // Looks at any LivingEntity within 12 blocks, not only players.
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, false));
    }

    /**
     * Replaces the inherited death handling. deathTime rises every tick on both sides while
     * movementPredicate shows DEATH. Only the server, on exactly tick 25, broadcasts event 60 and
     * removes the entity as KILLED, so that branch runs once.
     */
    @Override
    protected void tickDeath() {
        ++this.deathTime;
        if (this.deathTime == 25 && !this.level().isClientSide()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        if (entity == this) {
            return true;
        } else if (entity.getClass() == this.getClass()) {
            return true;
        } else {
            if (super.isAlliedTo(entity)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Left empty so vanilla footsteps are silent; steps come from the movement controller's
     * keyframe handler instead.
     */
    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {}

    @Override @Nullable
    protected SoundEvent getAmbientSound() {
        return MLSounds.SCORCHED_SENTINEL_AMBIENT.value();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MLSounds.SCORCHED_SENTINEL_HURT.value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.SCORCHED_SENTINEL_DEATH.value();
    }

    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.SCORCHED_SENTINEL_ATTACK.value());
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        } else if (state.isMoving() && this.isRunning()) {
            return state.setAndContinue(RUN_ANIM);
        } else return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        // Restarts ATTACK only on the frame where attack ticks equal 19, one below the 20 passed
        // to the melee goal. forceAnimationReset makes consecutive swings replay from the start.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        return PlayState.CONTINUE;
    }

    /**
     * Drives the third controller, looping TAIL regardless of movement or attacks until death
     * stops it.
     */
    PlayState tailPredicate(AnimationState<?> state) {
        return this.isDeadOrDying() ? PlayState.STOP : state.setAndContinue(TAIL_ANIM);
    }

    /**
     * Step keyframes play basalt steps at pitch 0.7, and only while on the ground. The attack and
     * tail controllers use zero transition ticks.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                    .setSoundKeyframeHandler(state -> {
                        if(state.getKeyframeData().getSound().equals("step") && onGround()) {
                            level().playLocalSound(this.getOnPos(), SoundEvents.BASALT_STEP, SoundSource.HOSTILE, 1.0F, 0.7F, false);
                        }
                    })
        );
        controllers.add(
                new AnimationController<>(this, "attackController", 0, this::attackPredicate)
        );
        controllers.add(new AnimationController<>(this, "tailController", 0, this::tailPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void setConfigAttributes() {
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.SCORCHED_SENTINEL_HEALTH.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.SCORCHED_SENTINEL_DAMAGE.get());
        // MAX_HEALTH is set first because setHealth clamps to the current max, which would
        // otherwise cap the new health at the old limit.
        this.setHealth((float) Config.SCORCHED_SENTINEL_HEALTH.getAsDouble());
    }
}
