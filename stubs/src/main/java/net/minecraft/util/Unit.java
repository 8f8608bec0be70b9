// Stand-in for Minecraft's Unit: only the members this mod calls.
package net.minecraft.util;

/** A value that says only "present", for memories that are a flag. */
public enum Unit {
    INSTANCE
}
