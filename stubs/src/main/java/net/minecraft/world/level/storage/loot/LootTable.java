// Stand-in for Minecraft's LootTable: only named.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
