/*
 * Holds an ability id with current and max counts, all private.
 */
package com.jalvenor.mythsandlegends.api.data;

import net.minecraft.resources.ResourceLocation;

public class ClientAbilityData {
    private ResourceLocation ability;
    private int current;
    private int max;
}
