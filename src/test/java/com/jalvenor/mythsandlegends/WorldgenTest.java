package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.datagen.jukebox.MLJukeboxSongs;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLJukeboxSounds;
import com.jalvenor.mythsandlegends.registry.MLLootModifiers;
import com.jalvenor.mythsandlegends.registry.MLSounds;
import com.jalvenor.mythsandlegends.world.worldgen.MLRegion;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.MLConfiguredFeatures;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.MLPlacedFeatures;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructureKeys;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructureSets;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructures;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLTemplatePools;
import com.jalvenor.mythsandlegends.world.worldgen.structure.processor.MLProcessorLists;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.Pools;
import net.minecraft.data.worldgen.ProcessorLists;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

import org.junit.jupiter.api.Test;

import terrablender.api.ParameterUtils;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

/**
 * World generation: the data pack entries MLDatapackBuiltinEntriesProvider's builder bootstraps, the TerraBlender
 * region and surface rules the start registers at common setup, the umbral spike feature and the loot modifiers.
 * The builder's provider needs the data run, so the bootstraps are called here in the builder's order (its biome
 * modifiers are the data run's) with a context that keeps what they register, each registry seeded with the vanilla
 * entries they name.
 */
class WorldgenTest {
    private static final Map<ResourceLocation, Map<ResourceKey<?>, Object>> ENTRIES = new HashMap<>();

    static {
        TestWorld.LOADER.getMod();
        register(Pools.EMPTY, null);
        register(ProcessorLists.BASTION_GENERIC_DEGRADATION, null);
        MLConfiguredFeatures.bootstrap(context());
        MLPlacedFeatures.bootstrap(context());
        MLBiomes.bootstrap(context());
        MLProcessorLists.bootstrap(context());
        MLTemplatePools.bootstrap(context());
        MLStructures.bootstrap(context());
        MLStructureSets.bootstrap(context());
        MLJukeboxSongs.bootstrap(context());
    }

    private static <T> Holder<T> register(ResourceKey<T> key, T value) {
        ENTRIES.computeIfAbsent(key.registry(), r -> new LinkedHashMap<>()).put(key, value);
        return new Registry.Reference<>(key, value);
    }

