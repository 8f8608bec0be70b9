/*
 * Asks the server to cancel the research running in the player's open chronicler menu. The handler
 * queues its work on the main thread, then acts only when the sender is a ServerPlayer whose open
 * container is a ChroniclerMenu.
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

public record CancelResearchPacket() implements CustomPacketPayload {
    public static final Type<CancelResearchPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "cancel_research"));
    /**
     * A unit codec writes nothing, and every decode yields this single instance, which is enough
     * because the record has no fields.
     */
    public static final StreamCodec<FriendlyByteBuf, CancelResearchPacket> STREAM_CODEC = StreamCodec.unit(new CancelResearchPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CancelResearchPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                // If the player has closed or switched menus, the packet is dropped without
                // effect.
                if (serverPlayer.containerMenu instanceof ChroniclerMenu menu) {
                    menu.cancelResearch(serverPlayer);
                }
            }
        });
    }
}
