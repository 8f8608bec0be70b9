package com.jalvenor.mythsandlegends.api.spawner;

import com.jalvenor.mythsandlegends.api.data.ChroniclerSavedData;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructureKeys;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Spawns the Chronicler NPC at the chronicler house in the overworld.
 *
 * Runs every CHECK_INTERVAL ticks once activated:
 * - until the structure is located, searches for it around the players,
 * - while the Chronicler is alive, periodically verifies it still exists,
 * - otherwise spawns a new one when allowed.
 *
 * Spawns at the recorded bed if it is still there, else at the surface above the
 * structure center; only when that position is entity-ticking.
 */
@EventBusSubscriber(modid = "mythsandlegends")
public class ChroniclerSpawner {

    /** Base tick interval between checks (200 ticks = 10 seconds). */
    private static final int CHECK_INTERVAL = 200;

    /** Tick interval between alive verifications (1200 ticks = 1 minute). */
    private static final int VERIFY_INTERVAL = 1200;

    /** Surrounding chunks inspected when hunting for the structure around each player. */
    private static final int LOCATE_CHUNK_RADIUS = 6;

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (level.dimension() != Level.OVERWORLD) return;

        long now = level.getGameTime();
        // Runs only on ticks divisible by 200, so every check below happens at most once per 10
        // seconds.
        if (now % CHECK_INTERVAL != 0) return;

        ChroniclerSavedData data = ChroniclerSavedData.get(level);

        // Nothing happens until activated
        if (!data.isActivated()) return;

        // Until the structure is found, only hunt for it.
        if (!data.isStructureLocated()) {
            locate(level, data);
            return;
        }

        if (data.isChroniclerAlive()) {
            // NPC alive, periodically verify it still exists
            if (now % VERIFY_INTERVAL == 0) {
                verifyAlive(level, data);
            }
            return;
        }

