/*
 * Renders the altar of the dead block entity with GeckoLib, backed by its own model.
 */
package com.jalvenor.mythsandlegends.client.render.block;

import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;
import com.jalvenor.mythsandlegends.client.model.block.AltarOfTheDeadBlockEntityModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class AltarOfTheDeadBlockEntityRenderer extends GeoBlockRenderer<AltarOfTheDeadBlockEntity> {

    public AltarOfTheDeadBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // Every renderer instance constructs a fresh model object here.
        super(new AltarOfTheDeadBlockEntityModel());
    }
}
