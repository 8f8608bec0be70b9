// Stand-in for Minecraft's ItemAttributeModifiers: only the members this mod calls; keeps a weapon's damage and speed.
package net.minecraft.world.item.component;

/**
 * Minecraft's record holds a list of modifier entries instead.
 */
public record ItemAttributeModifiers(float attackDamage, float attackSpeed) {
}
