package com.jalvenor.mythsandlegends;

import com.mojang.authlib.GameProfile;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.fml.loading.ModLoader;

/**
 * Loads the mod once as a client with its integrated server, and gives each test a fresh flat level.
 */
final class TestWorld {
    /**
     * Static start: the mod loads once, and every test class that reads LOADER shares that load.
     */
    static final ModLoader LOADER = ModLoader.load(MythsAndLegends.class, true);

    private TestWorld() {
    }

    static ServerLevel level(long dayTime) {
        // A new server for each call, so blocks and entities from one test never show up in
        // another.
        ServerLevel level = new MinecraftServer().overworld();
        level.setDayTime(dayTime);
        return level;
    }

    static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Spawns the way a spawn egg does, so the mob finishes its spawn. */
    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, int x, int y, int z) {
        return type.spawn(level, new BlockPos(x, y, z), MobSpawnType.SPAWN_EGG);
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        // A random id for each player, so players made in one level stay distinct even though they
        // share a name.
        return spawn(level, new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Steve")), x, y, z);
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Ticks until the condition holds, at most the given ticks; tells whether it came to hold. */
    static boolean tickUntil(ServerLevel level, int maxTicks, BooleanSupplier condition) {
        // The condition is checked before each tick, so one that already holds costs no tick.
        for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
            level.tick();
        }
        // Checked once more, so a condition that comes to hold on the last tick still counts.
        return condition.getAsBoolean();
    }
}
