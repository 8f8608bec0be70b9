// Stand-in for Minecraft's LootItemRandomChanceWithLootingCondition: passes at a chance raised per looting level.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public class LootItemRandomChanceWithLootingCondition {
    public static LootItemCondition.Builder m_81963_(float chance, float lootingMultiplier) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:random_chance_with_looting");
            json.addProperty("chance", chance);
            json.addProperty("looting_multiplier", lootingMultiplier);
            return json;
        };
    }
}
