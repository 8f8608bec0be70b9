/*
 * Draws the stone sanctum block entity through GeckoLib using the matching block-entity model.
 */
package com.jalvenor.mythsandlegends.client.render.block;

import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;
import com.jalvenor.mythsandlegends.client.model.block.StoneSanctumBlockEntityModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class StoneSanctumBlockEntityRenderer extends GeoBlockRenderer<StoneSanctumBlockEntity> {

    public StoneSanctumBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Every renderer built by the provider creates its own new model instance here.
        super(new StoneSanctumBlockEntityModel());
    }
}
