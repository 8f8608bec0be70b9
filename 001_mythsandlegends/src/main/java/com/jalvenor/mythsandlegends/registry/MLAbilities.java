/*
 * Names the frost ability by the id mythsandlegends:frost.
 */
package com.jalvenor.mythsandlegends.registry;

import net.minecraft.resources.ResourceLocation;

public class MLAbilities {
    public static final ResourceLocation FROST = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "frost");
}
