// Stand-in for Minecraft's Options: the client's settings (none are read by this mod yet).
package net.minecraft.client;

public class Options {
    public Options() {
    }
}
