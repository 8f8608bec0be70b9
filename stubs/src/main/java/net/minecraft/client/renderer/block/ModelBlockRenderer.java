// Stand-in for Minecraft's ModelBlockRenderer (with Forge's model data): only the members this mod calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    /** Draws the block's model; nothing is drawn here. */
    public void tesselateBlock(BlockGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack,
                               VertexConsumer consumer, boolean checkSides, RandomSource random, long seed, int packedOverlay,
                               ModelData modelData, RenderType renderType) {
    }
}
