// Stand-in for Minecraft's ServerChunkCache: the level's chunks; the flat stand-in level has every chunk loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public LevelChunk getChunkNow(int x, int z) {
        // Never null, unlike Minecraft.
        return new LevelChunk(level);
    }
}
