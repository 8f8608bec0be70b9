// Stand-in for Minecraft's EntityRenderDispatcher: only the members this mod calls. It hands out the player renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private final PlayerRenderer playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context());

    /** The renderer of a player; the mod asks for no other here, so other entities get none. */
    public EntityRenderer<?> getRenderer(Entity entity) {
        return entity instanceof AbstractClientPlayer ? playerRenderer : null;
    }
}
