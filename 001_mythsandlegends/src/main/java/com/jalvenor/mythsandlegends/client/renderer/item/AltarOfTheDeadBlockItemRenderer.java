/*
 * Renders the altar block's item form through GeckoLib, with the model passed to the base renderer
 * supplying its geometry, texture and animations.
 */
package com.jalvenor.mythsandlegends.client.renderer.item;

import com.jalvenor.mythsandlegends.client.model.item.AltarOfTheDeadBlockItemModel;
import com.jalvenor.mythsandlegends.item.AltarOfTheDeadBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AltarOfTheDeadBlockItemRenderer extends GeoItemRenderer<AltarOfTheDeadBlockItem> {

    public AltarOfTheDeadBlockItemRenderer(){
        super(new AltarOfTheDeadBlockItemModel());
    }
}