        // Otherwise a new Chronicler may be spawned
        if (data.canSpawn(now)) {
            trySpawn(level, data);
        }
    }

    // Structure search

    /**
     * Looks for the chronicler house in the loaded chunks surrounding the players and,
     * once all its chunks are loaded, stores its center and the bed found inside it.
     */
    private static void locate(ServerLevel level, ChroniclerSavedData data) {
        Structure structure = level.registryAccess()
                .registryOrThrow(Registries.STRUCTURE)
                .get(MLStructureKeys.CHRONICLER_HOUSE);
        // An absent structure registration makes the search a no-op every check, so the spawner
        // never advances.
        if (structure == null) return;

        for (ServerPlayer player : level.players()) {
            ChunkPos center = player.chunkPosition();
            // A 13 by 13 chunk square around each player, radius 6 plus the center chunk.
            for (int dx = -LOCATE_CHUNK_RADIUS; dx <= LOCATE_CHUNK_RADIUS; dx++) {
                for (int dz = -LOCATE_CHUNK_RADIUS; dz <= LOCATE_CHUNK_RADIUS; dz++) {
                    // getChunkNow only returns chunks that are already loaded
                    LevelChunk chunk = level.getChunkSource()
                            .getChunkNow(center.x + dx, center.z + dz);
                    if (chunk == null) continue;

                    StructureStart start = chunk.getStartForStructure(structure);
                    if (start == null || !start.isValid()) continue;

                    // Only accept the structure once every chunk it covers is loaded,
                    // so the bed search sees all of it
                    BoundingBox box = start.getBoundingBox();
                    // A partly loaded structure is skipped now and retried on a later check
                    // instead of being recorded without its bed.
                    if (!areChunksLoaded(level, box)) continue;

                    BlockPos bed = findBed(level, box);
                    // The first valid structure found is kept; other players are not searched
                    // after this.
                    data.markStructureLocated(box.getCenter(), bed); // bed may be null
                    return;
                }
            }
        }
    }

    // Spawn

    private static void trySpawn(ServerLevel level, ChroniclerSavedData data) {
        BlockPos spawnPos = resolveSpawnPos(level, data);
        if (spawnPos == null) return;

        // Only spawn in entity-ticking chunks
        if (!level.isPositionEntityTicking(spawnPos)) return;

        ChroniclerNPCEntity chronicler = MLEntities.CHRONICLER.get().create(level);
        if (chronicler == null) return;

        chronicler.moveTo(
                spawnPos.getX() + 0.5,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5,
                level.random.nextFloat() * 360f,
                0f
        );

        chronicler.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos),
                MobSpawnType.EVENT, null);
        // Rank and experience come from saved data, so a respawned Chronicler keeps the earlier
        // progress.
        chronicler.setRank(data.getSavedRank());
        chronicler.setExperience(data.getSavedExperience());
        // Without persistence the NPC could despawn and force repeated respawns.
        chronicler.setPersistenceRequired();

        // Saved data changes only if the world accepts the entity, so a rejected add is retried
        // later.
        if (level.addFreshEntity(chronicler)) {
            data.markSpawned(chronicler.getUUID());
            data.updateLastKnownPos(spawnPos);
            notifyPlayers(level, spawnPos);
        }
    }

    /**
     * Returns the position at which to spawn the Chronicler.
     * Prefers the registered bed; if it's gone, falls back to the surface above the
     * stored structure position.
     */
    @Nullable
    private static BlockPos resolveSpawnPos(ServerLevel level, ChroniclerSavedData data) {
        BlockPos bed = data.getBedPos();
        // The bed is used only if its chunk is loaded and the block there is still in the beds
        // tag; a broken or replaced bed falls back to the structure.
        if (bed != null && level.isLoaded(bed) && level.getBlockState(bed).is(BlockTags.BEDS)) {
            return bed;
        }

        BlockPos structure = data.getStructurePos();
        if (structure != null && level.isLoaded(structure)) {
            // Surface height at the structure center, ignoring leaves so the NPC is not placed on
            // a canopy.
            int y = level.getHeight(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    structure.getX(), structure.getZ()
            );
            return new BlockPos(structure.getX(), y, structure.getZ());
        }

        return null;
    }

    private static void notifyPlayers(ServerLevel level, BlockPos spawnPos) {
        for (ServerPlayer player : level.players()) {
            // Squared distance compared against 128 squared, 16384, so players within 128 blocks
            // are told.
            if (player.blockPosition().distSqr(spawnPos) < 128 * 128) {
                MLSendMessageToPlayerHelper.sendMessage(
                        Component.translatable("text.mythsandlegends.chronicler_interest"), player
                );
            }
        }
    }

    // Alive verification

    /**
     * Marks the Chronicler as lost when it can no longer be found. The lookup only runs
     * while the last known position is entity-ticking.
     */
    private static void verifyAlive(ServerLevel level, ChroniclerSavedData data) {
        UUID id = data.getChroniclerUUID();
        BlockPos check = data.getLastKnownPos();
        if (check == null) {
            // The bed position wins over the structure center when no last known position is
            // stored.
            check = data.getBedPos() != null ? data.getBedPos() : data.getStructurePos();
        }
        // Missing UUID or position cannot be checked, so it is treated as lost, allowing a
        // respawn.
        if (id == null || check == null) {
            data.markLost(level.getGameTime());
            return;
        }

        // Non-ticking chunk: we can't verify its status; we'll try again when it loads
        if (!level.isPositionEntityTicking(check)) return;

        // The stored UUID no longer resolves to an entity: allow a respawn
        if (level.getEntity(id) == null) {
            data.markLost(level.getGameTime());
        }
    }

    // Helpers

    /** Finds a bed inside the block bounds (loaded chunks only). */
    @Nullable
    private static BlockPos findBed(ServerLevel level, BoundingBox box) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = box.minX(); x <= box.maxX(); x++) {
            for (int z = box.minZ(); z <= box.maxZ(); z++) {
                // Give up if this column's chunk is not loaded
                LevelChunk chunk = level.getChunkSource()
                        .getChunkNow(x >> 4, z >> 4);
                // Returns null for the whole box, the same as finding no bed.
                if (chunk == null) return null;
                for (int y = box.minY(); y <= box.maxY(); y++) {
                    pos.set(x, y, z);
                    if (chunk.getBlockState(pos).is(BlockTags.BEDS)) {
                        // The mutable position is reused across iterations, so an immutable copy
                        // is returned.
                        return pos.immutable();
                    }
                }
            }
        }
        return null;
    }

    /** Whether every chunk covered by the box is loaded. */
    private static boolean areChunksLoaded(ServerLevel level, BoundingBox box) {
        // Covers each chunk touched by the box, so a box spanning x 10 to 20 checks chunks 0 and
        // 1.
        for (int cx = box.minX() >> 4; cx <= box.maxX() >> 4; cx++) {
            for (int cz = box.minZ() >> 4; cz <= box.maxZ() >> 4; cz++) {
                if (level.getChunkSource().getChunkNow(cx, cz) == null) return false;
            }
        }
        return true;
    }
}
