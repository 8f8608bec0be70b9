// Stand-in for Minecraft's ChatFormatting: only the members this mod calls.
package net.minecraft;

public enum ChatFormatting {
    GRAY, BLUE, DARK_PURPLE, GREEN, RED, GOLD
}
