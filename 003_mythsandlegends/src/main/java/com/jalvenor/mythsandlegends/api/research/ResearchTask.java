/*
 * Tracks one player's run of a research definition: a counter raised by tick or addProgress toward
 * requiredTime, plus the index of the last progress message returned, so that each message is
 * announced once. save and load round-trip this state through NBT.
 */
package com.jalvenor.mythsandlegends.api.research;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ResearchTask {

    private final ResearchDefinition definition;
    private final UUID player;

    private int progress;
    /**
     * -1 means no progress message has been returned yet.
     */
    private int lastProgressIndex = -1;

    private final int requiredTime;

    public ResearchTask(ResearchDefinition definition, UUID player, int requiredTime) {
        this.definition = definition;
        this.player = player;
        this.requiredTime = requiredTime;
    }

    public ResearchDefinition definition() {
        return definition;
    }

    public UUID player() {
        return player;
    }

    public int progress() {
        return progress;
    }

    public void tick() {
        progress++;
    }

    public boolean isFinished() {
        return progress >= requiredTime;
    }

    public float getProgress() {
        // This is the fraction of requiredTime that is done; for example, 30 of 120 gives 0.25.
        return (float) progress / (float) requiredTime;
    }

    @Nullable
    public String getNextProgressMessage() {
        List<ResearchProgressMessage> list =
                definition.messages().progress();

        float current = getProgress();

        // Returns at most one message per call. With thresholds 0.25 and 0.5 at progress 0.6, the
        // first call gives the 0.25 text and the next gives the 0.5 text. An entry not yet reached
        // does not stop the scan.
        for (int i = lastProgressIndex + 1; i < list.size(); i++) {
            ResearchProgressMessage stage = list.get(i);
            if (current >= stage.at()) {
                lastProgressIndex = i;
                return stage.text();
            }
        }
        return null;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("ResearchId", definition.id().toString());
        tag.putUUID("Player", player);
        tag.putInt("Progress", progress);
        tag.putInt("LastProgressMessage", lastProgressIndex);
        tag.putInt("RequiredTime", requiredTime);
        return tag;
    }

    @Nullable
    public static ResearchTask load(CompoundTag tag) {
        ResourceLocation id =
                ResourceLocation.parse(tag.getString("ResearchId"));

        ResearchDefinition definition = ResearchManager.get(id);
        // If the research is no longer registered after a reload, the saved task is dropped.
        if (definition == null) return null;

        ResearchTask task = new ResearchTask(
                definition,
                tag.getUUID("Player"),
                tag.getInt("RequiredTime")
        );
        task.progress = tag.getInt("Progress");
        task.lastProgressIndex = tag.getInt("LastProgressMessage");
        return task;
    }

    public String getCurrentProgressMessage() {
        float current = getProgress();
        String message = definition.messages().start();
        // The last entry in list order whose threshold has been reached wins, falling back to the
        // start message.
        for (ResearchProgressMessage progress :
                definition.messages().progress()) {

            if (current >= progress.at()) {
                message = progress.text();
            }
        }

        return message;
    }

    public void addProgress(int amount) {
        // Progress is clamped; with requiredTime 100, 90 + 20 gives 100, and removeProgress
        // likewise stops at 0.
        this.progress = Math.min(this.progress + amount, this.requiredTime);
    }

    public void removeProgress(int amount) {
        this.progress = Math.max(this.progress - amount, 0);
    }

    public int getRequiredTime() {
        return requiredTime;
    }

}
