package com.jalvenor.mythsandlegends.api.item;

import net.minecraft.resources.ResourceLocation;

/**
 * Interface for items that display an ability charge bar on the HUD.
 */
public interface IAbilityHudItem {
    /** The ability ID whose charge is shown. */
    ResourceLocation getAbilityId();

    /** Maximum charges when fully charged. */
    int getMaxAbility();
}
