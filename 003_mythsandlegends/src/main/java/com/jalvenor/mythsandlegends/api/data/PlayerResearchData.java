/*
 * Stores the research ids each player has completed, keyed by player UUID, as saved data in the
 * overworld's storage so every dimension shares one record. The static helpers look up that record
 * for a player and change it. After markCompleted, revoke or clear, they send the player's whole
 * completed set in a SyncResearchProgressPacket. hasCompleted reads ClientResearchCache instead
 * when called on the client side. save and load write the map as a list of per-player compounds,
 * each with a UUID and a list of id strings. pruneUnknownResearches drops ids that ResearchManager
 * no longer lists.
 */
package com.jalvenor.mythsandlegends.api.data;

import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.network.packet.SyncResearchProgressPacket;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.network.PacketDistributor;

public class PlayerResearchData extends SavedData {
    /**
     * A player with no entry counts as having completed nothing. mark creates the entry on first
     * use, and clear or pruning removes it.
     */
    private final Map<UUID, Set<ResourceLocation>> completedByPlayer = new HashMap<>();

    private static final String NAME = "research_data";

    public static final SavedData.Factory<PlayerResearchData> FACTORY = new SavedData.Factory<>(
            PlayerResearchData::new,
            PlayerResearchData::load
    );

    public boolean has(UUID playerId, ResourceLocation id) {
        Set<ResourceLocation> completed = completedByPlayer.get(playerId);
        return completed != null && completed.contains(id);
    }

    public void mark(UUID playerId, ResourceLocation id) {
        completedByPlayer.computeIfAbsent(playerId, k -> new HashSet<>()).add(id);
        setDirty();
    }

    public Set<ResourceLocation> getCompletedFor(UUID playerId) {
        // Set.copyOf returns an unmodifiable copy, so callers and the sync packet cannot alter the
        // stored set.
        return Set.copyOf(completedByPlayer.getOrDefault(playerId, Set.of()));
    }

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag players = new ListTag();

        // Each player becomes a compound with key player and a list named completed. For example,
        // one player with two ids gives players: [{player, completed: [id1, id2]}].
        for (var entry : completedByPlayer.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putUUID("player", entry.getKey());

            ListTag list = new ListTag();
            for (ResourceLocation id : entry.getValue()) {
                list.add(StringTag.valueOf(id.toString()));
            }

            playerTag.put("completed", list);
            players.add(playerTag);
        }

        tag.put("players", players);
        return tag;
    }

    public static PlayerResearchData load(CompoundTag tag, HolderLookup.Provider registries) {
        PlayerResearchData data = new PlayerResearchData();
        // 10 is the NBT compound type. getList gives an empty list when the key is missing or
        // holds another type, so an empty tag loads as no players.
        ListTag players = tag.getList("players", 10);

        for (Tag t : players) {
            CompoundTag playerTag = (CompoundTag) t;
            UUID player = playerTag.getUUID("player");

            // 8 is the NBT string type. ResourceLocation.parse turns each string back into the id
            // that save wrote with toString.
            ListTag list = playerTag.getList("completed", 8);
            Set<ResourceLocation> set = new HashSet<>();
            for (Tag s : list) {
                set.add(ResourceLocation.parse(s.getAsString()));
            }

            data.completedByPlayer.put(player, set);
        }

        return data;
    }

    public static PlayerResearchData get(Player player) {
        return player.getServer()
                .overworld()
                .getDataStorage()
                .computeIfAbsent(FACTORY, NAME);
    }

    public static boolean hasCompleted(Player player, ResourceLocation id) {
        // On the client there is no saved data to read, so the answer comes from
        // ClientResearchCache.
        if (player.level().isClientSide()) {
            return ClientResearchCache.hasCompleted(id);
        }

        return get(player).has(player.getUUID(), id);
    }

    public static void markCompleted(ServerPlayer player, ResourceLocation id) {
        PlayerResearchData data = get(player);
        data.mark(player.getUUID(), id);

        syncToClient(player, data);
    }

    public static void revoke(ServerPlayer player, ResourceLocation id) {
        PlayerResearchData data = get(player);
        Set<ResourceLocation> completed = data.completedByPlayer.get(player.getUUID());

        // Marks dirty only when the id was actually present, but still syncs, so the client always
        // receives the current set.
        if (completed != null && completed.remove(id)) {
            data.setDirty();
        }

        syncToClient(player, data);
    }

    public static void clear(ServerPlayer player) {
        PlayerResearchData data = get(player);

        // Removing the whole entry makes getCompletedFor report an empty set for this player.
        if (data.completedByPlayer.remove(player.getUUID()) != null) {
            data.setDirty();
        }

        syncToClient(player, data);
    }

    public static Set<ResourceLocation> getCompleted(ServerPlayer player) {
        return get(player).getCompletedFor(player.getUUID());
    }

    public static void syncToClient(ServerPlayer player, PlayerResearchData data) {
        PacketDistributor.sendToPlayer(
                player,
                new SyncResearchProgressPacket(data.getCompletedFor(player.getUUID()))
        );
    }

    public boolean pruneUnknownResearches() {
        // Checks every stored id against this collection, so an id whose research is no longer
        // listed is lost from every player on the next prune.
        Collection<ResourceLocation> knownResearch = ResearchManager.getAllIds();
        boolean changed = false;

        Iterator<Map.Entry<UUID, Set<ResourceLocation>>> iterator = completedByPlayer.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Set<ResourceLocation>> entry = iterator.next();
            Set<ResourceLocation> completed = entry.getValue();

            boolean removed = completed.removeIf(id -> !knownResearch.contains(id));

            if (removed) {
                changed = true;
            }

            // A player whose set ends up empty is dropped and counts as a change, whether this
            // pass emptied it or it was already empty. One player holding only unknown ids leaves
            // the map empty and the method returns true.
            if (completed.isEmpty()) {
                iterator.remove();
                changed = true;
            }
        }

        if (changed) {
            setDirty();
        }

        return changed;
    }
}
