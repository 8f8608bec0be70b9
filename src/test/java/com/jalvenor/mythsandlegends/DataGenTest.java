/*
 * Generates the mod's data and asset JSON, then parses single files with Gson and checks chosen
 * fields. Paths follow the resource layout: data files under "data/<namespace>/", client files
 * under "assets/<namespace>/". The json helper reads one generated file as an object, and strings
 * flattens a JSON array of strings so it can be compared with List.of. Each test touches only the
 * first pool, entry or element it names, so the rest of a file goes unchecked.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data run (002's DataGenerators with the 003 providers joined) writes once into a temporary folder; each test
 * reads back one file per provider.
 */
class DataGenTest {
    @TempDir
    static Path output;

    @BeforeAll
    static void runData() {
        // A failure here fails the whole class, not a single test.
        TestWorld.LOADER.runData(output);
    }

    /**
     * Paths are relative to the output root; a file the generators did not write raises an
     * IOException, and a top level that is not an object makes getAsJsonObject throw
     * IllegalStateException.
     */
    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(output.resolve(path))).getAsJsonObject();
    }

    /**
     * Keeps the array's order, so a comparison with List.of checks both members and order; an
     * element that is not a primitive makes getAsString throw.
     */
    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        array.forEach(element -> list.add(element.getAsString()));
        return list;
    }

    @Test
    void recipeHasItsPatternKeysAndResult() throws IOException {
        JsonObject helmet = json("data/mythsandlegends/recipe/ironshade_helmet.json");
        // Shaped pattern: "BAB" over "B B" uses four B ingots and one A core, and the space is an
        // empty slot.
        assertEquals(List.of("BAB", "B B"), strings(helmet.getAsJsonArray("pattern")));
        assertEquals("mythsandlegends:cursed_core", helmet.getAsJsonObject("key").getAsJsonObject("A").get("item").getAsString());
        assertEquals("mythsandlegends:bound_soul_ingot", helmet.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());
        assertEquals("mythsandlegends:ironshade_helmet", helmet.getAsJsonObject("result").get("item").getAsString());
        JsonObject unpack = json("data/mythsandlegends/recipe/infernum_ingot.json");
        // Only the yield of 9 is checked here, not the recipe's ingredients.
        assertEquals(9, unpack.getAsJsonObject("result").get("count").getAsInt());
    }

    @Test
    void lootTablesHoldTheirDrops() throws IOException {
        // The first pool's first entry must be the fragment, guarded by a random chance of 0.15,
        // that is 15 percent per kill.
        JsonObject fragmentPool = json("data/mythsandlegends/loot_table/entities/gargoyle.json").getAsJsonArray("pools").get(0).getAsJsonObject();
        JsonObject fragment = fragmentPool.getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("mythsandlegends:gargoyle_fragment", fragment.get("name").getAsString());
        // Compared as floats, so 0.15 written to the JSON and 0.15F parse to the same value.
        assertEquals(0.15F, fragment.getAsJsonArray("conditions").get(0).getAsJsonObject().get("chance").getAsFloat());
        // The two-block plant drops only from its lower half.
        JsonObject shroom = json("data/mythsandlegends/loot_table/blocks/cast_shroom.json").getAsJsonArray("pools").get(0).getAsJsonObject()
                .getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("lower", shroom.getAsJsonArray("conditions").get(0).getAsJsonObject().getAsJsonObject("properties").get("half").getAsString());
        // Only the number of pools is checked, three, not what they roll.
        assertEquals(3, json("data/mythsandlegends/loot_table/blocks/sepulcrum_ignitum_chest.json").getAsJsonArray("pools").size());
    }

    @Test
    void tagsHoldTheirMembers() throws IOException {
        // Tag members are compared in order, so reordering them in the provider fails this test
        // even though the game does not care about the order.
        assertEquals(List.of("mythsandlegends:forsaken_stone", "mythsandlegends:umbral_sand"),
                strings(json("data/mythsandlegends/tags/block/umbral_ground.json").getAsJsonArray("values")));
        // The tag is written under the curios namespace, so this mod's item joins the Curios
        // necklace tag.
        assertEquals(List.of("mythsandlegends:necklace_of_torngarsuk"), strings(json("data/curios/tags/item/necklace.json").getAsJsonArray("values")));
        assertEquals(List.of("mythsandlegends:possessed_armor", "mythsandlegends:possessed_armor_archer", "mythsandlegends:possessed_armor_inquisitor"),
                strings(json("data/mythsandlegends/tags/entity_type/possessed_armors.json").getAsJsonArray("values")));
        assertEquals(List.of("minecraft:basalt_deltas"), strings(json("data/mythsandlegends/tags/worldgen/biome/scorched_nest_biomes.json").getAsJsonArray("values")));
    }

    @Test
    void itemModelsAndBlockStates() throws IOException {
        JsonObject fireHeart = json("assets/mythsandlegends/models/item/fire_heart.json");
        assertEquals("minecraft:item/generated", fireHeart.get("parent").getAsString());
        assertEquals("mythsandlegends:item/fire_heart", fireHeart.getAsJsonObject("textures").get("layer0").getAsString());
        // Spawn egg models take the vanilla template as parent instead of a texture layer.
        assertEquals("minecraft:item/template_spawn_egg", json("assets/mythsandlegends/models/item/imp_spawn_egg.json").get("parent").getAsString());
        // Variants are keyed by the facing property: east turns 90 degrees about y, while down
        // swaps to the vertical model turned 180 about x.
        JsonObject vent = json("assets/mythsandlegends/blockstates/steam_vent.json").getAsJsonObject("variants");
        assertEquals(90, vent.getAsJsonObject("facing=east").get("y").getAsInt());
        assertEquals("mythsandlegends:block/steam_vent_vertical", vent.getAsJsonObject("facing=down").get("model").getAsString());
        assertEquals(180, vent.getAsJsonObject("facing=down").get("x").getAsInt());
    }

    @Test
    void mobSoundHasItsFilesAndSubtitle() throws IOException {
        // The event is keyed without namespace and plays one of two files, with a translatable
        // subtitle key.
        JsonObject hurt = json("assets/mythsandlegends/sounds.json").getAsJsonObject("gargoyle_hurt");
        assertEquals(List.of("mythsandlegends:gargoyle_hurt", "mythsandlegends:gargoyle_hurt1"), strings(hurt.getAsJsonArray("sounds")));
        assertEquals("subtitles.mythsandlegends.gargoyle_hurt", hurt.get("subtitle").getAsString());
    }

    @Test
    void killAdvancementNamesItsMob() throws IOException {
        JsonObject advancement = json("data/mythsandlegends/advancement/warborn_conqueror.json");
        assertEquals("mythsandlegends:root", advancement.get("parent").getAsString());
        // The criterion is looked up by its key and must use the vanilla player-killed-entity
        // trigger with an entity type condition.
        JsonObject criterion = advancement.getAsJsonObject("criteria").getAsJsonObject("kill_warborn_conqueror");
        assertEquals("minecraft:player_killed_entity", criterion.get("trigger").getAsString());
        assertEquals("mythsandlegends:warborn_aegis", criterion.getAsJsonObject("conditions").getAsJsonObject("entity").get("type").getAsString());
        assertEquals("challenge", advancement.getAsJsonObject("display").get("frame").getAsString());
    }

    @Test
    void particleHasItsTextures() throws IOException {
        List<String> textures = strings(json("assets/mythsandlegends/particles/air_burst.json").getAsJsonArray("textures"));
        // Eight textures are indexed 0 to 7, so index 7 is the last, named with suffix 7.
        assertEquals(8, textures.size());
        assertEquals("mythsandlegends:air_burst_7", textures.get(7));
    }

    @Test
    void curiosSlotsAndPlayerSlots() throws IOException {
        // A size of 1 gives one necklace slot.
        assertEquals(1, json("data/mythsandlegends/curios/slots/necklace_slot.json").get("size").getAsInt());
        JsonObject slots = json("data/mythsandlegends/curios/entities/slots.json");
        assertEquals(List.of("minecraft:player"), strings(slots.getAsJsonArray("entities")));
        // The player's slot list is compared in order, with necklace first.
        assertEquals(List.of("necklace", "body", "belt", "ring", "charm"), strings(slots.getAsJsonArray("slots")));
    }

    @Test
    void spawnModifierNamesBiomesAndMob() throws IOException {
        JsonObject gargoyle = json("data/mythsandlegends/neoforge/biome_modifier/gargoyle_biome_modifier.json");
        // A leading "#" makes this a biome tag reference, while the condemned modifier below names
        // a single biome id.
        assertEquals("#c:is_mountain", gargoyle.get("biomes").getAsString());
        // Spawners here is a single object, not an array, so type, weight and counts are read
        // straight from it.
        assertEquals("mythsandlegends:gargoyle", gargoyle.getAsJsonObject("spawners").get("type").getAsString());
        assertEquals(70, gargoyle.getAsJsonObject("spawners").get("weight").getAsInt());
        JsonObject condemned = json("data/mythsandlegends/neoforge/biome_modifier/condemned_biome_modifier.json");
        assertEquals("minecraft:soul_sand_valley", condemned.get("biomes").getAsString());
        assertEquals(3, condemned.getAsJsonObject("spawners").get("maxCount").getAsInt());
    }

    @Test
    void builtinEntriesGiveTheWastelandItsColoursAndSpawnsEachStructureItsPoolAndSetAndTheDiscsTheirSongs() throws IOException {
        JsonObject wasteland = json("data/mythsandlegends/worldgen/biome/umbral_wasteland.json");
        JsonObject effects = wasteland.getAsJsonObject("effects");
        // Five colour fields are collected into one list so a single failure shows all of them at
        // once.
        assertEquals(List.of(5570560, 9517080, 1708066, 1118481, 1199484), List.of(effects.get("water_color").getAsInt(), effects.get("water_fog_color").getAsInt(),
                effects.get("sky_color").getAsInt(), effects.get("fog_color").getAsInt(), effects.get("foliage_color").getAsInt()));
        JsonObject condemned = wasteland.getAsJsonObject("spawners").getAsJsonArray("monster").get(0).getAsJsonObject();
        // getAsString on a number yields its decimal text, so the string type and the numeric
        // weight and counts can sit in one list.
        assertEquals(List.of("mythsandlegends:condemned", "75", "1", "3"), List.of(condemned.get("type").getAsString(), condemned.get("weight").getAsString(),
                condemned.get("minCount").getAsString(), condemned.get("maxCount").getAsString()));
        // The old camp's set spreads the structure, which starts from its pool, whose template ages through the mod's processors.
        JsonObject set = json("data/mythsandlegends/worldgen/structure_set/old_camp.json");
        assertEquals("mythsandlegends:old_camp", set.getAsJsonArray("structures").get(0).getAsJsonObject().get("structure").getAsString());
        JsonObject placement = set.getAsJsonObject("placement");
        // Spacing 64 and separation 50 are checked together with the spread type and salt; vanilla
        // placement needs separation below spacing, which 50 against 64 meets.
        assertEquals(List.of("64", "50", "linear", "1694767082"), List.of(placement.get("spacing").getAsString(), placement.get("separation").getAsString(),
                placement.get("spread_type").getAsString(), placement.get("salt").getAsString()));
        // The start pool id points at the template pool file read on the next line.
        assertEquals("mythsandlegends:old_camp/old_camp", json("data/mythsandlegends/worldgen/structure/old_camp.json").get("start_pool").getAsString());
        JsonObject element = json("data/mythsandlegends/worldgen/template_pool/old_camp/old_camp.json").getAsJsonArray("elements").get(0).getAsJsonObject()
                .getAsJsonObject("element");
        // The processor list is given as a single id string rather than inline.
        assertEquals("mythsandlegends:old_camp_generic_degradation", element.get("processors").getAsString());
        JsonObject song = json("data/mythsandlegends/jukebox_song/cursed_rider.json");
        assertEquals("mythsandlegends:music_disc_cursed_rider", song.getAsJsonObject("sound_event").get("sound_id").getAsString());
        assertEquals("jukebox_song.mythsandlegends.cursed_rider", song.getAsJsonObject("description").get("translate").getAsString());
        // The song length is checked as whole seconds.
        assertEquals(140, song.get("length_in_seconds").getAsInt());
    }
}
