// Stand-in for Minecraft's Level: keeps the blocks, block entities and entities put in it, and records sounds, particles and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> OVERWORLD = f_46428_;
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> NETHER = f_46429_;
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_end"));
    public static final ResourceKey<Level> END = f_46430_;

    /** Blocks not set otherwise are stone below this height and air from it up: a flat world. */
    public static final int GROUND_LEVEL = 64;

    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.create();
    public final RandomSource random = f_46441_;
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<AddedParticle> particles = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private long dayTime;
    private long gameTime;

    private final Holder<Biome> biome;

    /** The whole level is one biome: a Nether one in the Nether, a plain one elsewhere. */
    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = this.isClientSide = clientSide;
        this.dimension = dimension;
        this.biome = new TaggedHolder<>(new Biome(), NETHER.equals(dimension) ? Set.of(BiomeTags.IS_NETHER, net.neoforged.neoforge.common.Tags.Biomes.IS_NETHER) : Set.of());
    }

    /**
     * The position is ignored and every spot returns the same biome, where Minecraft looks the
     * biome up by position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return m_46472_();
    }

    /** The stand-in does not profile: the filler's sections are no-ops. */
    public net.minecraft.util.profiling.ProfilerFiller getProfiler() {
        return new net.minecraft.util.profiling.ProfilerFiller();
    }

    /** Finds values of the registry by key. */
    public <T> net.minecraft.core.HolderGetter<T> holderLookup(ResourceKey<? extends net.minecraft.core.Registry<T>> registry) {
        return key -> java.util.Optional.ofNullable(net.minecraft.core.registries.BuiltInRegistries.get(registry).get(key.location())).map(Holder::direct);
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public DamageSources damageSources() {
        return m_269111_();
    }

    /**
     * Always normal here, where Minecraft reads the difficulty from the level's saved data.
     */
    public Difficulty m_46791_() {
        return Difficulty.NORMAL;
    }

    public Difficulty getDifficulty() {
        return m_46791_();
    }

    public net.minecraft.world.DifficultyInstance m_6436_(BlockPos pos) {
        return new net.minecraft.world.DifficultyInstance(getDifficulty());
    }

    public net.minecraft.world.DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return m_6436_(pos);
    }

    // Time

    public long m_46468_() {
        return dayTime;
    }

    public long getDayTime() {
        return m_46468_();
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long getGameTime() {
        return m_46467_();
    }

    /** Night is from 13000 to 23000 within each day of 24000 ticks; the Nether's fixed time is neither day nor night. */
    public boolean m_46462_() {
        long time = dayTime % 24000L;
        // Only the Nether counts as having fixed time here; in Minecraft the End's fixed time also
        // makes both isDay and isNight false.
        return !NETHER.equals(dimension) && time >= 13000L && time < 23000L;
    }

    public boolean isNight() {
        return m_46462_();
    }

    public boolean m_46461_() {
        return !NETHER.equals(dimension) && !isNight();
    }

    public boolean isDay() {
        return m_46461_();
    }

    protected void tickTime() {
        gameTime++;
        dayTime++;
    }

    // Blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return pos.getY() < GROUND_LEVEL ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    /** Sets the block; a block that has a block entity gets a new one, and one without loses it. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and no neighbour is updated, and true comes back even when the
        // state is unchanged, where Minecraft returns false in that case.
        pos = pos.immutable();
        blocks.put(pos, state);
        // The block entity is dropped even when the new state is of the same block, so it loses
        // its data; Minecraft keeps the existing one and hands it the new state.
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return m_46597_(pos, state);
    }

    /** Tells the clients the block changed; the stand-in sends no packets. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46859_(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return m_46859_(pos);
    }

    /**
     * The drop flag is ignored here: nothing drops and no break effect plays, where Minecraft
     * drops the block's loot when the flag is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return m_46961_(pos, drop);
    }

    /**
     * The stand-in has no loot tables, so a block drops nothing of its own; the handlers of
     * BlockDropsEvent may add drops, which are then spawned.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, net.minecraft.world.entity.Entity breaker) {
        BlockState state = getBlockState(pos);
        boolean destroyed = m_46961_(pos, drop);
        if (drop) {
            List<net.minecraft.world.entity.item.ItemEntity> drops = new ArrayList<>();
            NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockDropsEvent(state, drops, breaker));
            drops.forEach(this::addFreshEntity);
        }
        return destroyed;
    }

    /**
     * Nothing but air above: the stone below the ground level covers what is under it, and a block
     * set above the spot covers it. The Nether has no sky.
     */
    public boolean canSeeSky(BlockPos pos) {
        if (NETHER.equals(dimension) || pos.getY() < GROUND_LEVEL - 1) {
            return false;
        }
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos other = entry.getKey();
            if (other.getX() == pos.getX() && other.getZ() == pos.getZ() && other.getY() > pos.getY() && !entry.getValue().isAir()) {
                return false;
            }
        }
        return true;
    }

    /** The light at the spot: its block's own light, or full daylight under open sky. */
    public int m_7146_(BlockPos pos) {
        // Light does not spread, so a spot beside a light source reads 0. Sky light is only 15 or
        // 0, with no dimming toward dusk, unlike Minecraft's light engine.
        int daylight = isDay() && canSeeSky(pos) ? 15 : 0;
        return Math.max(daylight, getBlockState(pos).getLightEmission(this, pos));
    }

    public int getMaxLocalRawBrightness(BlockPos pos) {
        return m_7146_(pos);
    }

    /** The overworld's lowest block. */
    public int getMinBuildHeight() {
        // This is the same in every dimension here, where Minecraft's Nether and End start at 0.
        return -64;
    }

    /** One above the highest block of the column that is not air. */
    public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored and any block that is not air counts, where some of
        // Minecraft's types skip blocks that do not block motion.
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    public BlockPos getHeightmapPos(net.minecraft.world.level.levelgen.Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /** A sound or particle cue at the spot; the stand-in plays none. */
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    private final net.minecraft.world.level.border.WorldBorder worldBorder = new net.minecraft.world.level.border.WorldBorder();

    public net.minecraft.world.level.border.WorldBorder getWorldBorder() {
        return worldBorder;
    }

    /** The overworld's build limit. */
    public int getMaxBuildHeight() {
        // This is also the same in every dimension, where Minecraft's Nether and End stop at 256.
        return 320;
    }

    /** The flat stand-in level has every chunk loaded. */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    public boolean noCollision(AABB box) {
        return noCollision(null, box);
    }

    /** No solid block takes up any of the box. */
    public boolean noCollision(Entity entity, AABB box) {
        // Any block whose isSolid is true fills its whole cell here, where Minecraft tests each
        // block's collision shape.
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Entities

    /** Adds the entity, unless a handler of the join event cancels it. */
    public boolean m_7967_(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** The entities in the level that are not removed, in the order they were added. */
    public List<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    /** The nearest player within the distance of the entity (any distance when it is negative), or null. */
    public Player getNearestPlayer(Entity entity, double distance) {
        return players().stream()
                .filter(p -> p != entity && (distance < 0 || p.distanceToSqr(entity) < distance * distance))
                .min(java.util.Comparator.comparingDouble(p -> p.distanceToSqr(entity)))
                .orElse(null);
    }

    public net.minecraft.core.RegistryAccess registryAccess() {
        return net.minecraft.core.RegistryAccess.BUILT_IN;
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return m_45933_(except, box);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getAllEntities().stream()
                .filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e))
                .toList();
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6249_(except, box, filter);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getAllEntities().stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e))
                .toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return m_6443_(type, box, filter);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return m_45976_(type, box);
    }

    public List<? extends Player> m_6907_() {
        return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    public List<? extends Player> players() {
        return m_6907_();
    }

    /** Played on the entity, standing in for its client copy; a removed entity is no longer tracked, so none gets it. */
    public void m_7605_(Entity entity, byte event) {
        if (!entity.isRemoved()) {
            entity.handleEntityEvent(event);
        }
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        m_7605_(entity, event);
    }

    /** Runs, once, the ticker each block entity's block gives for it; one removed meanwhile is skipped. */
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, pos, state, blockEntity);
            }
        }
    }

    /** Ticks every entity in the level once, a rider right after its vehicle, and drops the removed ones. */
    protected void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.tick();
                for (Entity passenger : entity.getPassengers()) {
                    passenger.rideTick();
                }
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    // Sounds, particles and explosions: recorded, not played

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume and pitch are not kept, and the sound is recorded even for the player whom
        // Minecraft's server would leave out.
        sounds.add(new PlayedSound(sound, new Vec3(x, y, z), source));
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, x, y, z, sound, source, volume, pitch);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    public void m_247517_(Player player, BlockPos pos, SoundEvent sound, SoundSource source) {
        playSound(player, pos, sound, source, 1.0F, 1.0F);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) {
        m_247517_(player, pos, sound, source);
    }

    /** A sound heard only on this side; recorded like the others. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new PlayedSound(sound, new Vec3(x, y, z), source));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
    }

    public List<PlayedSound> getPlayedSounds() {
        return sounds;
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // This is recorded on either side, whereas in Minecraft only the client level shows a
        // particle and on the server this call does nothing.
        particles.add(new AddedParticle(options, new Vec3(x, y, z), new Vec3(dx, dy, dz)));
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(options, x, y, z, dx, dy, dz);
    }

    public List<AddedParticle> getAddedParticles() {
        return particles;
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // The explosion is only recorded: no entity is hurt, no block is broken and the
        // interaction is ignored, unlike Minecraft, which runs the explosion.
        Explosion explosion = new Explosion(source, new Vec3(x, y, z), radius, fire);
        explosions.add(explosion);
        return explosion;
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, fire, interaction);
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, false, interaction);
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    /** A holder that knows its tags. */
    private record TaggedHolder<T>(T value, Set<TagKey<T>> tags) implements Holder<T> {
        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }
    }

    public record PlayedSound(SoundEvent sound, Vec3 position, SoundSource source) {
    }

    public record AddedParticle(ParticleOptions options, Vec3 position, Vec3 speed) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, BLOW
    }
}
