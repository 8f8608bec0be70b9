// Stand-in for Forge's RenderTypeHelper: only the members this mod calls.
package net.minecraftforge.client;

import net.minecraft.client.renderer.RenderType;

public final class RenderTypeHelper {
    private RenderTypeHelper() {
    }

    /** The layer to draw a moving block of the chunk layer in; the stand-in keeps the layer as it is. */
    public static RenderType getMovingBlockRenderType(RenderType renderType) {
        return renderType;
    }
}
