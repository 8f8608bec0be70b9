// Stand-in for Minecraft's Options: the client's settings, only the members this mod calls.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyUp = new KeyMapping();
    public final KeyMapping keyDown = new KeyMapping();
    public final KeyMapping keyLeft = new KeyMapping();
    public final KeyMapping keyRight = new KeyMapping();
    /** The key mappings the player can bind and press (mods add theirs when the loader asks). */
    public KeyMapping[] keyMappings = new KeyMapping[0];
    /**
     * Always first person, with no setter, unlike Minecraft.
     */
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
    }

    public CameraType getCameraType() {
        return this.cameraType;
    }
}
