/*
 * Draws the altar block entity through GeckoLib, using a new AltarOfTheDeadBlockEntityModel for
 * its geometry, textures and animation.
 */
package com.jalvenor.mythsandlegends.client.renderer;

import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;
import com.jalvenor.mythsandlegends.client.model.AltarOfTheDeadBlockEntityModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AltarOfTheDeadBlockEntityRenderer extends GeoBlockRenderer<AltarOfTheDeadBlockEntity> {
    /**
     * The provider context is taken to fit the renderer-factory signature but is not used, because
     * GeoBlockRenderer is built from the model alone.
     */
    public AltarOfTheDeadBlockEntityRenderer(BlockEntityRendererProvider.Context rendererManager) {
        super(new AltarOfTheDeadBlockEntityModel());
    }
}
