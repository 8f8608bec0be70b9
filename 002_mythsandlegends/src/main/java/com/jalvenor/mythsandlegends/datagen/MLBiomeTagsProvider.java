/*
 * Generates four biome tags in the mythsandlegends namespace: graveyard_biomes,
 * ancient_vestiges_biomes, scorched_nest_biomes and old_camp_biomes. Each is filled from fixed
 * Biomes keys. The graveyard tag also pulls in the Forge desert tag as optional, and the ancient
 * vestiges tag adds the location c:is_plains.
 */
package com.jalvenor.mythsandlegends.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.common.Tags;

public class MLBiomeTagsProvider extends TagsProvider<Biome> {

    /**
     * Protected, so only this package or subclasses can build it; DataGenerators, in the same
     * package, does so.
     */
    protected MLBiomeTagsProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider) {
        super(pOutput, Registries.f_256952_, pLookupProvider);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Because addOptionalTag is used, a missing Forge desert tag does not make this tag fail
        // to load.
        this.m_206424_(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "graveyard_biomes")))
                .m_255204_(Biomes.f_48203_)
                .m_255204_(Biomes.f_48159_)
                .m_255204_(Biomes.f_48194_)
                .m_255204_(Biomes.f_186753_)
                .addOptionalTag(Tags.Biomes.IS_DESERT);

        this.m_206424_(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "ancient_vestiges_biomes")))
                .m_255204_(Biomes.f_48202_)
                .m_255204_(Biomes.f_186754_)
                .m_176841_(ResourceLocation.fromNamespaceAndPath("c", "is_plains"));

        this.m_206424_(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "scorched_nest_biomes")))
                .m_255204_(Biomes.f_48175_);

        // Biomes.f_186754_ also appears in ancient_vestiges_biomes, so that biome belongs to both
        // tags.
        this.m_206424_(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "old_camp_biomes")))
                .m_255204_(Biomes.f_48179_)
                .m_255204_(Biomes.f_186754_);
    }
}
