package com.jalvenor.mythsandlegends.client.render;

import com.jalvenor.mythsandlegends.client.model.StonyShieldModel;
import com.jalvenor.mythsandlegends.item.custom.StonyShieldItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Sets the model on the constructor so the item renderer works
 */
public class StonyShieldRenderer extends GeoItemRenderer<StonyShieldItem> {
    /**
     * The model is passed here because GeckoLib item renderers take it only through the
     * constructor.
     */
    public StonyShieldRenderer() {
        super(new StonyShieldModel());
    }
}
