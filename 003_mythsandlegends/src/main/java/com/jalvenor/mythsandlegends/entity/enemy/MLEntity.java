/*
 * An abstract GeckoLib-animated monster base with three synced values: an attack timer counted
 * down each tick, an animation id and a running flag. The animation id and running flag are
 * written to save data. Navigation uses a GroundNavigator with rail cells made walkable.
 * shouldUseCombo hands out one shared 40% roll per game tick. Subclasses supply attribute setup
 * and the movement and attack animation predicates.
 */
package com.jalvenor.mythsandlegends.entity.enemy;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.api.mob.IEnemyReward;
import com.jalvenor.mythsandlegends.entity.ai.navigation.GroundNavigator;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;

public abstract class MLEntity extends Monster implements GeoEntity, IAnimatedMob, IEnemyReward {
    // 客户端和服务端都会用到的数据
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICKS = SynchedEntityData.defineId(MLEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_ANIMATION_ID = SynchedEntityData.defineId(MLEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_IS_RUNNING = SynchedEntityData.defineId(MLEntity.class, EntityDataSerializers.BOOLEAN);
    // 连击
    private boolean comboRollResult = false;
    private long lastComboRollTick = -1;

    public MLEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // A malus of 0 lets paths cross rail cells at no extra cost instead of treating them as
        // blocked.
        this.setPathfindingMalus(PathType.UNPASSABLE_RAIL, 0);
    }

    public abstract void setConfigAttributes();

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_ATTACK_TICKS, 0);
        pBuilder.define(DATA_ANIMATION_ID, 0);
        pBuilder.define(DATA_IS_RUNNING, false);
    }

    // NBT存取逻辑
    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        setAnimationId(pCompound.getInt("AnimationId"));
        // The running flag keeps its default of false when the key is absent.
        if (pCompound.contains("IsRunning")) this.setRunning(pCompound.getBoolean("IsRunning"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        // Always writes 0, so a reloaded entity starts with animation id 0 whatever was playing
        // when saved; the attack timer is not saved at all.
        pCompound.putInt("AnimationId", 0);
        pCompound.putBoolean("IsRunning", this.isRunning());
    }

    // 每一个 Tick 逻辑
    @Override
    public void tick() {
        // The attack timer counts down by one per tick to a floor of 0, before the rest of the
        // entity tick runs.
        if(this.getAttackTicks() > 0) {
            this.setAttackTicks(this.getAttackTicks() - 1);
        }
        super.tick();
    }

    // 实体寻路
    @Override
    protected PathNavigation createNavigation(Level pLevel) {
        return new GroundNavigator(this, pLevel);
    }

    // 随机决策：每个游戏刻最多掷一次，决定是否使用连击
    public boolean shouldUseCombo() {
        // The roll is cached per game tick, so every call within the same tick sees the same
        // decision; the first call in a new tick rolls again, with a 40% chance of true.
        long now = this.level().getGameTime();
        if (now != this.lastComboRollTick) {
            this.comboRollResult = this.random.nextFloat() < 0.4F;
            this.lastComboRollTick = now;
        }
        return this.comboRollResult;
    }

    public void resetComboRoll() {
        // -1 never matches a game time, so the next shouldUseCombo call rolls afresh even within
        // the same tick.
        this.lastComboRollTick = -1;
    }

    // Get 和 Set 逻辑
    @Override
    public void setAnimationId(int pId) {
        entityData.set(DATA_ANIMATION_ID, pId);
    }

    @Override
    public int getAnimationId() {
        return entityData.get(DATA_ANIMATION_ID);
    }

    public void setAttackTicks(int pAttackTimer) {
        entityData.set(DATA_ATTACK_TICKS, pAttackTimer);
    }

    public int getAttackTicks() {
        return entityData.get(DATA_ATTACK_TICKS);
    }

    public void setRunning(boolean pRunning) {
        entityData.set(DATA_IS_RUNNING, pRunning);
    }

    public boolean isRunning() {
        return entityData.get(DATA_IS_RUNNING);
    }

    /**
     * Subclasses implement these and wire them into their GeckoLib controllers, one for movement
     * and one for attacks.
     */
    public abstract PlayState movementPredicate(AnimationState<?> state);
    public abstract PlayState attackPredicate(AnimationState<?> state);

}
