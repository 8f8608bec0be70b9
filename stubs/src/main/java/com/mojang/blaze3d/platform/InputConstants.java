// Stand-in for Blaze3D's InputConstants: only the members this mod calls. A key is its GLFW key code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_R = 82;

    /** The key a press reports (keyboard keys are known by key code; the scan code only stands for unknown keys). */
    public static Key getKey(int keyCode, int scanCode) {
        // The scan code is always ignored; Minecraft's method keys by scan code when the key code
        // is -1.
        return new Key(keyCode);
    }

    public record Key(int getValue) {
    }
}
