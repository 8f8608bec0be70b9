// Stand-in for Forge's event base: a Forge event is a NeoForge bus event, so one bus serves both generations.
package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.ICancellableEvent;

public class Event extends net.neoforged.bus.api.Event implements ICancellableEvent {
}
