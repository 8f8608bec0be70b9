// Stand-in for Minecraft's LootContextParamSet: the context a loot table is rolled in, by its type name.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
