// Stand-in for Minecraft's Options: the client's settings, only the members this mod calls.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    private final CameraType cameraType = CameraType.FIRST_PERSON;

    public Options() {
    }

    public CameraType getCameraType() {
        return this.cameraType;
    }
}
