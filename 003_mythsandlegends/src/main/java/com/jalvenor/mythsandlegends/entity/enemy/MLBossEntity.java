/*
 * An abstract boss base that adds synced phase, stun, spawn and phase-transition values on top of
 * MLEntity and saves them with the entity. The server AI step counts down the stun and spawn
 * timers and switches combat music on or off from shouldPlayCombatMusic. While the spawn timer is
 * above zero, the boss ignores damage unless the damage bypasses invulnerability. Otherwise,
 * server-side hits may stun it and are halved. getBossPhase advances the phase from health
 * thresholds and starts a transition timer.
 */
package com.jalvenor.mythsandlegends.entity.enemy;

import com.jalvenor.mythsandlegends.api.boss.IBoss;
import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class MLBossEntity extends MLEntity implements IBoss {

    // 阶段追踪, 1: 第一阶段, 2: 第二阶段, 3: 第三阶段
    private static final EntityDataAccessor<Integer> DATA_PHASE = SynchedEntityData.defineId(MLBossEntity.class, EntityDataSerializers.INT);
    // 眩晕追踪
    private static final EntityDataAccessor<Integer>  DATA_STUN_TICKS = SynchedEntityData.defineId(MLBossEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean>  DATA_STUNNED = SynchedEntityData.defineId(MLBossEntity.class, EntityDataSerializers.BOOLEAN);
    // 出生动画追踪
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TICKS = SynchedEntityData.defineId(MLBossEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_PHASE_TRANSITION_TICKS = SynchedEntityData.defineId(MLBossEntity.class, EntityDataSerializers.INT);
    /**
     * Server-side only, neither synced nor saved; it records the last value sent to
     * setPlayCombatMusic so start and stop act only on a change.
     */
    private boolean combatMusicPlaying = false;

    // 通用逻辑
    public MLBossEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.xpReward = 150;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DATA_PHASE, 1); // 默认第一阶段
        // The stun timer starts at the subclass's base stun duration rather than 0.
        pBuilder.define(DATA_STUN_TICKS, getBaseStunDuration()); // 默认使用基础眩晕时长
        pBuilder.define(DATA_STUNNED, false); // 默认不是眩晕状态
        pBuilder.define(DATA_SPAWN_TICKS, 0); // 默认没有出生等待时间
        pBuilder.define(DATA_PHASE_TRANSITION_TICKS, 0); // 默认没有阶段变换周期
    }

    // Nbt 操作
    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // The stun flag keeps its default when the key is missing; the other values read as 0 when
        // absent.
        if (pCompound.contains("IsStunned")) this.setStunned(pCompound.getBoolean("IsStunned"));
        setStunTicks(pCompound.getInt("StunTicks"));
        setSpawnTicks(pCompound.getInt("SpawnTicks"));
        setPhaseTransitionTicks(pCompound.getInt("PhaseTransitionTicks"));
        setPhase(pCompound.getInt("Phase"));
    }
    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("IsStunned", isStunned());
        pCompound.putInt("StunTicks", this.getStunTicks());
        pCompound.putInt("SpawnTicks", this.getSpawnTicks());
        pCompound.putInt("PhaseTransitionTicks", getPhaseTransitionTicks());
        // Saves through getBossPhase, so any health-based transition that is due is applied before
        // the phase is written.
        pCompound.putInt("Phase", getBossPhase());
    }

    @Override
    protected void customServerAiStep() {
        // Both timers drop by one per server AI step and stop at 0; a spawn timer of 40 keeps the
        // boss invulnerable for 40 steps.
        if(this.getStunTicks() > 0) this.setStunTicks(this.getStunTicks() - 1);
        if(this.getSpawnTicks() > 0) this.setSpawnTicks(this.getSpawnTicks() - 1);
        // 这样一个 tick 中只会进入 start 和 stop 中的一个, 不会同时进入两个
        if (shouldPlayCombatMusic()) {
            startPlayCombatMusic();
        } else {
            stopPlayCombatMusic();
        }
        super.customServerAiStep();
    }

    // Boss战音乐播放与停止
    @Override
    public boolean isCombatMusicPlaying() { return combatMusicPlaying; }

    @Override
    public void startPlayCombatMusic() {
        // 目前状态为不播放, 且符合播放条件，开始播放并更新
        if(!this.combatMusicPlaying && shouldPlayCombatMusic()) {
            combatMusicPlaying = true;
            setPlayCombatMusic(true);
        }
    }

    @Override
    public void stopPlayCombatMusic() {
        if(this.combatMusicPlaying) {
            combatMusicPlaying = false;
            setPlayCombatMusic(false);
        }
    }

    // Boss 受击逻辑
    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Invulnerability here means a running spawn timer; damage tagged as bypassing
        // invulnerability still gets through.
        if (this.isInvulnerable() && !pSource.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        if (!this.level().isClientSide) {
            // 触发眩晕
            MLEntityHelper.tryApplyStun(this, pSource);
            // 节制伤害
            pAmount *= 0.5F;
        }
        return super.hurt(pSource, pAmount);
    }

    // IBoss 接口中得接口实现
    @Override
    public boolean isInvulnerable() {
        // Replaces the vanilla invulnerable flag, so only the spawn timer decides.
        return this.getSpawnTicks() > 0;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false; // boss不会因为远离任何玩家而消失
    }

    @Override
    public int getStunTicks() {
       return entityData.get(DATA_STUN_TICKS);
    }

    @Override
    public void setStunTicks(int pTicks) {
        this.entityData.set(DATA_STUN_TICKS, pTicks);
    }

    @Override
    public boolean isStunned() {
       return entityData.get(DATA_STUNNED);
    }
    @Override
    public void setStunned(boolean isStun) {
        entityData.set(DATA_STUNNED, isStun);
    }

    public int getSpawnTicks() {
        return this.entityData.get(DATA_SPAWN_TICKS);
    }
    public void setSpawnTicks(int pTicks) {
        this.entityData.set(DATA_SPAWN_TICKS, pTicks);
    }

    @Override
    public boolean isInPhaseTransition() {
        return this.getPhaseTransitionTicks() > 0;
    }

    @Override
    public int getPhaseTransitionTicks() {
        return this.entityData.get(DATA_PHASE_TRANSITION_TICKS);
    }
    @Override
    public void setPhaseTransitionTicks(int pTicks) {
        this.entityData.set(DATA_PHASE_TRANSITION_TICKS, pTicks);
    }
    @Override
    public int getPhase() {
        return this.entityData.get(DATA_PHASE);
    }

    @Override
    public void setPhase(int phase) {
        this.entityData.set(DATA_PHASE, phase);
    }

    @Override
    public int getBossPhase() {
        // 第一阶段到第二阶段
        if (getPhase() == 1 && (this.getHealth() <= this.getMaxHealth() * 0.6F)) {
            setPhase(2); // 进入第二阶段
            setPhaseTransitionTicks(this.getPhaseDuration());
        }
        // 第二阶段到第三阶段
        if (getPhase() == 2 && (this.getHealth() <= this.getMaxHealth() * 0.3F)) {
            setPhase(3); // 进入第三阶段
            setPhaseTransitionTicks(this.getPhaseDuration());
        }
        return getPhase();
    }

    /**
     * An empty implementation of MLEntity's abstract hook, so a boss overrides it only when it has
     * attributes to set.
     */
    @Override
    public void setConfigAttributes() { }
}
