// Stand-in for NeoForge's ClientTickEvent: only the members this mod calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Fired at the start of each client tick. */
    public static class Pre extends ClientTickEvent {
    }
}
