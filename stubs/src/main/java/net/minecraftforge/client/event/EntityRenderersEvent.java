// Stand-in for Forge's EntityRenderersEvent: only the layer-definitions event; it is the NeoForge one under Forge's name, so one event serves both.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
    public static class RegisterLayerDefinitions extends net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions {
    }
}
