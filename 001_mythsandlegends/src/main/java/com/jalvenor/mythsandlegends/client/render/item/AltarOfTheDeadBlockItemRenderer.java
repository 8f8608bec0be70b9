/*
 * Renders the altar of the dead block item through GeckoLib with its own item model. All other
 * behaviour is GeoItemRenderer's default.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.AltarOfTheDeadBlockItemModel;
import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AltarOfTheDeadBlockItemRenderer extends GeoItemRenderer<AltarOfTheDeadBlockItem> {

    public AltarOfTheDeadBlockItemRenderer() {
        super(new AltarOfTheDeadBlockItemModel());
    }
}
