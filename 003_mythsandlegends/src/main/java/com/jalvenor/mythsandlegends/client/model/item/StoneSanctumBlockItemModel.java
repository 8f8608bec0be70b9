/*
 * Gives the stone sanctum block item its GeckoLib geometry, texture and animation, taken from the
 * block asset folders rather than item ones.
 */
package com.jalvenor.mythsandlegends.client.model.item;

import com.jalvenor.mythsandlegends.item.StoneSanctumBlockItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StoneSanctumBlockItemModel extends GeoModel<StoneSanctumBlockItem> {

    @Override
    public ResourceLocation getModelResource(StoneSanctumBlockItem animatable) {
        // All three paths sit under the geo/block, textures/block and animations/block folders.
        // Editing those block files therefore also changes how this item looks.
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/block/stone_sanctum.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StoneSanctumBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/block/stone_sanctum.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StoneSanctumBlockItem animatable) {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/block/stone_sanctum.animation.json");
    }
}
