// Stand-in for NeoForge's InputEvent: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** Fired when the attack, use or pick key is pressed; cancelling skips the action. */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        /**
         * Never read; no shouldSwingHand here.
         */
        private boolean swingHand = true;

        public void setSwingHand(boolean swingHand) {
            this.swingHand = swingHand;
        }
    }
}
