// Stand-in for Minecraft's DeltaTracker: only the members this mod calls.
package net.minecraft.client;

/** How far the client is between two game ticks. */
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
