/*
 * Carries a list of research node descriptions from server to client as a custom payload; on
 * arrival, the whole list is handed to the client-side research store on the main thread.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.api.data.ClientResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncResearchTreePacket(List<ResearchNodeInfo> nodes) implements CustomPacketPayload {

    public static final Type<SyncResearchTreePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "sync_research_tree"));

    /**
     * Writes the node count followed by each node through its own codec; decoding feeds the list
     * to the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncResearchTreePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ResearchNodeInfo.STREAM_CODEC.apply(ByteBufCodecs.list()),
                    SyncResearchTreePacket::nodes,
                    SyncResearchTreePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncResearchTreePacket packet, final IPayloadContext context) {
        // Defers the store update to the main game thread instead of running it on the network
        // thread that delivered the packet.
        context.enqueueWork(() -> {
            ClientResearchData.update(packet.nodes());
        });
    }
}
