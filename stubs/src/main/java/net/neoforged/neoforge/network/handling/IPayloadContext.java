// Stand-in for NeoForge's IPayloadContext: only the members this mod calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;

public interface IPayloadContext {
    /** The stand-in has no separate game thread: the task runs at once. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    PacketFlow flow();

    net.minecraft.world.entity.player.Player player();
}
