// Stand-in for Minecraft's ProfilerFiller: only the members this mod calls.
package net.minecraft.util.profiling;

/** Marks sections of a tick for the profiler; the stand-in does not profile, so both are no-ops. */
public class ProfilerFiller {
    public void push(String name) {
    }

    public void pop() {
    }
}
