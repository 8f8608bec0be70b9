/*
 * Renders the Stone Sanctum block item with GeckoLib, getting its geometry from
 * StoneSanctumBlockItemModel and keeping GeoItemRenderer's default behavior.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.StoneSanctumBlockItemModel;
import com.jalvenor.mythsandlegends.item.StoneSanctumBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class StoneSanctumBlockItemRenderer extends GeoItemRenderer<StoneSanctumBlockItem> {

    public StoneSanctumBlockItemRenderer() {
        super(new StoneSanctumBlockItemModel());
    }
}
