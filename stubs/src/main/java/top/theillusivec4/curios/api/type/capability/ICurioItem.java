// Stand-in for Curios' ICurioItem: only the members this mod calls.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
    }

    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
    }

    /**
     * Null here; Curios defaults to the generic armor equip sound.
     */
    default ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        return null;
    }
}
