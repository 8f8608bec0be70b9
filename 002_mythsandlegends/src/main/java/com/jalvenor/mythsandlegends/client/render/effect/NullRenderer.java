/*
 * Entity renderer that draws nothing: the draw method m_7392_ has an empty body, and m_5478_
 * returns null. Because it accepts any Entity, one instance can be registered for entity types
 * that should stay invisible on the client.
 */
package com.jalvenor.mythsandlegends.client.render.effect;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NullRenderer extends EntityRenderer<Entity> {
    public NullRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return null;
    }

    @Override
    public void m_7392_(Entity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource source, int light) {
    }
}
