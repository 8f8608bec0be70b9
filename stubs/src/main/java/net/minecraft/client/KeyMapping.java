// Stand-in for Minecraft's KeyMapping: only the members this mod calls. It keeps whether it is held, its key and
// the presses not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private boolean isDown;
    private String name;
    private InputConstants.Key key = new InputConstants.Key(-1);
    private String category;
    private int clickCount;

    public KeyMapping() {
    }

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
        this.category = category;
    }

    /** A key press, as the keyboard handler reports it: each key mapping in the options bound to that key counts a click. */
    public static void click(InputConstants.Key key) {
        // Only mappings listed in options count a click.
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            if (mapping.key.equals(key)) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * The scan code is ignored. Minecraft compares it when the key code is unknown.
     */
    public boolean matches(int keyCode, int scanCode) {
        return key.getValue() == keyCode;
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public boolean isDown() {
        return isDown;
    }
}
