/*
 * Registers the mod's six sound events, each under the mythsandlegends namespace with the same
 * name as its registry entry, so a matching entry in the mod's sounds.json supplies the audio.
 */
package com.jalvenor.mythsandlegends.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mythsandlegends");

    public static final RegistryObject<SoundEvent> CORRUPTION = registerSoundEvents("corruption_effect_noise");
    public static final RegistryObject<SoundEvent> SHOCKWAVE = registerSoundEvents("shockwave");
    public static final RegistryObject<SoundEvent> GARGOYLE_ATTACK = registerSoundEvents("gargoyle_attack");
    public static final RegistryObject<SoundEvent> GARGOYLE_AMBIENT = registerSoundEvents("gargoyle_ambient");
    public static final RegistryObject<SoundEvent> GARGOYLE_HURT = registerSoundEvents("gargoyle_hurt");
    public static final RegistryObject<SoundEvent> GARGOYLE_DEATH = registerSoundEvents("gargoyle_death");

    /**
     * Variable range means hearing distance grows with volume above 1, at 16 blocks times volume,
     * so the volume-10 corruption sound carries about 160 blocks.
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("mythsandlegends", name)));
    }

    /**
     * Call this with the mod event bus, or none of these sounds is registered.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
