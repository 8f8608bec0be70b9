// Stand-in for Minecraft's LootItemFunction: only its builder, which gives the function's JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    interface Builder {
        JsonObject build();
    }
}
