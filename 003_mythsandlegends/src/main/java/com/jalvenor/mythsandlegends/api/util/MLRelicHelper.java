package com.jalvenor.mythsandlegends.api.util;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.item.custom.curio.IRelicItem;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class MLRelicHelper {
    /** The stacks worn in curio slots whose item is a relic. */
    public static List<ItemStack> getActiveRelics(Player player) {
        // A player with no curios inventory gives an empty list rather than failing.
        return CuriosApi.getCuriosInventory(player)
                .map(inventory -> inventory.findCurios(stack -> stack.getItem() instanceof IRelicItem))
                .orElse(List.of())
                .stream().map(SlotResult::stack).toList();
    }

    /**
     * The relics guard against damage from a living nether mob, possessed armour, or a mob marked
     * as a nether variant ("Variant" 1 in its persistent data).
     */
    public static boolean isFromRelicFoe(DamageSource source) {
        // getEntity is the entity credited with the damage, such as an arrow's shooter. Damage
        // with no living source never matches. A missing Variant key reads as 0, so it does not
        // match either.
        return source.getEntity() instanceof LivingEntity attacker
                && (attacker.getType().is(MLTags.EntityTypes.NETHER_MOBS)
                || attacker.getType().is(MLTags.EntityTypes.POSSESSED_ARMORS)
                || attacker.getPersistentData().getInt("Variant") == 1);
    }
}
