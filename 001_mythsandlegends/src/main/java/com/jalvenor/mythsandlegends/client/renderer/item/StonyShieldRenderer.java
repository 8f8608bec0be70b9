/*
 * Renders the stony shield item through GeckoLib, with all geometry, texture and animation lookups
 * delegated to its model.
 */
package com.jalvenor.mythsandlegends.client.renderer.item;

import com.jalvenor.mythsandlegends.client.model.item.StonyShieldModel;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class StonyShieldRenderer extends GeoItemRenderer<StonyShieldItem> {

    public StonyShieldRenderer(){
        super(new StonyShieldModel());
    }
}
