// Stand-in for Minecraft's LootItemCondition: a test on the loot context, and a builder giving the condition's JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    interface Builder {
        JsonObject build();
    }
}
