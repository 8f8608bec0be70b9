// Stand-in for Minecraft's EntityRenderDispatcher: only the members this mod calls. It hands out the player renderer
// (the default skin's; every stand-in player wears it) and keeps the player renderers by skin type.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final PlayerRenderer playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context());
    public final Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of("default", playerRenderer, "slim", new PlayerRenderer(new EntityRendererProvider.Context()));

    /** The renderer of a player; the mod asks for no other here, so other entities get none. */
    public EntityRenderer<?> getRenderer(Entity entity) {
        return entity instanceof AbstractClientPlayer ? playerRenderer : null;
    }
}
