/*
 * Decides whether a player wears a full armour set by looking up the ArmorItem class tied to an
 * effect marker class and testing all four armour slots against it. It holds only one fixed
 * mapping; an unmapped effect is never active.
 */
package com.jalvenor.mythsandlegends.effect.armor;

import com.jalvenor.mythsandlegends.item.armor.WinterStalkerArmorItem;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;

public class ArmorSetHandler {
    private static final Map<Class<?>, Class<? extends ArmorItem>> SET_PIECES = Map.of(
            WinterStalkerEffect.class, WinterStalkerArmorItem.class);

    /** True when every armour slot holds a piece of the set that gives this effect. */
    public static boolean hasArmorSetEffect(ServerPlayer player, Class<?> effect) {
        // Map.of is immutable and has one entry, WinterStalkerEffect; any other class returns
        // null.
        Class<? extends ArmorItem> piece = SET_PIECES.get(effect);
        if (piece == null) return false;
        // Only the four armour slots are checked; hands and other slots do not count.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            // An empty slot holds the air item, which is not an ArmorItem subclass, so a missing
            // piece fails the test.
            if (!piece.isInstance(player.getItemBySlot(slot).getItem())) return false;
        }
        return true;
    }
}
