// Stand-in for NeoForge's NeoForge: holds the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.LoaderBus;

public class NeoForge {
    public static final IEventBus EVENT_BUS = new LoaderBus();
}
