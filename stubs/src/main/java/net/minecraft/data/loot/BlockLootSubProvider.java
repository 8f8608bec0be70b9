// Stand-in for Minecraft's BlockLootSubProvider: the loot tables of blocks, at blocks/<block>, with the vanilla table shapes this mod uses.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Block, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * Ignores all three arguments, unlike Minecraft, where items in explosionResistant get no
     * survives_explosion condition and blocks of disabled features are left out.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    /** Every known block must have been given a table, and no table may be for another block. */
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        generate();
        // Unlike Minecraft, blocks of disabled features and blocks with no loot table are not
        // skipped here, so every known block must get a table.
        for (Block block : getKnownBlocks()) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            LootTable.Builder table = map.remove(block);
            if (table == null) {
                throw new IllegalStateException(String.format(Locale.ROOT, "Missing loottable '%s:blocks/%s' for '%s'", id.getNamespace(), id.getPath(), id));
            }
            output.accept(new ResourceLocation(id.getNamespace(), "blocks/" + id.getPath()), table);
        }
        if (!map.isEmpty()) {
            throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
        }
    }

    protected void add(Block block, LootTable.Builder builder) {
        map.put(block, builder);
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void dropSelf(Block block) {
        add(block, LootTable.lootTable().withPool(single(block)));
    }

    /** Two items from a double slab, one otherwise. */
    protected LootTable.Builder createSlabItemTable(Block slab) {
        return LootTable.lootTable().withPool(LootPool.lootPool().add(LootItem.lootTableItem(slab)
                .apply(() -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("function", "minecraft:set_count");
                    json.addProperty("count", 2.0F);
                    json.addProperty("add", false);
                    json.add("conditions", condition(blockState(slab, "type", "double")));
                    return json;
                })
                .apply(() -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("function", "minecraft:explosion_decay");
                    return json;
                })));
    }

    /** The flower pot and the plant in it. */
    protected LootTable.Builder createPotFlowerItemTable(ItemLike flower) {
        return LootTable.lootTable()
                .withPool(single(net.minecraft.world.item.Items.FLOWER_POT))
                .withPool(single(flower));
    }

    /** The block itself, only from a state whose property has the value. */
    protected <T extends Comparable<T>> LootTable.Builder createSinglePropConditionTable(Block block, Property<T> property, T value) {
        return LootTable.lootTable().withPool(single(null).add(LootItem.lootTableItem(block).when(() -> blockState(block, property.getName(), valueName(value)))));
    }

    private static LootPool.Builder single(ItemLike item) {
        LootPool.Builder pool = LootPool.lootPool().when(() -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:survives_explosion");
            return json;
        });
        return item == null ? pool : pool.add(LootItem.lootTableItem(item));
    }

    private static JsonObject blockState(Block block, String property, String value) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:block_state_property");
        json.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        JsonObject properties = new JsonObject();
        properties.addProperty(property, value);
        json.add("properties", properties);
        return json;
    }

    private static com.google.gson.JsonArray condition(JsonObject condition) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(condition);
        return list;
    }

    private static String valueName(Object value) {
        return value instanceof Direction direction ? direction.getName() : value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : value.toString();
    }
}
