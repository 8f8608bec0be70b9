// Stand-in for GeckoLib's BlockAndItemGeoLayer: asks for an item and a block per bone; each item goes to renderStackForBone, each block is recorded.
package software.bernie.geckolib.renderer.layer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BlockAndItemGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Every stack this layer drew, with its bone, display context and the pose it was drawn at.
     */
    public final List<RenderedStack> renderedStacks = new ArrayList<>();

    public BlockAndItemGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Nullable
    protected ItemStack getStackForBone(GeoBone bone, T animatable) {
        return null;
    }

    /** The block to draw at the bone, or null for none. */
    @Nullable
    protected BlockState getBlockForBone(GeoBone bone, T animatable) {
        return null;
    }

    protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
        return ItemDisplayContext.NONE;
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        ItemStack stack = getStackForBone(bone, animatable);
        BlockState blockState = getBlockForBone(bone, animatable);
        if (stack != null) {
            // GeckoLib moves the pose to the bone first; here the recorded pose is the one passed
            // in.
            poseStack.pushPose();
            renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            poseStack.popPose();
        }
        // Only recorded; GeckoLib draws the block at the bone.
        if (blockState != null)
            this.renderedBlocks.add(new RenderedBlock(bone, blockState));
    }

    protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, T animatable, MultiBufferSource bufferSource,
                                      float partialTick, int packedLight, int packedOverlay) {
        this.renderedStacks.add(new RenderedStack(bone, stack, getTransformTypeForStack(bone, stack, animatable), new Matrix4f(poseStack.last().pose())));
    }

    /**
     * Every block this layer drew, with its bone.
     */
    public final List<RenderedBlock> renderedBlocks = new ArrayList<>();

    public record RenderedBlock(GeoBone bone, BlockState blockState) {
    }

    public record RenderedStack(GeoBone bone, ItemStack stack, ItemDisplayContext displayContext, Matrix4f pose) {
    }
}
