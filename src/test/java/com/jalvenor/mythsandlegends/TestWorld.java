package com.jalvenor.mythsandlegends;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.ModLoader;

/**
 * Loads the mod once as a client with its integrated server, and gives each test a fresh flat level.
 */
final class TestWorld {
    static final ModLoader LOADER = ModLoader.load(MythsAndLegends.class, true);

    private TestWorld() {
    }

    static ServerLevel level(long dayTime) {
        ServerLevel level = new MinecraftServer().overworld();
        level.setDayTime(dayTime);
        return level;
    }

    static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        return spawn(level, new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Steve")), x, y, z);
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
