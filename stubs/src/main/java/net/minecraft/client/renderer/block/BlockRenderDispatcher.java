// Stand-in for Minecraft's BlockRenderDispatcher: only the members this mod calls.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    /** The block's model; the stand-in bakes none, so every block gets an empty one. */
    public BakedModel m_110910_(BlockState state) {
        return new BakedModel();
    }

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }
}
