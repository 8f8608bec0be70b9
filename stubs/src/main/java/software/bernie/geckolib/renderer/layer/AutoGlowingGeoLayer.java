// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the "_glowmask" texture beside the base texture at full brightness.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private RenderType lastRenderType;

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * "textures/x.png" glows through "textures/x_glowmask.png".
     */
    protected RenderType getRenderType(T animatable) {
        ResourceLocation texture = getTextureResource(animatable);
        String path = texture.getPath();
        String glowPath = path.endsWith(".png") ? path.substring(0, path.length() - 4) + "_glowmask.png" : path + "_glowmask";
        return RenderType.eyes(new ResourceLocation(texture.getNamespace(), glowPath));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // GeckoLib re-renders the model through this glow type at full brightness, while this stub
        // only records the type and fetches its buffer.
        this.lastRenderType = getRenderType(animatable);
        if (bufferSource != null)
            bufferSource.getBuffer(this.lastRenderType);
    }

    /**
     * The glow pass drawn last (null before the first render).
     */
    public RenderType getLastRenderType() {
        return this.lastRenderType;
    }
}
