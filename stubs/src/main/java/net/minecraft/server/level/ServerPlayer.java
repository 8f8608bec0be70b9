// Stand-in for Minecraft's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final net.minecraft.server.network.ServerGamePacketListenerImpl connection = new net.minecraft.server.network.ServerGamePacketListenerImpl();
    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements();

    public net.minecraft.server.PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /** A sound that only this player hears; recorded with the level's sounds. */
    public void playNotifySound(net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        level().playLocalSound(getX(), getY(), getZ(), sound, source, volume, pitch, false);
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    /** The player's tick ends by syncing its open menu to its own client: the one client, when it plays as this player. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (containerMenu != null && net.neoforged.neoforge.network.registration.PayloadRegistrar.isConnected(this)) containerMenu.broadcastChanges();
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

    /** Moves the player into the other level, then posts PlayerChangedDimensionEvent. */
    public void changeDimension(ServerLevel destination) {
        ResourceKey<Level> from = level().dimension();
        setLevel(destination);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, destination.dimension()));
    }

    private net.minecraft.core.BlockPos respawnPosition;

    /** Where the player respawns: the bed or anchor last set, or null for the world spawn. */
    public net.minecraft.core.BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    /** Sets where the player respawns (as sleeping in a bed does); the stand-in keeps only the position. */
    public void setRespawnPosition(ResourceKey<Level> dimension, net.minecraft.core.BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        this.respawnPosition = pos;
    }

    private final java.util.Set<net.minecraft.resources.ResourceLocation> knownRecipes = new java.util.HashSet<>();

    public int awardRecipes(java.util.Collection<net.minecraft.world.item.crafting.RecipeHolder<?>> recipes) {
        int count = 0;
        // Sends no recipe book packet, unlike Minecraft.
        for (var recipe : recipes) if (knownRecipes.add(recipe.id())) count++;
        return count;
    }
}
