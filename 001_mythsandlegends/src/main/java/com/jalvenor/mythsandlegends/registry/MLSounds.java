package com.jalvenor.mythsandlegends.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound event registry. Each name needs a matching entry in the mod's sounds.json or the sound
 * plays as silence.
 */
public class MLSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mythsandlegends");

    /**
     * The field name CORRUPTION maps to the id "corruption_effect_noise", so look sounds up by id,
     * not by field name.
     */
    public static final RegistryObject<SoundEvent> CORRUPTION = registerSoundEvents("corruption_effect_noise");
    public static final RegistryObject<SoundEvent> SHOCKWAVE = registerSoundEvents("shockwave");

    public static final RegistryObject<SoundEvent> GARGOYLE_ATTACK = registerSoundEvents("gargoyle_attack");
    public static final RegistryObject<SoundEvent> GARGOYLE_AMBIENT = registerSoundEvents("gargoyle_ambient");
    public static final RegistryObject<SoundEvent> GARGOYLE_HURT = registerSoundEvents("gargoyle_hurt");
    public static final RegistryObject<SoundEvent> GARGOYLE_DEATH = registerSoundEvents("gargoyle_death");

    public static final RegistryObject<SoundEvent> BLACK_CHARRO_TELEPORT = registerSoundEvents("black_charro_teleport");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_HURT = registerSoundEvents("black_charro_hurt");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_RAGE = registerSoundEvents("black_charro_rage");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_AMBIENT = registerSoundEvents("black_charro_ambient");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_DEATH = registerSoundEvents("black_charro_death");

    public static final RegistryObject<SoundEvent> UMBRAL_DOOM_ORB_SHOOT = registerSoundEvents("umbral_doom_orb_shoot");
    public static final RegistryObject<SoundEvent> UMBRAL_DOOM_ORB_EXPLOSION = registerSoundEvents("umbral_doom_orb_explosion");

    /**
     * Creates a variable-range sound whose id is "mythsandlegends:" plus the given name, for
     * example "mythsandlegends:shockwave".
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("mythsandlegends", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
