package com.jalvenor.mythsandlegends.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Base of the 1.20 animated mobs (CondemnedEntity and the older Alp, Gargoyle, Imp and Amarok).
 * It keeps the synced animation id, attack ticks and running flag that the generic goals and the
 * animation predicates read. Unlike entity.enemy.MLEntity it does not count the attack ticks down:
 * each subclass does that in its own m_8024_.
 */
public abstract class MLEntity extends Monster implements GeoEntity {
    /**
     * The three values live in SynchedEntityData, so the animation predicates on the client read
     * what the server-side goals set. The accessors are keyed to MLEntity.class and shared by
     * every subclass.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICKS = SynchedEntityData.m_135353_(MLEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_ANIMATION_ID = SynchedEntityData.m_135353_(MLEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_RUNNING = SynchedEntityData.m_135353_(MLEntity.class, EntityDataSerializers.f_135035_);

    public MLEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Applies the Config values; the subclasses call it from m_6518_ when they spawn.
     */
    abstract void setConfigAttributes();

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Start values are attack ticks 0, animation id 0 and not running. Id 0 is what the Amarok
        // goals require before they start an attack and what their stop methods restore.
        this.f_19804_.m_135372_(DATA_ATTACK_TICKS, 0);
        this.f_19804_.m_135372_(DATA_ANIMATION_ID, 0);
        this.f_19804_.m_135372_(DATA_IS_RUNNING, false);
    }

    public void setAnimationId(int pId) {
        this.f_19804_.m_135381_(DATA_ANIMATION_ID, pId);
    }

    public int getAnimationId() {
        return this.f_19804_.m_135370_(DATA_ANIMATION_ID);
    }

    public void setAttackTicks(int pAttackTicks) {
        this.f_19804_.m_135381_(DATA_ATTACK_TICKS, pAttackTicks);
    }

    public int getAttackTicks() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICKS);
    }

    public void setRunning(boolean pRunning) {
        this.f_19804_.m_135381_(DATA_IS_RUNNING, pRunning);
    }

    public boolean isRunning() {
        return this.f_19804_.m_135370_(DATA_IS_RUNNING);
    }

    /**
     * These two, like setConfigAttributes, are package-private abstract methods. Only a subclass
     * in this package can implement them; a concrete subclass elsewhere would not compile.
     */
    abstract PlayState movementPredicate(AnimationState<?> state);
    abstract PlayState attackPredicate(AnimationState<?> state);
}
