/*
 * Draws the Winter Stalker armor with GeckoLib using WinterStalkerArmorModel, keeping
 * GeoArmorRenderer's default render type.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.WinterStalkerArmorModel;
import com.jalvenor.mythsandlegends.item.armor.WinterStalkerArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class WinterStalkerArmorRenderer extends GeoArmorRenderer<WinterStalkerArmorItem> {

    public WinterStalkerArmorRenderer() {
        super(new WinterStalkerArmorModel());
    }
}
