// Stand-in for Minecraft's InventoryChangeTrigger: only the members this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

/**
 * Only writes the criterion's JSON; unlike Minecraft's trigger instance, it can never test a
 * player's inventory against the items.
 */
public class InventoryChangeTrigger {
    /** Met when the player's inventory holds each of the items. */
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final ItemLike[] items;

        private TriggerInstance(ItemLike[] items) {
            this.items = items;
        }

        public static TriggerInstance m_43199_(ItemLike... items) {
            return new TriggerInstance(items);
        }

        @Override
        public JsonObject serializeToJson() {
            JsonArray predicates = new JsonArray();
            for (ItemLike item : items) {
                JsonObject predicate = new JsonObject();
                JsonArray ids = new JsonArray();
                ids.add(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
                predicate.add("items", ids);
                predicates.add(predicate);
            }
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            JsonObject json = new JsonObject();
            json.addProperty("trigger", "minecraft:inventory_changed");
            json.add("conditions", conditions);
            return json;
        }
    }
}
