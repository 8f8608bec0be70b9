// Stand-in for Minecraft's KeyMapping: only the members this mod calls. It keeps whether it is held.
package net.minecraft.client;

public class KeyMapping {
    private boolean isDown;

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public boolean isDown() {
        return isDown;
    }
}
