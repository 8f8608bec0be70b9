/*
 * GeckoLib item renderer for MaledictumShieldItem, taking geometry, texture and animations from a
 * MaledictumShieldModel.
 */
package com.jalvenor.mythsandlegends.client.render.item;

import com.jalvenor.mythsandlegends.client.model.item.MaledictumShieldModel;
import com.jalvenor.mythsandlegends.item.custom.MaledictumShieldItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MaledictumShieldRenderer extends GeoItemRenderer<MaledictumShieldItem> {
    public MaledictumShieldRenderer() {
        super(new MaledictumShieldModel());
    }
}
