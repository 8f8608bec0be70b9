/*
 * Builds the data-generated biome modifiers that add this mod's mobs to the natural spawn lists of
 * existing biomes. Each public key names one modifier entry, and bootstrap, given a
 * BootstrapContext by the datagen registry setup, registers one AddSpawnsBiomeModifier under each
 * key. A modifier targets either a single biome wrapped with HolderSet.direct or every biome in a
 * NeoForge biome tag. It carries one SpawnerData holding the entity type, a weight, and a minimum
 * and maximum group size. Some modifiers target the same tag or biome; each adds its own entry, so
 * those mobs compete by weight in that biome's spawn list.
 */
package com.jalvenor.mythsandlegends.datagen.biome;

import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

// Adds entities to pre-existing biomes (vanilla or modded)
public class MLBiomeModifier {

	// Modifiers
	public static final ResourceKey<BiomeModifier> IMP_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "imp_biome_modifier"));
	/**
	 * The id of each key (namespace mythsandlegends, plus a path such as gargoyle_biome_modifier)
	 * is the registry id that the generated modifier is written under. Renaming a path changes
	 * that output id, and anything that refers to the old one no longer matches.
	 */
	public static final ResourceKey<BiomeModifier> GARGOYLE_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "gargoyle_biome_modifier"));
	public static final ResourceKey<BiomeModifier> CONDEMNED_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "condemned_biome_modifier"));
	public static final ResourceKey<BiomeModifier> KARAKONDJUL_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "karakondjul_biome_modifier"));
	public static final ResourceKey<BiomeModifier> ALP_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "alp_biome_modifier"));
	public static final ResourceKey<BiomeModifier> ABADDON_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "abaddon_biome_modifier"));
	public static final ResourceKey<BiomeModifier> LAMPAD_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "lampad_biome_modifier"));
	public static final ResourceKey<BiomeModifier> AMAROK_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "amarok_biome_modifier"));
	public static final ResourceKey<BiomeModifier> EIDOLON_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "eidolon_biome_modifier"));
	public static final ResourceKey<BiomeModifier> SHADE_JELLY_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "shade_jelly_biome_modifier"));
	public static final ResourceKey<BiomeModifier> OMECUAIME_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "omecuaime_biome_modifier"));
	public static final ResourceKey<BiomeModifier> DRAUGR_SPAWN = ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
			ResourceLocation.fromNamespaceAndPath("mythsandlegends", "draugr_biome_modifier"));
	
	
	// Bootstrapping
	public static void bootstrap(BootstrapContext<BiomeModifier> context) {
		// The biome lookup hands out references rather than finished biomes. Tag targets are
		// therefore written as the tag itself, and which biomes match is settled by the tag's
		// contents when the game loads, not when data is generated.
		var biomes = context.lookup(Registries.BIOME);

		// Imp targets only Basalt Deltas, with weight 15. Minimum and maximum are both 1, so it
		// always spawns alone.
		context.register(
            IMP_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.BASALT_DELTAS)),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.IMP.get(),
                        15,
                        1,
                        1
                    )
                )
            )
        );
		
		// Gargoyle has weight 70 and is added to every biome in the mountain tag, not to a fixed
		// biome.
		context.register(
            GARGOYLE_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_MOUNTAIN),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.GARGOYLE.get(),
                        70,
                        1,
                        1
                    )
                )
            )
        );
		
		// Condemned has weight 75 and spawns in groups of 1 to 3, the only entry here with a range
		// that starts at 1 and goes above it.
		context.register(
            CONDEMNED_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.SOUL_SAND_VALLEY)),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.CONDEMNED.get(),
                        75,
                        1,
                        3
                    )
                )
            )
        );
		
		// Karakondjul, Amarok and Draugr share the snowy tag, with weights 30, 10 and 50. If all
		// three fall in the same spawn category, a pick among just those three lands on Draugr 50
		// out of 90 times, Karakondjul 30 and Amarok 10. Other mobs already in the biome's list
		// also count toward the total.
		context.register(
            KARAKONDJUL_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_SNOWY),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.KARAKONDJUL.get(),
                        30,
                        1,
                        1
                    )
                )
            )
        );

		// Alp shares the swamp tag with Omecuaime, weight 40 against 15.
		context.register(
            ALP_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_SWAMP),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.ALP.get(),
                        40,
                        1,
                        1
                    )
                )
            )
        );
		
		// Abaddon and Lampad both target the nether forest tag. At weights 20 and 10, Abaddon is
		// picked twice as often as Lampad when both are in the same spawn category.
		context.register(
            ABADDON_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_NETHER_FOREST),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.ABADDON.get(),
                        20,
                        1,
                        1
                    )
                )
            )
        );
		
		context.register(
            LAMPAD_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_NETHER_FOREST),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.LAMPAD.get(),
                        10,
                        1,
                        1
                    )
                )
            )
        );
		
		context.register(
            AMAROK_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                biomes.getOrThrow(Tags.Biomes.IS_SNOWY),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.AMAROK.get(),
                        10,
                        1,
                        1
                    )
                )
            )
        );
		
		// Eidolon shares Soul Sand Valley with Condemned, weight 30 against 75.
		context.register(
				EIDOLON_SPAWN,
	            new BiomeModifiers.AddSpawnsBiomeModifier(
	                HolderSet.direct(biomes.getOrThrow(Biomes.SOUL_SAND_VALLEY)),
	                List.of(
	                    new MobSpawnSettings.SpawnerData(
	                        MLEntities.EIDOLON.get(),
	                        30,
	                        1,
	                        1
	                    )
	                )
	            )
	        );
		
		// Shade jelly has the highest weight in this method, 100, and a minimum group of 2. It
		// therefore never spawns alone: each group holds 2 or 3.
		context.register(
            SHADE_JELLY_SPAWN,
            new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.DEEP_DARK)),
                List.of(
                    new MobSpawnSettings.SpawnerData(
                        MLEntities.SHADE_JELLY.get(),
                        100,
                        2,
                        3
                    )
                )
            )
        );
		
		// Omecuaime is the lower-weighted of the two swamp-tag entries.
		context.register(
	            OMECUAIME_SPAWN,
	            new BiomeModifiers.AddSpawnsBiomeModifier(
	                biomes.getOrThrow(Tags.Biomes.IS_SWAMP),
	                List.of(
	                    new MobSpawnSettings.SpawnerData(
	                        MLEntities.OMECUAIME.get(),
	                        15,
	                        1,
	                        1
	                    )
	                )
	            )
	        );

		// Draugr has the largest weight, 50, of the three snowy-tag entries.
		context.register(
				DRAUGR_SPAWN,
				new BiomeModifiers.AddSpawnsBiomeModifier(
					biomes.getOrThrow(Tags.Biomes.IS_SNOWY),
					List.of(
						new MobSpawnSettings.SpawnerData(
							MLEntities.DRAUGR.get(),
							50,
							1,
							1
						)
					)
				)
			);
	}

}
