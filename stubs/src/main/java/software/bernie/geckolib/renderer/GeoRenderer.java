// Stand-in for GeckoLib's GeoRenderer: what every GeckoLib renderer offers its layers.
package software.bernie.geckolib.renderer;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    T getAnimatable();

    ResourceLocation getTextureLocation(T animatable);

    List<GeoRenderLayer<T>> getRenderLayers();

    @Nullable
    default RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default void applyRenderLayers(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                                   VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
    }

    default void applyRenderLayersForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                                          VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
    }

    /** Renders the model again, e.g. with a layer's texture; nothing is drawn. */
    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                          VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /** The last step of a render, after the layers; nothing is drawn here. */
    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
                             float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /**
     * One animation step for an animatable that is not an entity (an item or a block entity), then
     * the layers and their per-bone hooks. Nothing is drawn.
     */
    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, @Nullable RenderType renderType,
                               @Nullable VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
        // The instance id is always 0 here, and limb values are 0 with moving false. GeckoLib
        // passes the renderer's instance id for the animatable.
        getGeoModel().handleAnimations(animatable, 0, new AnimationState<>(animatable, 0, 0, partialTick, false));
        if (renderType == null)
            renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        if (buffer == null && renderType != null && bufferSource != null)
            buffer = bufferSource.getBuffer(renderType);
        poseStack.pushPose();
        // Every registered bone gets its layer hooks at the same untransformed pose. GeckoLib
        // calls them while walking the bone tree, with each bone's transform applied to the pose
        // stack.
        for (GeoBone bone : getGeoModel().getAnimationProcessor().getRegisteredBones())
            applyRenderLayersForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, OverlayTexture.NO_OVERLAY);
        applyRenderLayers(poseStack, animatable, getGeoModel().getAnimationProcessor().getActiveModel(), renderType, bufferSource, buffer,
                partialTick, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
