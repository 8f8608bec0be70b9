/*
 * Registers every custom packet of the mod with NeoForge's payload system under the
 * mythsandlegends namespace at version 1.0. Three packets go from client to server: start, claim
 * and cancel research. Seven go from server to client: blood moon state, research progress,
 * research tree, ability meter, chronicler dialogue, research unlocked and boss music. Each
 * registration pairs a packet's type id with its stream codec and its static handle method.
 * register must be called from the RegisterPayloadHandlersEvent, which supplies the registrar.
 */
package com.jalvenor.mythsandlegends.network;

import com.jalvenor.mythsandlegends.network.packet.AbilityPacket;
import com.jalvenor.mythsandlegends.network.packet.BloodMoonSyncPacket;
import com.jalvenor.mythsandlegends.network.packet.BossMusicPacket;
import com.jalvenor.mythsandlegends.network.packet.CancelResearchPacket;
import com.jalvenor.mythsandlegends.network.packet.ChroniclerDialoguePacket;
import com.jalvenor.mythsandlegends.network.packet.ClaimResearchPacket;
import com.jalvenor.mythsandlegends.network.packet.ResearchUnlockedPacket;
import com.jalvenor.mythsandlegends.network.packet.StartResearchPacket;
import com.jalvenor.mythsandlegends.network.packet.SyncResearchProgressPacket;
import com.jalvenor.mythsandlegends.network.packet.SyncResearchTreePacket;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class MLNetwork {
    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server register these payloads under the same version string, and both sides
        // must agree on it for the payloads to be negotiated.
        final PayloadRegistrar registrar = event.registrar("mythsandlegends").versioned("1.0");

        // playToServer entries are decoded and handled on the server when a client sends them.
        registrar.playToServer(
                StartResearchPacket.TYPE,
                StartResearchPacket.STREAM_CODEC,
                StartResearchPacket::handle
        );

        registrar.playToServer(
                ClaimResearchPacket.TYPE,
                ClaimResearchPacket.STREAM_CODEC,
                ClaimResearchPacket::handle
        );

        registrar.playToServer(
                CancelResearchPacket.TYPE,
                CancelResearchPacket.STREAM_CODEC,
                CancelResearchPacket::handle
        );

        // playToClient entries are decoded and handled on the client for packets the server sends.
        registrar.playToClient(
                BloodMoonSyncPacket.TYPE,
                BloodMoonSyncPacket.STREAM_CODEC,
                BloodMoonSyncPacket::handle
        );

        registrar.playToClient(
                SyncResearchProgressPacket.TYPE,
                SyncResearchProgressPacket.STREAM_CODEC,
                SyncResearchProgressPacket::handle
        );

        registrar.playToClient(
                SyncResearchTreePacket.TYPE,
                SyncResearchTreePacket.STREAM_CODEC,
                SyncResearchTreePacket::handle
        );

        // This packet's wire id is frost_sync, taken from AbilityPacket.TYPE rather than from the
        // class name.
        registrar.playToClient(
                AbilityPacket.TYPE,
                AbilityPacket.STREAM_CODEC,
                AbilityPacket::handle
        );

        registrar.playToClient(
                ChroniclerDialoguePacket.TYPE,
                ChroniclerDialoguePacket.STREAM_CODEC,
                ChroniclerDialoguePacket::handle
        );

        registrar.playToClient(
                ResearchUnlockedPacket.TYPE,
                ResearchUnlockedPacket.STREAM_CODEC,
                ResearchUnlockedPacket::handle
        );

        registrar.playToClient(
                BossMusicPacket.TYPE,
                BossMusicPacket.STREAM_CODEC,
                BossMusicPacket::handle
        );
    }
}
