// Stand-in for Minecraft's Options: the client's settings, only the members this mod calls.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyUp = new KeyMapping();
    public final KeyMapping keyDown = new KeyMapping();
    public final KeyMapping keyLeft = new KeyMapping();
    public final KeyMapping keyRight = new KeyMapping();
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
    }

    public CameraType getCameraType() {
        return this.cameraType;
    }
}
