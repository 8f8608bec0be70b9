package com.jalvenor.mythsandlegends.api.data;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Level-wide state for the single Chronicler: whether its structure exists, whether it lives, and
 * what to restore on respawn.
 */
public class ChroniclerSavedData extends SavedData {

    private boolean structureGenerated;
    private boolean chroniclerAlive;
    // Rank and experience persisted on death so they can be restored on respawn.
    private int savedRank = 1;
    private int savedExperience = 0;
    // Game tick at which the Chronicler may next respawn.
    private long respawnEligibleAtTick = 0L;

    private BlockPos bedPos;

    // The ChroniclerSpawner's state: whether it runs, the house it located, and the Chronicler it
    // spawned and where that one was last seen.
    private boolean activated;
    private BlockPos structurePos;
    private UUID chroniclerUUID;
    private BlockPos lastKnownPos;

    /** 1 Minecraft day = 20 min = 1200 s = 24 000 ticks; 72 000 = 3 days. */
    private static final long RESPAWN_DELAY_TICKS = 72_000L;

    public static SavedData.Factory<ChroniclerSavedData> factory() {
        return new SavedData.Factory<>(ChroniclerSavedData::new, ChroniclerSavedData::load);
    }

    public static ChroniclerSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(factory(), "chronicler_data");
    }

    public boolean isStructureGenerated() { return structureGenerated; }
    public boolean canRespawn(long currentTick) {
        // All three must hold: structure placed, no living Chronicler, and the death delay
        // elapsed. Initial tick 0 means no wait before the first death.
        return structureGenerated && canSpawn(currentTick);
    }
    @Nullable
    public BlockPos getBedPos() { return bedPos; }

    /**
     * The bed position is stored with the structure flag and is null until this is called.
     */
    public void markStructureGenerated(BlockPos bedPos) {
        this.structureGenerated = true;
        this.bedPos = bedPos;
        setDirty();
    }

    public void markSpawned() {
        this.chroniclerAlive = true;
        setDirty();
    }

    /**
     * Records the Chronicler's death state so it can be restored on respawn.
     * Sets the 3-day respawn delay from {@code currentTick}.
     */
    public void onChroniclerDeath(int rank, int experience, long currentTick) {
        this.chroniclerAlive = false;
        this.savedRank = rank;
        this.savedExperience = experience;
        // E.g. death at tick 10 000 allows respawn from tick 82 000.
        this.respawnEligibleAtTick = currentTick + RESPAWN_DELAY_TICKS;
        setDirty();
    }

    public boolean isActivated() { return activated; }
    public boolean isStructureLocated() { return structurePos != null; }
    public boolean isChroniclerAlive() { return chroniclerAlive; }
    @Nullable
    public BlockPos getStructurePos() { return structurePos; }
    @Nullable
    public UUID getChroniclerUUID() { return chroniclerUUID; }
    @Nullable
    public BlockPos getLastKnownPos() { return lastKnownPos; }

    /** No Chronicler lives and the death delay has elapsed. */
    public boolean canSpawn(long currentTick) {
        return !chroniclerAlive && currentTick >= respawnEligibleAtTick;
    }

    /** The located house's center and the bed inside it, which may be null. */
    public void markStructureLocated(BlockPos structurePos, @Nullable BlockPos bedPos) {
        this.structurePos = structurePos;
        this.bedPos = bedPos;
        setDirty();
    }

    public void markSpawned(UUID chroniclerUUID) {
        this.chroniclerUUID = chroniclerUUID;
        markSpawned();
    }

    public void updateLastKnownPos(BlockPos pos) {
        this.lastKnownPos = pos;
        setDirty();
    }

    /** The spawned Chronicler can't be found any more: a new one may spawn from this tick. */
    public void markLost(long currentTick) {
        this.chroniclerAlive = false;
        this.chroniclerUUID = null;
        this.respawnEligibleAtTick = currentTick;
        setDirty();
    }

    /** Rank persisted from the last Chronicler death. */
    public int getSavedRank() { return savedRank; }

    /** Experience persisted from the last Chronicler death. */
    public int getSavedExperience() { return savedExperience; }

    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("StructureGenerated", structureGenerated);
        tag.putBoolean("ChroniclerAlive", chroniclerAlive);
        tag.putInt("SavedRank", savedRank);
        tag.putInt("SavedExperience", savedExperience);
        tag.putLong("RespawnEligibleAtTick", respawnEligibleAtTick);
        if (bedPos != null) tag.put("BedPos", NbtUtils.writeBlockPos(bedPos));
        tag.putBoolean("Activated", activated);
        if (structurePos != null) tag.put("StructurePos", NbtUtils.writeBlockPos(structurePos));
        if (chroniclerUUID != null) tag.putUUID("ChroniclerUUID", chroniclerUUID);
        if (lastKnownPos != null) tag.put("LastKnownPos", NbtUtils.writeBlockPos(lastKnownPos));
        return tag;
    }

    public static ChroniclerSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        ChroniclerSavedData data = new ChroniclerSavedData();
        data.structureGenerated  = tag.getBoolean("StructureGenerated");
        data.chroniclerAlive     = tag.getBoolean("ChroniclerAlive");
        // Rank defaults to 1 when the key is absent, matching the field default; a plain getInt
        // would give 0.
        data.savedRank           = tag.contains("SavedRank") ? tag.getInt("SavedRank") : 1;
        data.savedExperience     = tag.getInt("SavedExperience");
        data.respawnEligibleAtTick = tag.getLong("RespawnEligibleAtTick");
        if (tag.contains("BedPos")) {
            // An unreadable position falls back to null, same as having no bed.
            data.bedPos = NbtUtils.readBlockPos(tag, "BedPos").orElse(null);
        }
        data.activated = tag.getBoolean("Activated");
        data.structurePos = NbtUtils.readBlockPos(tag, "StructurePos").orElse(null);
        data.chroniclerUUID = tag.hasUUID("ChroniclerUUID") ? tag.getUUID("ChroniclerUUID") : null;
        data.lastKnownPos = NbtUtils.readBlockPos(tag, "LastKnownPos").orElse(null);
        return data;
    }
}
