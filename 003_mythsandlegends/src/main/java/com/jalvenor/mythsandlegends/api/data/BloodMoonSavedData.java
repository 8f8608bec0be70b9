/*
 * Keeps the world's blood moon schedule as saved data: whether one is active, the day of the last
 * one, and the day the next is due. get loads or creates the stored instance. initIfNeeded sets
 * the first date. isDue tells callers the date has come, and scheduleNext records it and picks the
 * next date. Each change calls setDirty so the data is written on save.
 */
package com.jalvenor.mythsandlegends.api.data;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.saveddata.SavedData;

public class BloodMoonSavedData extends SavedData {

    private static final String KEY = "mythsandlegends_blood_moon";
    private static final int BASE_INTERVAL = 20;
    private static final int VARIANCE = 10;

    private boolean isActive = false;
    private long lastBloodMoon = -1;
    /**
     * -1 means no date has been chosen yet; initIfNeeded and isDue both treat a negative value as
     * unscheduled.
     */
    private long nextBloodMoon = -1;

    public boolean isActive() {
        return isActive;
    }

    public long getLastBloodMoon() {
        return lastBloodMoon;
    }

    public long getNextBloodMoon() {
        return nextBloodMoon;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("IsActive", isActive);
        tag.putLong("LastBloodMoon", lastBloodMoon);
        tag.putLong("NextBloodMoon", nextBloodMoon);
        return tag;
    }

    public static BloodMoonSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
                new Factory<>(BloodMoonSavedData::new, BloodMoonSavedData::load),
                KEY
        );
    }

    public static BloodMoonSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        BloodMoonSavedData data = new BloodMoonSavedData();
        data.isActive = tag.getBoolean("IsActive");
        data.lastBloodMoon = tag.getLong("LastBloodMoon");
        data.nextBloodMoon = tag.getLong("NextBloodMoon");
        return data;
    }

    public void setActive(boolean active) {
        this.isActive = active;
        this.setDirty();
    }

    public void scheduleNext(long currentDay, RandomSource random) {
        this.lastBloodMoon = currentDay;
        // The gap is BASE_INTERVAL plus 0 to VARIANCE-1 extra days. From day 100, the next lands
        // on a day from 120 to 129.
        this.nextBloodMoon = currentDay + BASE_INTERVAL + random.nextInt(VARIANCE);
        this.setDirty();
    }

    public void initIfNeeded(long currentDay, RandomSource random) {
        // Acts only while nothing is scheduled, so once a date exists, repeated calls leave it
        // alone.
        if (this.nextBloodMoon < 0) {
            this.nextBloodMoon = currentDay + BASE_INTERVAL + random.nextInt(VARIANCE);
            this.setDirty();
        }
    }

    public boolean isDue(long currentDay) {
        return this.nextBloodMoon >= 0 && currentDay >= this.nextBloodMoon;
    }
}
