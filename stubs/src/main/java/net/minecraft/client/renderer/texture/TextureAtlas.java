// Stand-in for Minecraft's TextureAtlas: only the members this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    /** The blocks atlas. */
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
