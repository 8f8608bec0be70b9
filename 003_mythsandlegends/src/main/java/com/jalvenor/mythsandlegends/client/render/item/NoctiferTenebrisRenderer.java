/*
 * Renders the Noctifer Tenebris item with GeckoLib, taking its geometry from NoctiferTenebrisModel
 * and the default item render behavior.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.NoctiferTenebrisModel;
import com.jalvenor.mythsandlegends.item.custom.NoctiferTenebrisItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NoctiferTenebrisRenderer extends GeoItemRenderer<NoctiferTenebrisItem> {

    public NoctiferTenebrisRenderer() {
        super(new NoctiferTenebrisModel());
    }
}
