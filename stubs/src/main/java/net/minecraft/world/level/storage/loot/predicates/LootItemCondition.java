// Stand-in for Minecraft's LootItemCondition: only its builder, which gives the condition's JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    interface Builder {
        JsonObject build();
    }
}
