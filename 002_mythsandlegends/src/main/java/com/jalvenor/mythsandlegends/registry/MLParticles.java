/*
 * Registers the mod's particle types on a DeferredRegister in the mythsandlegends namespace. It
 * holds four SimpleParticleTypes without data and one shockwave type whose particles carry
 * ShockwaveParticleOptions. The types exist only once register has attached PARTICLES to the mod
 * event bus.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.client.particle.ShockwaveParticleOptions;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLParticles {

    public static DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mythsandlegends");

    /**
     * The boolean is the override-limiter flag: true lets the client spawn the particle beyond the
     * normal distance cutoff and under the minimal particle setting. air_burst passes false and
     * keeps both limits.
     */
    public static RegistryObject<SimpleParticleType> SKULL_PARTICLES = PARTICLES.register("skull_particle", ()-> new SimpleParticleType(true));
    public static RegistryObject<SimpleParticleType> LAMPAD_BOOST_PARTICLE = PARTICLES.register("lampad_boost_particle", ()-> new SimpleParticleType(true));
    public static RegistryObject<SimpleParticleType> AIR_BURST_PARTICLE = PARTICLES.register("air_burst", ()-> new SimpleParticleType(false));
    public static RegistryObject<SimpleParticleType> SNOW_FLAKE_PARTICLE = PARTICLES.register("snow_flake", ()-> new SimpleParticleType(true));
    /**
     * An anonymous subclass is needed because this type carries data. codec() handles text and
     * saved forms and streamCodec() handles network packets, and both receive this type so decoded
     * options refer back to it.
     */
    public static RegistryObject<ParticleType<ShockwaveParticleOptions>> SHOCKWAVE_PARTICLE = PARTICLES.register("shockwave", ()-> new ParticleType<ShockwaveParticleOptions>(false) {
        @Override
        public MapCodec<ShockwaveParticleOptions> codec() {
            return ShockwaveParticleOptions.codec(this);
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ShockwaveParticleOptions> streamCodec() {
            return ShockwaveParticleOptions.streamCodec(this);
        }
    });

    public static void register(IEventBus eventBus){
        PARTICLES.register(eventBus);
    }

}
