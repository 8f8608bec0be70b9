// Stand-in for Forge's EntityRenderersEvent: the layer-definitions event (the NeoForge one under Forge's name,
// so one event serves both) and the add-layers event, which hands out the player renderers by skin type.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.player.Player;

public class EntityRenderersEvent {
    public static class RegisterLayerDefinitions extends net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions {
    }

    public static class AddLayers extends net.neoforged.neoforge.client.event.EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends Player>> skinMap;
        private final EntityModelSet modelSet;

        public AddLayers(Map<String, EntityRenderer<? extends Player>> skinMap, EntityModelSet modelSet) {
            this.skinMap = skinMap;
            this.modelSet = modelSet;
        }

        public Set<String> getSkins() {
            return skinMap.keySet();
        }

        public EntityRenderer<? extends Player> getSkin(String skinName) {
            return skinMap.get(skinName);
        }

        public EntityModelSet getEntityModels() {
            return modelSet;
        }
    }
}