    /** Registers into the kept entries; a lookup finds only what was registered before it. */
    private static <T> BootstrapContext<T> context() {
        return new BootstrapContext<>() {
            @Override
            public Holder<T> register(ResourceKey<T> key, T value) {
                return WorldgenTest.register(key, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
                return key -> {
                    Map<ResourceKey<?>, Object> entries = ENTRIES.getOrDefault(registry.location(), Map.of());
                    return entries.containsKey(key) ? Optional.of(new Registry.Reference<>(key, (S) entries.get(key))) : Optional.empty();
                };
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T entry(ResourceKey<T> key) {
        return (T) ENTRIES.get(key.registry()).get(key);
    }

    @Test
    void theBuiltinEntriesGiveTheUmbralWastelandItsColoursAndSpawns() {
        Biome biome = entry(MLBiomes.UMBRAL_WASTELAND);
        BiomeSpecialEffects effects = biome.getSpecialEffects();
        assertEquals(List.of(5570560, 9517080, 1708066, 1118481, 1199484), List.of(effects.getWaterColor(), effects.getWaterFogColor(),
                effects.getSkyColor(), effects.getFogColor(), effects.getFoliageColorOverride().orElseThrow()));
        assertEquals(List.of(new SpawnerData(MLEntities.CONDEMNED.get(), 75, 1, 3), new SpawnerData(MLEntities.EIDOLON.get(), 30, 1, 1)),
                biome.getMobSettings().getMobs(MobCategory.MONSTER));
        assertEquals(List.of(new SpawnerData(MLEntities.SHADE_JELLY.get(), 100, 2, 3)), biome.getMobSettings().getMobs(MobCategory.CREATURE));
    }

    @Test
    void theRegionRegisteredAtCommonSetupAddsTheWastelandAtTwoWeirdnessSlices() {
        MLRegion region = (MLRegion) Regions.get(RegionType.OVERWORLD).get(0);
        assertEquals(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "overworld"), region.getName());
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();
        region.addBiomes(new Registry<>(Registries.BIOME), points::add);
        assertEquals(List.of(MLBiomes.UMBRAL_WASTELAND, MLBiomes.UMBRAL_WASTELAND), points.stream().map(Pair::getSecond).toList());
        assertEquals(List.of(ParameterUtils.Weirdness.MID_SLICE_NORMAL_DESCENDING.parameter(), ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING.parameter()),
                points.stream().map(p -> p.getFirst().weirdness()).toList());
        assertEquals(ParameterUtils.Temperature.COOL.parameter(), points.get(0).getFirst().temperature());
    }

    @Test
    void theSurfaceRulesGiveStonePatchesAndSandOnTheFloorAndStoneUnderIt() {
        SurfaceRules.RuleSource rules = SurfaceRuleManager.getSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "mythsandlegends");
        Block stone = MLBlocks.FORSAKEN_STONE.get();
        Block sand = MLBlocks.UMBRAL_SAND.get();
        assertEquals(stone, rules.tryApply(new SurfaceRules.Context(1, 3, Map.of(Noises.PATCH, 0.1))).getBlock());
        assertEquals(sand, rules.tryApply(new SurfaceRules.Context(1, 3, Map.of(Noises.PATCH, 0.5))).getBlock());
        assertEquals(stone, rules.tryApply(new SurfaceRules.Context(3, 3, Map.of(Noises.PATCH, 0.5))).getBlock());
        // Deeper than the surface the rules give nothing, and the terrain keeps its own block.
        assertNull(rules.tryApply(new SurfaceRules.Context(5, 3, Map.of(Noises.PATCH, 0.5))));
    }

    @Test
    void theUmbralSpikeGrowsFromUmbralGroundOnlyAndStaysWithinAChunkOfItsBase() {
        ConfiguredFeature<?, ?> spike = entry(MLConfiguredFeatures.UMBRAL_SPIKE);
        for (long seed = 0; seed < 4; seed++) {
            ServerLevel level = TestWorld.level(1000);
            level.setBlock(new BlockPos(5, 63, 5), MLBlocks.UMBRAL_SAND.get().defaultBlockState(), 3);
            assertTrue(spike.place(level, null, RandomSource.create(seed), new BlockPos(3, 70, 3)));
            Map<Block, Integer> placed = placedAbove(level, 64);
            assertEquals(2, placed.size(), "forsaken stone at the base, umbral sand above: " + placed);
            assertTrue(placed.containsKey(MLBlocks.FORSAKEN_STONE.get()) && placed.containsKey(MLBlocks.UMBRAL_SAND.get()));
        }
        // Plain stone under the column is not umbral ground: nothing is placed.
        ServerLevel level = TestWorld.level(1000);
        assertFalse(spike.place(level, null, RandomSource.create(0), new BlockPos(3, 70, 3)));
        assertTrue(placedAbove(level, 64).isEmpty());
    }

    /** The blocks from the height up, counted by block; throws on one past the chunks next to chunk 0,0. */
    private static Map<Block, Integer> placedAbove(ServerLevel level, int y0) {
        Map<Block, Integer> placed = new HashMap<>();
        for (int x = -24; x < 40; x++) for (int z = -24; z < 40; z++) for (int y = y0; y < y0 + 24; y++) {
            BlockState state = level.getBlockState(new BlockPos(x, y, z));
            if (state.isAir()) continue;
            assertTrue(x >= -16 && x < 32 && z >= -16 && z < 32, "placed outside the chunks around the base: " + x + "," + z);
            placed.merge(state.getBlock(), 1, Integer::sum);
        }
        return placed;
    }

    @Test
    void eachStructureStartsFromItsOwnPoolAndIsSpreadByItsSet() {
        record Expected(ResourceKey<StructureSet> set, int spacing, int separation, RandomSpreadType type, int salt,
                ResourceKey<StructureTemplatePool> pool, int weight, ResourceKey<StructureProcessorList> processors) {
        }
        List<Expected> expected = List.of(
                new Expected(MLStructureKeys.ANCIENT_VESTIGES_SET, 64, 50, RandomSpreadType.LINEAR, 1694767080, MLStructureKeys.ANCIENT_VESTIGES_POOL, 100, null),
                new Expected(MLStructureKeys.MAUSOLEUM_SET, 64, 50, RandomSpreadType.TRIANGULAR, 1694767081, MLStructureKeys.MAUSOLEUM_POOL, 100, null),
                new Expected(MLStructureKeys.OLD_CAMP_SET, 64, 50, RandomSpreadType.LINEAR, 1694767082, MLStructureKeys.OLD_CAMP_POOL, 1,
                        MLProcessorLists.OLD_CAMP_GENERIC_DEGRADATION),
                new Expected(MLStructureKeys.SCORCHED_NEST_SET, 27, 4, RandomSpreadType.LINEAR, 1694767083, MLStructureKeys.SCORCHED_NEST_POOL, 1,
                        ProcessorLists.BASTION_GENERIC_DEGRADATION),
                new Expected(MLStructureKeys.CHRONICLER_HOUSE_SET, 64, 50, RandomSpreadType.TRIANGULAR, 1694767084, MLStructureKeys.CHRONICLER_HOUSE_POOL, 4, null));
        for (Expected e : expected) {
            StructureSet set = entry(e.set());
            RandomSpreadStructurePlacement placement = (RandomSpreadStructurePlacement) set.placement();
            assertEquals(List.of(e.spacing(), e.separation(), e.type(), e.salt()),
                    List.of(placement.spacing(), placement.separation(), placement.spreadType(), placement.salt()), e.set().toString());
            // The set's structure is the structure of the same name, which starts from the pool.
            assertEquals(e.set().location(), set.structures().get(0).unwrapKey().orElseThrow().location());
            JigsawStructure structure = (JigsawStructure) set.structures().get(0).value();
            assertEquals(e.pool(), structure.startPool().unwrapKey().orElseThrow());
            StructureTemplatePool pool = structure.startPool().value();
            assertEquals(Pools.EMPTY, pool.getFallback().unwrapKey().orElseThrow());
            Pair<StructurePoolElement, Integer> only = pool.getRawTemplates().get(0);
            assertEquals(List.of(1, e.weight()), List.of(pool.getRawTemplates().size(), only.getSecond()));
            SinglePoolElement element = assertInstanceOf(SinglePoolElement.class, only.getFirst());
            assertEquals(e.pool().location(), element.template());
            assertEquals(Optional.ofNullable(e.processors()), element.processors().unwrapKey());
            assertEquals(StructureTemplatePool.Projection.RIGID, element.getProjection());
        }
        assertEquals(11, ENTRIES.get(Registries.TEMPLATE_POOL.location()).size() - 1);
    }

    @Test
    void theJukeboxSongsPlayTheDiscSoundsFor140Seconds() {
        Map<ResourceKey<JukeboxSong>, Holder<net.minecraft.sounds.SoundEvent>> sounds = Map.of(MLJukeboxSounds.CURSED_RIDER, MLSounds.MUSIC_DISC_CURSED_RIDER,
                MLJukeboxSounds.DORMANT_SENTINEL, MLSounds.MUSIC_DISC_DORMANT_SENTINEL, MLJukeboxSounds.BLOODY_REMNANTS, MLSounds.MUSIC_DISC_BLOODY_REMNANTS);
        assertEquals(3, ENTRIES.get(Registries.JUKEBOX_SONG.location()).size());
        sounds.forEach((key, sound) -> assertEquals(new JukeboxSong(Holder.direct(sound.value()),
                Component.translatable("jukebox_song.mythsandlegends." + key.location().getPath()), 140, 15), entry(key)));
    }

    @Test
    void eachLootModifierAddsItsItemToItsTablesBelowItsChance() {
        IGlobalLootModifier bell = MLLootModifiers.TAINTED_BELL.get().decode(Map.of("conditions", List.of()));
        IGlobalLootModifier flame = MLLootModifiers.RITUAL_FLAME.get().decode(Map.of("conditions", List.of()));
        for (ResourceKey<LootTable> table : List.of(BuiltInLootTables.STRONGHOLD_LIBRARY, BuiltInLootTables.ANCIENT_CITY, BuiltInLootTables.WOODLAND_MANSION)) {
            assertEquals(List.of(MLItems.TAINTED_BELL.get()), roll(bell, table.location(), 0.19F));
            assertEquals(List.of(), roll(bell, table.location(), 0.2F));
        }
        for (ResourceKey<LootTable> table : List.of(BuiltInLootTables.BASTION_TREASURE, BuiltInLootTables.BASTION_OTHER, BuiltInLootTables.BASTION_BRIDGE,
                BuiltInLootTables.BASTION_HOGLIN_STABLE, BuiltInLootTables.NETHER_BRIDGE)) {
            assertEquals(List.of(MLItems.RITUAL_FLAME.get()), roll(flame, table.location(), 0.0029F));
            assertEquals(List.of(), roll(flame, table.location(), 0.003F));
        }
        // Other tables, and loot rolled from no table, are left as they are.
        assertEquals(List.of(), roll(bell, BuiltInLootTables.NETHER_BRIDGE.location(), 0.0F));
        assertEquals(List.of(), roll(flame, BuiltInLootTables.ANCIENT_CITY.location(), 0.0F));
        assertEquals(List.of(), roll(bell, null, 0.0F));
        assertEquals(List.of(), roll(flame, null, 0.0F));
    }

    private static final ServerLevel LOOT_LEVEL = TestWorld.level(1000);

    /** The items the modifier adds to an empty roll of the table, its random giving the float. */
    private static List<Item> roll(IGlobalLootModifier modifier, ResourceLocation table, float random) {
        RandomSource fixed = new RandomSource(0) {
            @Override
            public float m_188501_() {
                return random;
            }
        };
        LootContext context = new LootContext.Builder(new LootParams(LOOT_LEVEL)).withOptionalRandomSource(fixed).withQueriedLootTableId(table).create();
        return modifier.apply(new ObjectArrayList<>(), context).stream().map(ItemStack::getItem).toList();
    }
}
