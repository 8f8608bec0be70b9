// Stand-in for NeoForge's SimpleTier: only the members this mod calls.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class SimpleTier implements Tier {
    private final int uses;
    private final float attackDamageBonus;

    /**
     * Only uses and the damage bonus are kept; NeoForge's SimpleTier keeps every other argument
     * too.
     */
    public SimpleTier(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float attackDamageBonus, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.uses = uses;
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6609_() {
        return uses;
    }
}
