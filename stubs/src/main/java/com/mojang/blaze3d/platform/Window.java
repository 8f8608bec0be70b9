// Stand-in for Blaze3D's Window: its size and GUI scale, nothing on screen.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private double guiScale = 1.0;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    public double getGuiScale() {
        return this.guiScale;
    }

    /**
     * Worked out on each call here; Minecraft works it out in setGuiScale and keeps it.
     */
    public int getGuiScaledWidth() {
        int scaled = (int) (this.width / this.guiScale);
        return this.width / this.guiScale > scaled ? scaled + 1 : scaled;
    }

    public int getGuiScaledHeight() {
        int scaled = (int) (this.height / this.guiScale);
        return this.height / this.guiScale > scaled ? scaled + 1 : scaled;
    }
}
