/*
 * Renders the gargoyle axe item through GeckoLib, with all geometry, texture and animation lookups
 * delegated to its model.
 */
package com.jalvenor.mythsandlegends.client.renderer.item;

import com.jalvenor.mythsandlegends.client.model.item.GargoyleAxeModel;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GargoyleAxeRenderer extends GeoItemRenderer<GargoyleAxeItem> {

    public GargoyleAxeRenderer(){
        super(new GargoyleAxeModel());
    }
}
