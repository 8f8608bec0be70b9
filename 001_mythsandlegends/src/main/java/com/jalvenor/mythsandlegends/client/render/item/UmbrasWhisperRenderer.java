/*
 * Renders the umbra's whisper item through GeckoLib with its model and changes nothing else in
 * GeoItemRenderer.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.UmbrasWhisperModel;
import com.jalvenor.mythsandlegends.item.custom.UmbrasWhisperItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class UmbrasWhisperRenderer extends GeoItemRenderer<UmbrasWhisperItem> {

    public UmbrasWhisperRenderer() {
        super(new UmbrasWhisperModel());
    }
}
