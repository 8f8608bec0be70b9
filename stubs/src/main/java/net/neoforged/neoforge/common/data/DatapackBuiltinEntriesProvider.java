// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: writes the mod's data pack registry entries the bootstraps make.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.heightproviders.ConstantHeight;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.AlwaysTrueTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.ProcessorRule;
import net.minecraft.world.level.levelgen.structure.templatesystem.RandomBlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.neoforged.neoforge.common.world.BiomeModifiers;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    /**
     * The lookup future is ignored here, whereas NeoForge's provider waits on it and encodes each
     * entry with its registry's codec through that lookup.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
    }

    /** Each entry of the mod's namespaces goes to data/<namespace>/<registry folder>/<path>.json. */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        for (Map.Entry<ResourceKey<?>, Map<ResourceKey<?>, Object>> registry : builder.build().entrySet()) {
            ResourceLocation registryId = registry.getKey().location();
            String folder = registryId.getNamespace().equals("minecraft") ? registryId.getPath() : registryId.getNamespace() + "/" + registryId.getPath();
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
            registry.getValue().forEach((key, value) -> {
                if (modIds.contains(key.location().getNamespace())) {
                    DataProvider.saveStable(cache, encode(value), paths.json(key.location()));
                }
            });
        }
        // The futures that saveStable returns are dropped, so this result is already complete
        // while the writes may still be running; NeoForge's provider completes only once every
        // write has.
        return CompletableFuture.completedFuture(null);
    }

    /** The entry in its codec's JSON form; the stand-in knows the forms of the entry types the mod registers. */
    protected JsonElement encode(Object value) {
        if (value instanceof BiomeModifiers.AddSpawnsBiomeModifier modifier) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "neoforge:add_spawns");
            json.add("biomes", holderSet(modifier.biomes()));
            JsonArray spawners = new JsonArray();
            for (MobSpawnSettings.SpawnerData data : modifier.spawners()) {
                spawners.add(encode(data));
            }
            json.add("spawners", spawners.size() == 1 ? spawners.get(0) : spawners);
            return json;
        }
        if (value instanceof MobSpawnSettings.SpawnerData data) {
            return obj("type", BuiltInRegistries.ENTITY_TYPE.getKey(data.type()), "weight", data.weight(), "minCount", data.minCount(), "maxCount", data.maxCount());
        }
        // The world generation entries: the fields their bootstraps set; a biome's features are given by step name.
        if (value instanceof Biome biome) {
            BiomeSpecialEffects effects = biome.getSpecialEffects();
            JsonObject effectsJson = obj("water_color", effects.getWaterColor(), "water_fog_color", effects.getWaterFogColor(), "sky_color", effects.getSkyColor(),
                    "fog_color", effects.getFogColor(), "grass_color_modifier", effects.getGrassColorModifier());
            effects.getFoliageColorOverride().ifPresent(color -> effectsJson.addProperty("foliage_color", color));
            effects.getAmbientMoodSettings().ifPresent(mood -> effectsJson.add("mood_sound", obj("sound", holder(mood.soundEvent()), "tick_delay", mood.tickDelay(),
                    "block_search_extent", mood.blockSearchExtent(), "offset", mood.soundPositionOffset())));
            effects.getAmbientParticleSettings().ifPresent(particle -> effectsJson.add("particle",
                    obj("options", obj("type", BuiltInRegistries.PARTICLE_TYPE.getKey(particle.options().getType())), "probability", particle.probability())));
            JsonObject spawners = new JsonObject();
            for (MobCategory category : MobCategory.values()) {
                if (!biome.getMobSettings().getMobs(category).isEmpty()) {
                    spawners.add(category.name().toLowerCase(Locale.ROOT), list(biome.getMobSettings().getMobs(category)));
                }
            }
            JsonObject features = new JsonObject();
            biome.getGenerationSettings().features().forEach((step, placed) -> features.add(step.name().toLowerCase(Locale.ROOT), list(placed)));
            // Minecraft's biome codec writes features as one list per generation step in step
            // order, and it also writes carvers and spawn costs, which this form leaves out.
            return obj("has_precipitation", biome.hasPrecipitation(), "temperature", biome.getBaseTemperature(), "downfall", biome.getDownfall(),
                    "effects", effectsJson, "spawners", spawners, "features", features);
        }
        if (value instanceof ConfiguredFeature<?, ?> feature) {
            return obj("type", BuiltInRegistries.FEATURE.getKey(feature.feature()), "config", encode(feature.config()));
        }
        if (value instanceof NoneFeatureConfiguration) {
            return new JsonObject();
        }
        if (value instanceof RandomPatchConfiguration patch) {
            return obj("tries", patch.tries(), "xz_spread", patch.xzSpread(), "y_spread", patch.ySpread(), "feature", patch.feature());
        }
        if (value instanceof SimpleBlockConfiguration block) {
            return obj("to_place", obj("type", "minecraft:simple_state_provider", "state", block.toPlace().state()));
        }
        if (value instanceof PlacedFeature placed) {
            return obj("feature", placed.feature(), "placement", list(placed.placement()));
        }
        if (value instanceof RarityFilter rarity) {
            return obj("type", "minecraft:rarity_filter", "chance", rarity.chance());
        }
        if (value instanceof InSquarePlacement) {
            return obj("type", "minecraft:in_square");
        }
        if (value instanceof HeightmapPlacement heightmap) {
            return obj("type", "minecraft:heightmap", "heightmap", heightmap.heightmap().name());
        }
        if (value instanceof BiomeFilter) {
            return obj("type", "minecraft:biome");
        }
        if (value instanceof JigsawStructure jigsaw) {
            // Only a constant start height can be written, because any other height provider fails
            // the cast; Minecraft's codec takes any height provider.
            JsonObject json = obj("type", "minecraft:jigsaw", "biomes", holderSet(jigsaw.biomes()), "step", jigsaw.step(), "terrain_adaptation", jigsaw.terrainAdaptation(),
                    "start_pool", jigsaw.startPool(), "size", jigsaw.maxDepth(), "start_height", obj("absolute", ((ConstantHeight) jigsaw.startHeight()).getValue().y()),
                    "use_expansion_hack", jigsaw.useExpansionHack());
            jigsaw.projectStartToHeightmap().ifPresent(heightmap -> json.addProperty("project_start_to_heightmap", heightmap.name()));
            return json;
        }
        if (value instanceof StructureSet set) {
            JsonArray structures = new JsonArray();
            set.structures().forEach(structure -> structures.add(obj("structure", structure, "weight", 1)));
            return obj("structures", structures, "placement", set.placement());
        }
        if (value instanceof RandomSpreadStructurePlacement placement) {
            return obj("type", "minecraft:random_spread", "spacing", placement.spacing(), "separation", placement.separation(), "spread_type", placement.spreadType(),
                    "salt", placement.salt());
        }
        if (value instanceof StructureTemplatePool pool) {
            JsonArray elements = new JsonArray();
            pool.getRawTemplates().forEach(element -> elements.add(obj("weight", element.getSecond(), "element", element.getFirst())));
            return obj("fallback", pool.getFallback(), "elements", elements);
        }
        if (value instanceof SinglePoolElement element) {
            return obj("element_type", "minecraft:single_pool_element", "location", element.template(), "processors", element.processors(),
                    "projection", element.getProjection());
        }
        if (value instanceof StructureProcessorList processors) {
            return obj("processors", list(processors.list()));
        }
        if (value instanceof RuleProcessor processor) {
            return obj("processor_type", "minecraft:rule", "rules", list(processor.rules()));
        }
        if (value instanceof ProcessorRule rule) {
            return obj("input_predicate", rule.inputPredicate(), "location_predicate", rule.locPredicate(), "output_state", rule.outputState());
        }
        if (value instanceof RandomBlockMatchTest test) {
            return obj("predicate_type", "minecraft:random_block_match", "block", BuiltInRegistries.BLOCK.getKey(test.block()), "probability", test.probability());
        }
        if (value instanceof AlwaysTrueTest) {
            return obj("predicate_type", "minecraft:always_true");
        }
        if (value instanceof BlockState state) {
            // Only the block's id is written, whereas Minecraft's block state codec also writes a
            // Properties object for a state that has properties.
            return obj("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        }
        if (value instanceof JukeboxSong song) {
            return obj("sound_event", song.soundEvent(), "description", obj("translate", song.description().getKey()), "length_in_seconds", song.lengthInSeconds(),
                    "comparator_output", song.comparatorOutput());
        }
        if (value instanceof SoundEvent sound) {
            return obj("sound_id", sound.getLocation());
        }
        // A type that none of the branches above covers ends here, whereas NeoForge writes every
        // registered type through that registry's codec.
        throw new IllegalStateException("No JSON form for " + value);
    }

    /**
     * An object of the keys and values: JSON as it is, numbers and booleans as such, an enum by its lower-case name, a
     * holder by its key (or its value's form where it has none), texts and ids as such, other values in their form.
     */
    private JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            json.add((String) keysAndValues[i], value instanceof JsonElement element ? element : value instanceof Number number ? new JsonPrimitive(number)
                    : value instanceof Boolean bool ? new JsonPrimitive(bool) : value instanceof Enum<?> constant ? new JsonPrimitive(constant.name().toLowerCase(Locale.ROOT))
                    : value instanceof Holder<?> holder ? holder(holder) : value instanceof String || value instanceof ResourceLocation ? new JsonPrimitive(value.toString())
                    : encode(value));
        }
        return json;
    }

    private JsonElement holder(Holder<?> holder) {
        return holder.unwrapKey().<JsonElement>map(key -> new JsonPrimitive(key.location().toString())).orElseGet(() -> encode(holder.value()));
    }

    /** Each value in its form; a holder by its key. */
    private JsonArray list(List<?> values) {
        JsonArray array = new JsonArray();
        values.forEach(value -> array.add(value instanceof Holder<?> holder ? holder(holder) : encode(value)));
        return array;
    }

    /** A tag as "#id", one holder as its id, several as a list of ids. */
    private static JsonElement holderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) {
            return new com.google.gson.JsonPrimitive("#" + named.key().location());
        }
        JsonArray ids = new JsonArray();
        for (Holder<?> holder : ((HolderSet.Direct<?>) set).contents()) {
            ids.add(holder.unwrapKey().orElseThrow().location().toString());
        }
        return ids.size() == 1 ? ids.get(0) : ids;
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
