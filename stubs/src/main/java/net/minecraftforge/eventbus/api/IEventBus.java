// Stand-in for Forge's event bus interface: the NeoForge bus under Forge's name.
package net.minecraftforge.eventbus.api;

public interface IEventBus extends net.neoforged.bus.api.IEventBus {
}
