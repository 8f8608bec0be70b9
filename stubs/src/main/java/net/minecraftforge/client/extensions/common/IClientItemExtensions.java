// Stand-in for Forge's IClientItemExtensions: only the members this mod calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

import org.jetbrains.annotations.Nullable;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /**
     * The item's own renderer, or null for the standard one.
     */
    @Nullable
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Forge's default returns the vanilla item renderer; this stub gives null.
        return null;
    }

    /** The armour model for the slot; the standard one by default. */
    default net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(net.minecraft.world.entity.LivingEntity livingEntity, net.minecraft.world.item.ItemStack itemStack, net.minecraft.world.entity.EquipmentSlot equipmentSlot, net.minecraft.client.model.HumanoidModel<?> original) {
        return original;
    }
}
