// Stand-in for Minecraft's AdvancementHolder: a loaded advancement's id and the names of its criteria.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, this holder keeps criterion names instead of the advancement.
 */
public record AdvancementHolder(ResourceLocation id, Set<String> criteria) {
}
