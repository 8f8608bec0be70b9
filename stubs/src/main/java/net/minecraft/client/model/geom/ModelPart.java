// Stand-in for Minecraft's ModelPart: a baked model part and its named children. The stand-in bakes no geometry.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    private final Map<String, ModelPart> children;
    public float xRot;

    public ModelPart() {
        this(Map.of());
    }

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    /** Draws the part; the stand-in has no geometry to draw. */
    public void render(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay) {
    }

    public void render(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null)
            throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
