/*
 * Renders the chronicler NPC with ChroniclerModel and adds ChroniclerLayer, so each frame draws
 * the base model first and then that layer's extra pass over it.
 */
package com.jalvenor.mythsandlegends.client.render.entity;

import com.jalvenor.mythsandlegends.client.model.entity.ChroniclerModel;
import com.jalvenor.mythsandlegends.client.render.layer.living.ChroniclerLayer;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the chronicler; its cape layer draws the cape of its rank.
 */
public class ChroniclerRenderer extends GeoEntityRenderer<ChroniclerNPCEntity> {
    public ChroniclerRenderer(EntityRendererProvider.Context context) {
        super(context, new ChroniclerModel());
        this.shadowRadius = 0.5f;
        // Layers run after the base model in the order they are added; this is the only one.
        this.addRenderLayer(new ChroniclerLayer(this));
    }
}
