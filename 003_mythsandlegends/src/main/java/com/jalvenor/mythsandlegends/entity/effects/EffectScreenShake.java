package com.jalvenor.mythsandlegends.entity.effects;

import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * An invisible entity that shakes the camera of players within its radius. The shake is strongest
 * at its centre and falls off linearly to nothing at the radius. It holds full strength for
 * `duration` ticks, then fades linearly over `fade` ticks, after which it removes itself.
 */
public class EffectScreenShake extends Entity {
    /**
     * Synced data, so the values set on the server reach each client's copy.
     */
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.defineId(EffectScreenShake.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> MAGNITUDE = SynchedEntityData.defineId(EffectScreenShake.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.defineId(EffectScreenShake.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> FADE_DURATION = SynchedEntityData.defineId(EffectScreenShake.class, EntityDataSerializers.INT);

    public EffectScreenShake(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /** Adds a shake at the position; only the server adds it, and clients receive it as an entity. */
    public static void ScreenShake(Level level, Vec3 position, float radius, float magnitude, int duration, int fade) {
        if (!level.isClientSide) {
            EffectScreenShake shake = new EffectScreenShake(MLEntities.SCREEN_SHAKE.get(), level);
            shake.entityData.set(RADIUS, radius);
            shake.entityData.set(MAGNITUDE, magnitude);
            shake.entityData.set(DURATION, duration);
            shake.entityData.set(FADE_DURATION, fade);
            shake.setPos(position.x, position.y, position.z);
            // As an entity, the shake reaches clients through entity tracking.
            level.addFreshEntity(shake);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Used when nothing is set: such a shake has no hold and fades over 5 ticks.
        builder.define(RADIUS, 10.0F);
        builder.define(MAGNITUDE, 1.0F);
        builder.define(DURATION, 0);
        builder.define(FADE_DURATION, 5);
    }

    @Override
    public void tick() {
        super.tick();
        // Example: duration 20 and fade 10 remove it on tick 30. Both sides run this.
        if (this.tickCount >= this.entityData.get(DURATION) + this.entityData.get(FADE_DURATION)) {
            this.discard();
        }
    }

    public float getRadius() {
        return this.entityData.get(RADIUS);
    }

    /**
     * Example: magnitude 0.15 and radius 20 give 0.075 to a player 10 blocks away while the shake
     * holds, and half that halfway through the fade.
     */
    public float getShakeAmount(Player player, float partialTick) {
        float ticks = this.tickCount + partialTick;
        int duration = this.entityData.get(DURATION);
        int fade = this.entityData.get(FADE_DURATION);
        // Strength is 1 during the hold, then falls linearly to 0 over the fade. Example: duration
        // 20, fade 10, 25 ticks in gives 0.5. A fade of 0 drops straight to 0 instead of dividing
        // by it.
        float strength = ticks < duration ? 1.0F : fade > 0 ? Math.max(0.0F, 1.0F - (ticks - duration) / fade) : 0.0F;
        // Players at or beyond the radius get 0, never a negative amount.
        float nearness = Math.max(0.0F, 1.0F - player.distanceTo(this) / getRadius());
        return this.entityData.get(MAGNITUDE) * nearness * strength;
    }

    /** A shake lasts a second or two, so nothing of it is saved. */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }
}
