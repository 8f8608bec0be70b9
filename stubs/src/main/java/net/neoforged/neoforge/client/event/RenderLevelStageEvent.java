// Stand-in for NeoForge's RenderLevelStageEvent: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Fired at each stage of drawing the level. */
public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public enum Stage {
        /**
         * Only AFTER_SKY exists here.
         */
        AFTER_SKY
    }
}
