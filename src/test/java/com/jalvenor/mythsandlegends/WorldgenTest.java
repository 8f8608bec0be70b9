/*
 * Checks the mod's world generation once it has loaded: the TerraBlender region's biome points,
 * the overworld surface rules, the umbral spike and cast shroom features placed in fresh test
 * levels, and the two global loot modifiers applied to rolls with a fixed random float. The
 * feature tests count placed blocks with placedAbove, which also fails when a block lands too far
 * from the base. The loot tests build each context through roll, so the float a modifier compares
 * against its chance is set by the test.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLFeatures;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLLootModifiers;
import com.jalvenor.mythsandlegends.world.worldgen.MLRegion;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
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
 * World generation: the TerraBlender region and surface rules the start registers at common setup, the umbral spike
 * and cast shroom features and the loot modifiers. The data pack entries the bootstraps make are read back from the data run in
 * DataGenTest.
 */
class WorldgenTest {
    static {
        // Touching the loader in the static initializer loads the mod, and runs its common setup,
        // before any test reads the registries or the TerraBlender regions and surface rules
        // filled in there.
        TestWorld.LOADER.getMod();
    }

    @Test
    void theRegionRegisteredAtCommonSetupAddsTheWastelandAtTwoWeirdnessSlices() {
        // The cast assumes the mod's region is the first overworld region; any other region ahead
        // of it would make this throw ClassCastException.
        MLRegion region = (MLRegion) Regions.get(RegionType.OVERWORLD).get(0);
        assertEquals(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "overworld"), region.getName());
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();
        // Points come back through the consumer in the order the region adds them, and the asserts
        // below depend on that order.
        region.addBiomes(new Registry<>(Registries.BIOME), points::add);
        assertEquals(List.of(MLBiomes.UMBRAL_WASTELAND, MLBiomes.UMBRAL_WASTELAND), points.stream().map(Pair::getSecond).toList());
        // The descending mid slice comes first and the ascending one second; only the first
        // point's temperature is checked after this.
        assertEquals(List.of(ParameterUtils.Weirdness.MID_SLICE_NORMAL_DESCENDING.parameter(), ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING.parameter()),
                points.stream().map(p -> p.getFirst().weirdness()).toList());
        assertEquals(ParameterUtils.Temperature.COOL.parameter(), points.get(0).getFirst().temperature());
    }

    @Test
    void theSurfaceRulesGiveStonePatchesAndSandOnTheFloorAndStoneUnderIt() {
        SurfaceRules.RuleSource rules = SurfaceRuleManager.getSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "mythsandlegends");
        Block stone = MLBlocks.FORSAKEN_STONE.get();
        Block sand = MLBlocks.UMBRAL_SAND.get();
        // With the second argument at 3, a patch noise of 0.1 gives stone and 0.5 gives sand when
        // the first argument is 1, yet at 3 the same 0.5 gives stone, so the noise only chooses
        // the block at the lower value.
        assertEquals(stone, rules.tryApply(new SurfaceRules.Context(1, 3, Map.of(Noises.PATCH, 0.1))).getBlock());
        assertEquals(sand, rules.tryApply(new SurfaceRules.Context(1, 3, Map.of(Noises.PATCH, 0.5))).getBlock());
        assertEquals(stone, rules.tryApply(new SurfaceRules.Context(3, 3, Map.of(Noises.PATCH, 0.5))).getBlock());
        // Deeper than the surface the rules give nothing, and the terrain keeps its own block.
        assertNull(rules.tryApply(new SurfaceRules.Context(5, 3, Map.of(Noises.PATCH, 0.5))));
    }

    @Test
    void theUmbralSpikeGrowsFromUmbralGroundOnlyAndStaysWithinAChunkOfItsBase() {
        Feature<NoneFeatureConfiguration> spike = MLFeatures.UMBRAL_SPIKE.get();
        // Four seeds check the rule over several random spike shapes rather than one.
        for (long seed = 0; seed < 4; seed++) {
            ServerLevel level = TestWorld.level(1000);
            // The only umbral block sits at 5,63,5, two blocks off the origin in x and z and below
            // it.
            level.setBlock(new BlockPos(5, 63, 5), MLBlocks.UMBRAL_SAND.get().defaultBlockState(), 3);
            // The chunk generator argument is null, so the feature has to place without it.
            assertTrue(spike.place(NoneFeatureConfiguration.INSTANCE, level, null, RandomSource.create(seed), new BlockPos(3, 70, 3)));
            // Counting from 64 skips the sand set at 63, so only blocks the feature placed are
            // seen.
            Map<Block, Integer> placed = placedAbove(level, 64);
            assertEquals(2, placed.size(), "forsaken stone at the base, umbral sand above: " + placed);
            assertTrue(placed.containsKey(MLBlocks.FORSAKEN_STONE.get()) && placed.containsKey(MLBlocks.UMBRAL_SAND.get()));
        }
        // Plain stone under the column is not umbral ground: nothing is placed.
        ServerLevel level = TestWorld.level(1000);
        // A fresh level without the umbral sand: the feature reports false and leaves nothing
        // above 64.
        assertFalse(spike.place(NoneFeatureConfiguration.INSTANCE, level, null, RandomSource.create(0), new BlockPos(3, 70, 3)));
        assertTrue(placedAbove(level, 64).isEmpty());
    }

    @Test
    void theCastShroomGrowsTwoHighOnUmbralSandButNotOnStone() {
        Feature<NoneFeatureConfiguration> shroom = MLFeatures.CAST_SHROOM.get();
        ServerLevel level = TestWorld.level(1000);
        level.setBlock(new BlockPos(0, 63, 0), MLBlocks.UMBRAL_SAND.get().defaultBlockState(), 3);
        // The origin is directly over the sand set at 0,63,0.
        assertTrue(shroom.place(NoneFeatureConfiguration.INSTANCE, level, null, RandomSource.create(0), new BlockPos(0, 64, 0)));
        // Two cast shroom blocks and nothing else above 64 means a two-high shroom.
        assertEquals(Map.of(MLBlocks.CAST_SHROOM.get(), 2), placedAbove(level, 64));
        // The same level is reused, so the first shroom stays; 3,64,3 has no umbral sand under it.
        assertFalse(shroom.place(NoneFeatureConfiguration.INSTANCE, level, null, RandomSource.create(0), new BlockPos(3, 64, 3)));
    }

    /** The blocks from the height up, counted by block; throws on one past the chunks next to chunk 0,0. */
    private static Map<Block, Integer> placedAbove(ServerLevel level, int y0) {
        // Scans 64 by 64 columns, x and z from -24 to 39, each 24 blocks high from y0: 98,304
        // block reads per call.
        Map<Block, Integer> placed = new HashMap<>();
        for (int x = -24; x < 40; x++) for (int z = -24; z < 40; z++) for (int y = y0; y < y0 + 24; y++) {
            BlockState state = level.getBlockState(new BlockPos(x, y, z));
            if (state.isAir()) continue;
            // Allowed range -16 to 31 covers chunk 0,0 and its neighbours; the scan reaches 8
            // blocks further, so a block at x 32 fails here instead of going unseen.
            assertTrue(x >= -16 && x < 32 && z >= -16 && z < 32, "placed outside the chunks around the base: " + x + "," + z);
            // Adds one to the count for this block, starting it at 1 the first time.
            placed.merge(state.getBlock(), 1, Integer::sum);
        }
        return placed;
    }

    /** The two modifiers the server loaded with its data, each through the codec registered for its type. */
    @Test
    void eachLootModifierAddsItsItemToItsTablesBelowItsChance() {
        // The copy fixes the order, and the next lines take the flame modifier as the first and
        // the bell as the second.
        List<IGlobalLootModifier> loaded = List.copyOf(TestWorld.LOADER.getLootModifiers().getAllLootMods());
        // Comparing codecs with the registered ones shows each modifier was decoded through the
        // codec of its own type.
        assertEquals(List.of(MLLootModifiers.RITUAL_FLAME.get(), MLLootModifiers.TAINTED_BELL.get()), loaded.stream().map(IGlobalLootModifier::codec).toList());
        IGlobalLootModifier flame = loaded.get(0);
        IGlobalLootModifier bell = loaded.get(1);
        for (ResourceKey<LootTable> table : List.of(BuiltInLootTables.STRONGHOLD_LIBRARY, BuiltInLootTables.ANCIENT_CITY, BuiltInLootTables.WOODLAND_MANSION)) {
            // A roll of 0.19 adds the bell and 0.2 does not, so its chance lies above 0.19 and at
            // most 0.2.
            assertEquals(List.of(MLItems.TAINTED_BELL.get()), roll(bell, table.location(), 0.19F));
            assertEquals(List.of(), roll(bell, table.location(), 0.2F));
        }
        for (ResourceKey<LootTable> table : List.of(BuiltInLootTables.BASTION_TREASURE, BuiltInLootTables.BASTION_OTHER, BuiltInLootTables.BASTION_BRIDGE,
                BuiltInLootTables.BASTION_HOGLIN_STABLE, BuiltInLootTables.NETHER_BRIDGE)) {
            // Likewise 0.0029 adds the flame and 0.003 does not, placing its chance above 0.0029
            // and at most 0.003.
            assertEquals(List.of(MLItems.RITUAL_FLAME.get()), roll(flame, table.location(), 0.0029F));
            assertEquals(List.of(), roll(flame, table.location(), 0.003F));
        }
        // Other tables, and loot rolled from no table, are left as they are.
        assertEquals(List.of(), roll(bell, BuiltInLootTables.NETHER_BRIDGE.location(), 0.0F));
        // Even a roll of 0.0 adds nothing here, so the table, not the chance, keeps these out.
        assertEquals(List.of(), roll(flame, BuiltInLootTables.ANCIENT_CITY.location(), 0.0F));
        // A null table id stands for loot rolled from no table.
        assertEquals(List.of(), roll(bell, null, 0.0F));
        assertEquals(List.of(), roll(flame, null, 0.0F));
    }

    /**
     * Static initializers run in order, so this level is made after the static block has loaded
     * the mod; every roll shares it.
     */
    private static final ServerLevel LOOT_LEVEL = TestWorld.level(1000);

    /** The items the modifier adds to an empty roll of the table, its random giving the float. */
    private static List<Item> roll(IGlobalLootModifier modifier, ResourceLocation table, float random) {
        // Every m_188501_ call gives the fixed float, the value the tests treat as the roll the
        // modifier compares with its chance.
        RandomSource fixed = new RandomSource(0) {
            @Override
            public float m_188501_() {
                return random;
            }
        };
        // The params hold only the level; the random and the queried table id, null included, are
        // set on the builder.
        LootContext context = new LootContext.Builder(new LootParams(LOOT_LEVEL)).withOptionalRandomSource(fixed).withQueriedLootTableId(table).create();
        // The modifier starts from an empty list, so any item returned is one it added.
        return modifier.apply(new ObjectArrayList<>(), context).stream().map(ItemStack::getItem).toList();
    }
}
