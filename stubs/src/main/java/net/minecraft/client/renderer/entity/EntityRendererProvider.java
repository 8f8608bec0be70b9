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

        /** The baked part of the layer; the stand-in bakes no geometry. */
        public net.minecraft.client.model.geom.ModelPart bakeLayer(net.minecraft.client.model.geom.ModelLayerLocation layer) {
            return new net.minecraft.client.model.geom.ModelPart();
        }
    }
}
