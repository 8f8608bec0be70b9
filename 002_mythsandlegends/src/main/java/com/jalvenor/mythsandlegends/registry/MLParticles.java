package com.jalvenor.mythsandlegends.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLParticles {

    /**
     * Not final, unlike ITEMS. Reassigning it after register() would leave these entries
     * unattached.
     */
    public static DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mythsandlegends");

    /**
     * Passing true lets these particles render even when the client's particle setting is reduced.
     */
    public static RegistryObject<SimpleParticleType> SKULL_PARTICLES = PARTICLES.register("skull_particle", ()-> new SimpleParticleType(true));
    public static RegistryObject<SimpleParticleType> LAMPAD_BOOST_PARTICLE = PARTICLES.register("lampad_boost_particle", ()-> new SimpleParticleType(true));
    /**
     * Passing false means this burst is skipped when particles are reduced.
     */
    public static RegistryObject<SimpleParticleType> AIR_BURST_PARTICLE = PARTICLES.register("air_burst", ()-> new SimpleParticleType(false));

    /**
     * Call this with the mod event bus alongside the other registries.
     */
    public static void register(IEventBus eventBus){
        PARTICLES.register(eventBus);
    }

}
