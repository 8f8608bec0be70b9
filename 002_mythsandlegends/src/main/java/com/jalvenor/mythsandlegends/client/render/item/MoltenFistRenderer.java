/*
 * GeckoLib item renderer for MoltenFistItem, using geometry, texture and animations from
 * MoltenFistModel.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.MoltenFistModel;
import com.jalvenor.mythsandlegends.item.custom.MoltenFistItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MoltenFistRenderer extends GeoItemRenderer<MoltenFistItem> {
    public MoltenFistRenderer() {
        super(new MoltenFistModel());
    }
}
