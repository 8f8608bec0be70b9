// Stand-in for Minecraft's LootItem: a loot pool entry that drops one item, with its functions, conditions and weight.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem {
    public static Builder m_79579_(ItemLike item) {
        return new Builder(item);
    }

    public static Builder lootTableItem(ItemLike item) {
        return m_79579_(item);
    }

    public static class Builder {
        private final JsonObject json = new JsonObject();

        Builder(ItemLike item) {
            json.addProperty("type", "minecraft:item");
            json.addProperty("name", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        }

        public Builder m_79078_(LootItemFunction.Builder function) {
            list("functions").add(function.build());
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            return m_79078_(function);
        }

        public Builder m_79080_(LootItemCondition.Builder condition) {
            list("conditions").add(condition.build());
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            return m_79080_(condition);
        }

        public Builder m_79707_(int weight) {
            json.addProperty("weight", weight);
            return this;
        }

        private JsonArray list(String name) {
            if (!json.has(name)) {
                json.add(name, new JsonArray());
            }
            return json.getAsJsonArray(name);
        }

        public JsonObject build() {
            // Returns the builder's own object, so later calls on the builder also change entries
            // already added to a pool; Minecraft's builder returns a new, separate entry instead.
            return json;
        }
    }
}
