/*
 * Defines the mod's spawn rules as biome modifiers for data generation. Seven ResourceKeys in the
 * mythsandlegends namespace name the modifiers, and bootstrap pairs each key with a
 * ForgeBiomeModifiers.AddSpawnsBiomeModifier that adds a single SpawnerData for one MLEntities
 * type to a set of biomes. That set is either one biome, looked up by key and wrapped with
 * HolderSet.m_205809_, or the biomes of a Forge biome tag, obtained through biome.m_254956_.
 */
package com.jalvenor.mythsandlegends.datagen.biome;

import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.registries.ForgeRegistries;

public class MLBiomeModifier {
    /**
     * Each key's path, such as imp_biome_modifier, is the id its paired modifier is stored under;
     * bootstrap uses every key exactly once.
     */
    public static final ResourceKey<BiomeModifier> IMP_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "imp_biome_modifier"));
    public static final ResourceKey<BiomeModifier> GARGOYLE_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "gargoyle_biome_modifier"));
    public static final ResourceKey<BiomeModifier> CONDEMNED_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "condemned_biome_modifier"));
    public static final ResourceKey<BiomeModifier> KARAKONDJUL_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "karakondjul_biome_modifier"));
    public static final ResourceKey<BiomeModifier> ALP_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "alp_biome_modifier"));
    public static final ResourceKey<BiomeModifier> ABADDON_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "abaddon_biome_modifier"));
    public static final ResourceKey<BiomeModifier> LAMPAD_SPAWN = ResourceKey.m_135785_(ForgeRegistries.Keys.BIOME_MODIFIERS,
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "lampad_biome_modifier"));
    
    /**
     * All biome lookups go through the single HolderGetter<Biome> obtained from
     * Registries.f_256952_ at the start, so it is fetched before any modifier is built.
     */
    public static void bootstrap(BootstapContext<BiomeModifier> context) {
        HolderGetter<Biome> biome = context.m_255420_(Registries.f_256952_);

        // SpawnerData takes the entity type, a spawn weight, and a minimum and maximum group size:
        // here the weight is 15, groups are exactly 1, and spawning is limited to the single biome
        // Biomes.f_48175_.
        context.m_255272_(IMP_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.m_205809_(biome.m_255043_(Biomes.f_48175_)),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.IMP.get(), 15, 1, 1))
        ));
        // A tag-based set instead covers the biomes in Tags.Biomes.IS_MOUNTAIN; gargoyles spawn in
        // groups of 1 to 3 at weight 70.
        context.m_255272_(GARGOYLE_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                biome.m_254956_(Tags.Biomes.IS_MOUNTAIN),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.GARGOYLE.get(), 70, 1, 3)))
        );
        // Condemned allows the largest groups, 1 to 4, at the same weight of 70 as gargoyles.
        context.m_255272_(CONDEMNED_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.m_205809_(biome.m_255043_(Biomes.f_48199_)),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.CONDEMNED.get(), 70, 1, 4))
        ));
        // Matched by the snowy tag with single spawns at weight 30; the swamp entry below works
        // the same way at weight 40.
        context.m_255272_(KARAKONDJUL_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                biome.m_254956_(Tags.Biomes.IS_SNOWY),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.KARAKONDJUL.get(), 30, 1, 1))
        ));
        context.m_255272_(ALP_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                biome.m_254956_(Tags.Biomes.IS_SWAMP),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.ALP.get(), 40, 1, 1))
        ));
        // Abaddon and lampad each use one biome key, with single spawns at weights 20 and 10.
        context.m_255272_(ABADDON_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.m_205809_(biome.m_255043_(Biomes.f_48200_)),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.ABADDON.get(), 20, 1, 1))
        ));
        context.m_255272_(LAMPAD_SPAWN, new ForgeBiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.m_205809_(biome.m_255043_(Biomes.f_48201_)),
                List.of(new MobSpawnSettings.SpawnerData(MLEntities.LAMPAD.get(), 10, 1, 1))
        ));
    }
}
