/*
 * Triggers startResearch on whichever ChroniclerMenu the sending player has open, carrying no data
 * of its own. Decoding always gives the same empty instance, and the handler runs the call on the
 * main thread.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartResearchPacket() implements CustomPacketPayload {
    /**
     * The path start_research identifies this payload type on the wire, so it must stay distinct
     * from the cancel and claim packets' paths.
     */
    public static final Type<StartResearchPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "start_research"));
    public static final StreamCodec<FriendlyByteBuf, StartResearchPacket> STREAM_CODEC = StreamCodec.unit(new StartResearchPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StartResearchPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // The ServerPlayer check keeps the action server-side; a client-side player or any
            // other open container leaves the packet ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                if (serverPlayer.containerMenu instanceof ChroniclerMenu menu) {
                    menu.startResearch(serverPlayer);
                }
            }
        });
    }
}
