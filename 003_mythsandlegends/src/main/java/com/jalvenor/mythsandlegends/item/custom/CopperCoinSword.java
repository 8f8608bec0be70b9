/*
 * Sword that deals a flat 4 extra damage to undead targets and shows two tooltip lines. For a
 * target whose entity type is in the UNDEAD tag, getAttackDamageBonus returns DAMAGE_BONUS. Any
 * other target gets SwordItem's bonus instead.
 */
package com.jalvenor.mythsandlegends.item.custom;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

public class CopperCoinSword extends SwordItem {

    private final float DAMAGE_BONUS = 4.0f;

    public CopperCoinSword(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public float getAttackDamageBonus(Entity target, float baseAttackDamage, DamageSource damageSource) {
        if (target.getType().is(EntityTypeTags.UNDEAD)) {
            return DAMAGE_BONUS;
        }

        return super.getAttackDamageBonus(target, baseAttackDamage, damageSource);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        // Both lines come before any text the parent appends.
        components.add(Component.translatable("tooltip.mythsandlegends.copper_coin_sword"));
        components.add(Component.translatable("tooltip.mythsandlegends.copper_coin_sword1"));
        super.appendHoverText(stack, context, components, tooltipFlag);
    }
}
