/*
 * GeckoLib armor renderer for InfernumWarplateArmorItem, taking geometry, texture and animations
 * from an InfernumArmorModel.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.InfernumArmorModel;
import com.jalvenor.mythsandlegends.item.armor.InfernumWarplateArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class InfernumWarplateRenderer extends GeoArmorRenderer<InfernumWarplateArmorItem> {
    public InfernumWarplateRenderer() {
        super(new InfernumArmorModel());
    }
}
