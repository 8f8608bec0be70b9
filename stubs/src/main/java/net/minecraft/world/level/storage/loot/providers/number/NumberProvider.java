// Stand-in for Minecraft's NumberProvider: a number a loot table rolls, as its JSON.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
