// Stand-in for Minecraft's ServerLevel: the server's level, ticked by the server.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor, net.minecraft.world.level.WorldGenLevel {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    private final net.minecraft.world.level.storage.DimensionDataStorage dataStorage = new net.minecraft.world.level.storage.DimensionDataStorage();

    public net.minecraft.world.level.storage.DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public net.minecraft.world.level.storage.DimensionDataStorage getDataStorage() {
        return m_8895_();
    }

    private final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager structureManager = new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();

    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() {
        return structureManager;
    }

    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** Every position of the flat stand-in level is loaded and ticks its entities. */
    public boolean isPositionEntityTicking(net.minecraft.core.BlockPos pos) {
        return true;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public MinecraftServer getServer() {
        return m_7654_();
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** The entity in the level with the id, or null. */
    public Entity m_8791_(UUID uuid) {
        return getAllEntities().stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public Entity getEntity(UUID uuid) {
        return m_8791_(uuid);
    }

    public void m_8615_(long dayTime) {
        setDayTime(dayTime);
    }

    /** One game tick: the clock moves on, every entity ticks, then every ticking block entity; the level's tick events come before and after. */
    public void tick() {
        // Unlike Minecraft's level tick, no weather, block ticks or chunk work happen here.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.LevelTickEvent.Pre(this));
        tickTime();
        tickEntities();
        tickBlockEntities();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.LevelTickEvent.Post(this));
    }

    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() {
        return (List<ServerPlayer>) super.m_6907_();
    }

    @Override
    public List<ServerPlayer> players() {
        return m_6907_();
    }

    /** Sends particles to the players around; recorded like added particles. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Speed is ignored, each particle takes dx, dy, dz as its motion, and count is returned;
        // Minecraft sends a packet to players in range and returns how many got it.
        for (int i = 0; i < count; i++) {
            addParticle(options, x, y, z, dx, dy, dz);
        }
        return count;
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
    }
}
