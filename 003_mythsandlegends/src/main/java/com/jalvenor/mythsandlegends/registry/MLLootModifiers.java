/*
 * Registers the codecs of two global loot modifiers in NeoForge's loot modifier serializer
 * registry under the mythsandlegends namespace, so that modifier data naming them can be decoded.
 * register must receive the mod event bus for the entries to exist.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.datagen.loot.RitualFlameLootModifier;
import com.jalvenor.mythsandlegends.datagen.loot.TaintedBellLootModifier;
import com.mojang.serialization.MapCodec;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The codecs of the mod's global loot modifiers; a loot modifier file names one by its "type".
 */
public class MLLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "mythsandlegends");

    /**
     * The supplier returns the modifier class's static CODEC, so the registered value is that same
     * codec object.
     */
    public static final RegistryObject<MapCodec<RitualFlameLootModifier>> RITUAL_FLAME =
            LOOT_MODIFIER_SERIALIZERS.register("ritual_flame", () -> RitualFlameLootModifier.CODEC);

    public static final RegistryObject<MapCodec<TaintedBellLootModifier>> TAINTED_BELL =
            LOOT_MODIFIER_SERIALIZERS.register("tainted_bell", () -> TaintedBellLootModifier.CODEC);

    /**
     * Without this call the serializer entries are never registered.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
