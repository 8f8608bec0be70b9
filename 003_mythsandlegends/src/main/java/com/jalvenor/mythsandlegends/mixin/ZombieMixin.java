/*
 * Turns a zombie into a draugr after it stays in powder snow long enough. Injected at the end of
 * each zombie tick, it works only on the server. It counts consecutive ticks spent in powder snow
 * in a per-zombie field and resets the count as soon as the zombie leaves. Once the count reaches
 * the threshold, it spawns a draugr with the zombie's position and rotation, sends snowflake
 * particles and a glass-break sound, discards the zombie and clears the counter.
 */
package com.jalvenor.mythsandlegends.mixin;

import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Zombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Zombie.class)
public abstract class ZombieMixin {

    /**
     * Threshold in ticks: 5 * 20 = 100, which is five seconds at 20 ticks per second.
     */
    @Unique
    private static int MYTSHANDLEGENDS$DRAUGR_CONVERSION_TIME = 5 * 20;

    /**
     * Per-zombie count of consecutive ticks in powder snow, added to every Zombie instance by the
     * mixin.
     */
    @Unique
    private int mythsandlegends$draugrConversionTime = 0;

    @Inject(method = "tick", at = @At("TAIL"))
    private void mythsandlegends$checkDraugrConversion(CallbackInfo ci) {
        Zombie zombie = (Zombie)(Object)this;

        // Conversion is server-only; the ServerLevel pattern binding is needed for spawning,
        // particles and sound.
        if (zombie.level().isClientSide()) return;
        if (!(zombie.level() instanceof ServerLevel serverLevel)) return;

        // Any tick out of the snow resets the count, so 60 ticks in, one tick out and 60 more
        // ticks in never reaches 100 and does not convert.
        if (!mythsandlegends$isInPowderSnow(zombie)) {
            mythsandlegends$draugrConversionTime = 0;
            return;
        }

        mythsandlegends$draugrConversionTime++;

        if (mythsandlegends$draugrConversionTime >= MYTSHANDLEGENDS$DRAUGR_CONVERSION_TIME) {
            mythsandlegends$convertToDraugr(serverLevel, zombie);
        }
    }

    @Unique
    private boolean mythsandlegends$isInPowderSnow(Zombie zombie) {
        return zombie.isInPowderSnow;
    }

    @Unique
    private void mythsandlegends$convertToDraugr(ServerLevel level, Zombie zombie) {
        // If create returns null the zombie is left as is, and since its counter stays at or above
        // the threshold the conversion is tried again on the next tick.
        DraugrEntity draugr = (DraugrEntity) MLEntities.DRAUGR.get().create(level);
        if (draugr == null) return;

        draugr.moveTo(zombie.getX(), zombie.getY(), zombie.getZ(), zombie.getYRot(), zombie.getXRot());
        draugr.setYBodyRot(zombie.yBodyRot);
        draugr.setYHeadRot(zombie.getYHeadRot());

        draugr.setConfigAttributes();

        level.addFreshEntity(draugr);

        // Sends 20 snowflake particles centred at half the zombie's height, spread 0.3, 0.4 and
        // 0.3 blocks on x, y and z, with speed 0.02.
        level.sendParticles(
                (SimpleParticleType) MLParticles.SNOW_FLAKE_PARTICLE.get(),
                zombie.getX(), zombie.getY() + zombie.getBbHeight() * 0.5, zombie.getZ(),
                20, 0.3, 0.4, 0.3, 0.02
        );

        level.playSound(
                null,                           // null = broadcast to all nearby players
                zombie.blockPosition(),
                SoundEvents.GLASS_BREAK,
                SoundSource.HOSTILE,
                1.0f,
                1.4f
        );

        zombie.discard();
        // The counter is cleared on this mixin instance, which belongs to the discarded zombie.
        mythsandlegends$draugrConversionTime = 0;
    }
}
