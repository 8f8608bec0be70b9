/*
 * Requests that claimResearch be run on the sender's open chronicler menu. The empty payload names
 * no target, so the menu the player currently has open is the only context; the handler checks for
 * that menu on the main thread before delegating.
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

public record ClaimResearchPacket() implements CustomPacketPayload {
    public static final Type<ClaimResearchPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "claim_research"));
    public static final StreamCodec<FriendlyByteBuf, ClaimResearchPacket> STREAM_CODEC = StreamCodec.unit(new ClaimResearchPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClaimResearchPacket packet, IPayloadContext context) {
        // Deferring with enqueueWork keeps the menu access on the game thread rather than the
        // network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                if (serverPlayer.containerMenu instanceof ChroniclerMenu menu) {
                    menu.claimResearch(serverPlayer);
                }
            }
        });
    }
}
