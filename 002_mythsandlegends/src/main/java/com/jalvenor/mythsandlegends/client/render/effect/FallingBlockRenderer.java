/*
 * Draws a FallingBlockEntity as the block state it carries, using a block render dispatcher taken
 * once from the renderer context. Drawing only happens when the state's shape is MODEL and differs
 * from the state the world holds at the entity's position. When the world already has that same
 * state there, the entity is skipped. For each render type the baked model reports, the block is
 * tesselated into a moving-block buffer. The base renderer is then called inside the same branch.
 */
package com.jalvenor.mythsandlegends.client.render.effect;

import com.mojang.blaze3d.vertex.PoseStack;
import com.jalvenor.mythsandlegends.entity.effects.FallingBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.RenderTypeHelper;
import net.minecraftforge.client.model.data.ModelData;

@SuppressWarnings("deprecation")
public class FallingBlockRenderer extends EntityRenderer<FallingBlockEntity> {
    private final BlockRenderDispatcher dispatcher;

    public FallingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);

        // The dispatcher is fetched once here and reused on every frame, both for model lookup and
        // for tesselation.
        this.dispatcher = context.m_234597_();
    }

    @Override
    public void m_7392_(FallingBlockEntity falling, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState state = falling.getBlockState();
        // Shapes other than MODEL have no baked model to tesselate, so nothing is drawn for them,
        // and the super call is skipped too.
        if (state.m_60799_() == RenderShape.MODEL) {
            Level world = falling.m_9236_();
            // Comparing against the live world state avoids drawing a second copy when the world
            // already shows this exact state at the entity's block position.
            if (state != world.m_8055_(falling.m_20183_()) && state.m_60799_() != RenderShape.INVISIBLE) {
                // This push pairs with the pop after the loop, so the -0.5 offset does not leak
                // into the super call or later entities.
                poseStack.m_85836_();
                // Shifts x and z by -0.5 so the block model, which is built from its corner, is
                // centred on the entity.
                poseStack.m_85837_(-0.5D, 0.0D, -0.5D);

                // Position is built from the entity's x and z and a y taken from its bounding box,
                // not from the start position.
                BlockPos blockpos = BlockPos.m_274561_(falling.m_20185_(), falling.m_20191_().f_82292_, falling.m_20189_());
                BakedModel model = dispatcher.m_110910_(state);
                // The random is seeded from the start position rather than the current one, so the
                // seed stays fixed while the entity moves.
                for (RenderType renderType : model.getRenderTypes(state, RandomSource.m_216335_(state.m_60726_(falling.getStartPos())), ModelData.EMPTY)) {
                    var bufferSource = buffer.m_6299_(RenderTypeHelper.getMovingBlockRenderType(renderType));
                    dispatcher.m_110937_().tesselateBlock(
                            world,
                            dispatcher.m_110910_(state),
                            state,
                            blockpos,
                            poseStack,
                            bufferSource,
                            false,
                            RandomSource.m_216327_(),
                            state.m_60726_(falling.getStartPos()),
                            OverlayTexture.f_118083_,
                            ModelData.EMPTY,
                            renderType);

                }
                poseStack.m_85849_();
                // Reached only when the block was actually drawn.
                super.m_7392_(falling, entityYaw, partialTicks, poseStack, buffer, packedLight);
            }
        }
    }

    @Override
    public ResourceLocation m_5478_(FallingBlockEntity entity) {
        // Returns the atlas constant; the quads come from the block model's own textures, not from
        // a per-entity texture.
        return TextureAtlas.f_118259_;
    }
}
