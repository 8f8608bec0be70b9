// Stand-in for Minecraft's BakedModel (with Forge's render-type lookup): only the members this mod calls.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BakedModel {
    /** The layers the model draws in; the stand-in bakes no model, so there are none. */
    public List<RenderType> getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return List.of();
    }
}
