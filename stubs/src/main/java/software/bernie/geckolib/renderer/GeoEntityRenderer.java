// Stand-in for GeckoLib's GeoEntityRenderer: keeps its model and layers. render() runs one animation
// step (controllers, then the model's setCustomAnimations with the entity's head angles) and calls
// the layers and their per-bone hooks; nothing is drawn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        float netHeadYaw = 0;
        float headPitch = entity.getXRot();
        if (entity instanceof LivingEntity living)
            netHeadYaw = living.f_20885_ - living.f_20883_;
        Vec3 motion = entity.getDeltaMovement();
        boolean isMoving = motion.x * motion.x + motion.z * motion.z > 1.0E-6;
        // Limb swing and its amount are passed as 0, and moving is judged from horizontal speed
        // squared above 1.0E-6. GeckoLib takes both from the entity's walk animation and uses the
        // entity's id as the instance id, where this stub uses 0.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, isMoving);
        // Sitting and being a child are always false in this stub, where GeckoLib fills them from
        // the entity.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, headPitch));
        this.model.handleAnimations(entity, 0, state);

        ResourceLocation texture = getTextureLocation(entity);
        RenderType renderType = getRenderType(entity, texture, bufferSource, partialTick);
        VertexConsumer buffer = renderType == null || bufferSource == null ? null : bufferSource.getBuffer(renderType);
        BakedGeoModel bakedModel = this.model.getAnimationProcessor().getActiveModel();
        poseStack.pushPose();
        for (GeoBone bone : this.model.getAnimationProcessor().getRegisteredBones())
            applyRenderLayersForBone(poseStack, entity, bone, renderType, bufferSource, buffer, partialTick, packedLight, OverlayTexture.NO_OVERLAY);
        applyRenderLayers(poseStack, entity, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, OverlayTexture.NO_OVERLAY);
        renderFinal(poseStack, entity, bakedModel, bufferSource, buffer, partialTick, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
    }
}
