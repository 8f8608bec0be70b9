/*
 * Counts consecutive hits on one target, with the time of the last hit. Each addStack with the
 * same UUID adds one stack, and a different UUID restarts the count. The state saves to and loads
 * from NBT.
 */
package com.jalvenor.mythsandlegends.api.data;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

public class AbilityData implements INBTSerializable<CompoundTag> {
    private int stacks = 0;
    private UUID target = null;
    private long lastHit = 0;

    public void addStack(UUID target, long gameTime) {
        // Switching targets drops the old count, as does the first hit after reset. Hits on A, A,
        // then B give stacks 1, 2, then 1 for B.
        if (this.target == null || !this.target.equals(target)) {
            this.stacks = 0;
        }

        this.target = target;
        this.stacks += 1;
        this.lastHit = gameTime;
    }

    public void reset() {
        this.stacks = 0;
        this.target = null;
        this.lastHit = 0;
    }

    public int getStacks() {
        return stacks;
    }

    public UUID getTarget() {
        return target;
    }
    public long getLastHitTime() {
        return lastHit;
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Stacks", stacks);
        tag.putLong("LastHitTime", lastHit);
        // The target is written only when one is set; deserializeNBT checks hasUUID before reading
        // it back.
        if (target != null) tag.putUUID("Target", target);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        stacks = nbt.getInt("Stacks");
        lastHit = nbt.getLong("LastHitTime");
        if (nbt.hasUUID("Target")) {
            target = nbt.getUUID("Target");
        }
    }
}
