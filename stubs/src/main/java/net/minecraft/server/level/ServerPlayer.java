// Stand-in for Minecraft's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level();
    }

    public ServerLevel serverLevel() {
        return m_284548_();
    }
}
