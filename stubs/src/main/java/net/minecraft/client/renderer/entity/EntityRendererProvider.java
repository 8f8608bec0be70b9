// Stand-in for Minecraft's EntityRendererProvider: builds an entity renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderDispatcher = new net.minecraft.client.renderer.block.BlockRenderDispatcher();

        public Context() {
        }

        public net.minecraft.client.renderer.block.BlockRenderDispatcher m_234597_() {
            return blockRenderDispatcher;
        }

        /** The layer baked from the game's entity model set; a layer with no definition fails. */
        public net.minecraft.client.model.geom.ModelPart bakeLayer(net.minecraft.client.model.geom.ModelLayerLocation layer) {
            return net.minecraft.client.Minecraft.getInstance().getEntityModels().bakeLayer(layer);
        }
    }
}
