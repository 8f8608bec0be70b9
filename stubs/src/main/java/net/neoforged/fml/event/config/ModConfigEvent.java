// Stand-in for NeoForge's ModConfigEvent: a config was loaded or reloaded.
package net.neoforged.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;
import net.neoforged.bus.api.Event;

public class ModConfigEvent extends Event {
    private final ModConfig config;

    public ModConfigEvent(ModConfig config) {
        this.config = config;
    }

    public ModConfig getConfig() {
        return config;
    }

    /**
     * Reloading and Unloading are absent.
     */
    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }
}
