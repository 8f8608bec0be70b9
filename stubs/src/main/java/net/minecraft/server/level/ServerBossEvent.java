// Stand-in for Minecraft's ServerBossEvent: a boss bar with the players who see it.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /**
     * Only adds to the set here; Minecraft also sends the bar to that player's client.
     */
    public void m_6543_(ServerPlayer player) {
        players.add(player);
    }

    public void addPlayer(ServerPlayer player) {
        m_6543_(player);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    public void removePlayer(ServerPlayer player) {
        m_6539_(player);
    }

    public Collection<ServerPlayer> m_8324_() {
        return players;
    }

    public Collection<ServerPlayer> getPlayers() {
        return m_8324_();
    }

    @Override
    public void m_142711_(float progress) {
        super.m_142711_(Mth.clamp(progress, 0.0F, 1.0F));
    }
}
