/*
 * Sends every loaded research node, converted into client-facing info, to players whenever
 * datapacks are synced. sync builds a list sorted by id and sends it as one packet, and the event
 * handler calls it for each relevant player.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;
import com.jalvenor.mythsandlegends.network.packet.SyncResearchTreePacket;

import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Pushes the flattened research tree to clients on datapack sync. */
@EventBusSubscriber(modid = "mythsandlegends")
public final class ResearchSync {

    private ResearchSync() {}

    /** Resolves the tree, sorted by id, and sends it to a single player. */
    public static void sync(ServerPlayer player) {
        // Sorting by the id's string form gives the same order on every sync, whatever order
        // ResearchManager returns.
        List<ResearchNodeInfo> nodes = ResearchManager.getAll().stream()
                .sorted(Comparator.comparing(d -> d.id().toString()))
                .map(d -> ResearchNodeInfo.from(d, player.server))
                .toList();
        PacketDistributor.sendToPlayer(player, new SyncResearchTreePacket(nodes));
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // NeoForge reports either the single joining player or all players after a reload, so each
        // of them receives a fresh tree.
        event.getRelevantPlayers().forEach(ResearchSync::sync);
    }
}
