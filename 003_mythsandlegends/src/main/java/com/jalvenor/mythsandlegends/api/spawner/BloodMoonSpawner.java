/*
 * Spawns jiangshi near players at night while the saved blood-moon state is active. tick is meant
 * to be called repeatedly. It returns early in daytime and drops cooldowns of players the server
 * no longer lists. Then, for each player in the level, it checks a level-wide cap, counts down
 * that player's cooldown, skips players who already have a jiangshi in range, and otherwise tries
 * to place one. A successful spawn starts a random cooldown, and reset clears all cooldowns. The
 * cooldown map is static, so every level passed to tick shares it.
 */
package com.jalvenor.mythsandlegends.api.spawner;

import com.jalvenor.mythsandlegends.api.data.BloodMoonSavedData;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;

public class BloodMoonSpawner {
    /**
     * Per-player countdown, measured in tick calls that reach that player, before another spawn
     * may be tried.
     */
    private static final Map<UUID, Integer> PLAYER_COOLDOWNS = new HashMap<>();
    private static final int SPAWN_RADIUS = 48;
    private static final int GLOBAL_JIANGSHI_CAP = 5;
    /**
     * Kept squared so it can be compared with distSqr without taking a square root.
     */
    private static final int MIN_DISTANCE_SQ = 8*8; // Минимум 8 блоков от игрока

    public static void tick(ServerLevel level, long tickCount) {
        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        if (!data.isActive()) return;

        if (level.isDay()) return; // кровавая луна только ночью

        // Removes entries for players the server cannot find, so the map does not keep departed
        // players.
        PLAYER_COOLDOWNS.keySet().removeIf(uuid ->
                level.getServer().getPlayerList().getPlayer(uuid) == null);

        for (ServerPlayer player : level.players()) {
            // Counted again for each player so that a jiangshi spawned earlier in this same call
            // counts toward the cap. The world border bounds cover the whole level.
            int currentJiangshiCount = level.getEntitiesOfClass(JiangshiEntity.
                    class, level.getWorldBorder().getCollisionShape().bounds()).size();

            if (currentJiangshiCount >= GLOBAL_JIANGSHI_CAP) {
                break; // лимит - выходим из цикла
            }

            int cooldown = PLAYER_COOLDOWNS.getOrDefault(player.getUUID(), 0);
            // When the cap stops the loop, players later in the list do not count down on that
            // call.
            if (cooldown > 0) {
                PLAYER_COOLDOWNS.put(player.getUUID(), cooldown - 1);
                continue;
            }

            if (hasNearbyJiangshi(level, player)) continue;

            if (spawnJiangshiNearPlayer(level, player)) {
                // Gives 1200 to 3599 calls of cooldown. It is set only on success, so a failed
                // placement is retried on the next call.
                PLAYER_COOLDOWNS.put(player.getUUID(), 1200 + level.random.nextInt(2400));
            }
        }
    }

    private static boolean hasNearbyJiangshi(ServerLevel level, ServerPlayer player) {
        // Inflating the player's box by 48 on every side makes a cube, not a sphere.
        return !level.getEntitiesOfClass(JiangshiEntity.class,
                player.getBoundingBox().inflate(SPAWN_RADIUS)).isEmpty();
    }

    /**
     * Tries up to 20 random columns and returns true as soon as one jiangshi is added; returns
     * false if all 20 fail.
     */
    private static boolean spawnJiangshiNearPlayer(ServerLevel level, ServerPlayer player) {
        for (int attempts = 0; attempts < 20; attempts++) {
            // nextInt(96) - 48 gives offsets from -48 to 47.
            int offsetX = level.random.nextInt(SPAWN_RADIUS * 2) - SPAWN_RADIUS;
            int offsetZ = level.random.nextInt(SPAWN_RADIUS * 2) - SPAWN_RADIUS;
            BlockPos candidate = BlockPos.containing(player.getX() + offsetX,
                    player.getY(), player.getZ() + offsetZ);

            // The candidate keeps the player's Y, so this is a horizontal check. For example,
            // offset (5, 5) gives 50, which is below 64 and is rejected.
            if (candidate.distSqr(player.blockPosition()) < MIN_DISTANCE_SQ) continue;

            BlockPos spawnPos = findSpawnPos(level, candidate);
            if (spawnPos == null) continue;
            if (!SpawnPlacements.isSpawnPositionOk(MLEntities.JIANGSHI.get(), level, spawnPos)) continue;
            if (!SpawnPlacements.checkSpawnRules(MLEntities.JIANGSHI.get(), level,
                    MobSpawnType.EVENT, spawnPos , level.random)) continue;

            // The entity's spawn box, centred on the block, must not collide with anything.
            if (!level.noCollision(MLEntities.JIANGSHI.get()
                    .getSpawnAABB(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5))) continue;

            JiangshiEntity jiangshi = MLEntities.JIANGSHI.get().create(level);
            if (jiangshi != null) {
                // The target is set before finalizeSpawn and before the entity is added to the
                // level.
                jiangshi.setTargetPlayer(player.getUUID());
                jiangshi.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5,
                        level.random.nextFloat() * 360f, 0.0f);
                jiangshi.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos),
                        MobSpawnType.EVENT, null);
                level.addFreshEntity(jiangshi);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans downward only, for at most 10 blocks, looking for air above a solid block. A candidate
     * buried inside a hill returns null.
     */
    private static BlockPos findSpawnPos(ServerLevel level, BlockPos start) {
        BlockPos pos = start;
        for (int i = 0; i < 10; i++) {
            if (level.getBlockState(pos).isAir() &&
                    level.getBlockState(pos.below()).isSolid()) {
                return pos;
            }
            pos = pos.below();
        }
        return null;
    }

    public static void reset() {
        PLAYER_COOLDOWNS.clear();
    }
}
