package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.GargoyleAxeModel;
import com.jalvenor.mythsandlegends.item.custom.GargoyleAxeItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Sets the model on the constructor so the item renderer works
 */
public class GargoyleAxeRenderer extends GeoItemRenderer<GargoyleAxeItem> {
    /**
     * The model is passed here because GeckoLib item renderers take it only through the
     * constructor.
     */
    public GargoyleAxeRenderer() {
        super(new GargoyleAxeModel());
    }
}
