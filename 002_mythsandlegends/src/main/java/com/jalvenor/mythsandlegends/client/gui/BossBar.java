/*
 * Describes the layout of a custom boss health bar: a fill texture, a frame overlay, and pixel
 * sizes and offsets for each. Two static maps serve as shared registries, one from colour names to
 * fill textures and one from boss names to bars. Both are filled once in the static initializer.
 * Colours go in first because each bar looks up its fill by colour name. Fields are final, and
 * increment is worked out at construction as the vertical step between stacked bars.
 */
package com.jalvenor.mythsandlegends.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class BossBar {
    private final ResourceLocation barColor;
    private final ResourceLocation barOverlay;
    private final int barHealthWidth;
    private final int barHealthHeight;
    private final int barHealthOffsetX;
    private final int barHealthPosY;
    private final int barOverlayWidth;
    private final int barOverlayHeight;
    private final int barOverlayPosY;
    private final int increment;
    /**
     * Keys are boss names spelled exactly as in the static block, so any other text gets null from
     * the map. The maps are public and mutable, so other code can add entries.
     */
    public static Map<String, BossBar> bossBarMap = new HashMap<>();
    public static Map<String, ResourceLocation> bossBarColors = new HashMap<>();

    /**
     * The parameter barOverlayWith supplies the overlay width.
     */
    public BossBar(ResourceLocation barColor, ResourceLocation barOverlay, int barHealthWidth, int barHealthHeight, int barHealthOffsetX, int barHealthPosY, int barOverlayWith, int barOverlayHeight, int barOverlayPosY) {
        this.barColor = barColor;
        this.barOverlay = barOverlay;
        this.barHealthWidth = barHealthWidth; // Width of health bar
        this.barHealthHeight = barHealthHeight; // Height of health bar
        this.barHealthOffsetX = barHealthOffsetX;
        this.barHealthPosY = barHealthPosY;
        this.barOverlayWidth = barOverlayWith; // total width health bar
        this.barOverlayHeight = barOverlayHeight;
        this.barOverlayPosY = barOverlayPosY;
        // For the registered bars the overlay y is 1, so the step is 64 + 1 = 65. An overlay at y
        // 0 would step 64 + 2 = 66.
        this.increment = barOverlayPosY == 0 ? barOverlayHeight + 2 : barOverlayHeight + 1; // Space between each bossbar
    }

    public ResourceLocation getBarColor() {
        return barColor;
    }

    public ResourceLocation getBarOverlay() {
        return barOverlay;
    }

    public int getBarHealthWidth() {
        return barHealthWidth;
    }

    public int getBarHealthHeight() {
        return barHealthHeight;
    }

    public int getBarHealthOffsetX() {
        return barHealthOffsetX;
    }

    public int getBarHealthPosY() {
        return barHealthPosY;
    }

    public int getBarOverlayWidth() {
        return barOverlayWidth;
    }

    public int getBarOverlayHeight() {
        return barOverlayHeight;
    }

    public int getBarOverlayPosY() {
        return barOverlayPosY;
    }

    public int getIncrement() {
        return increment;
    }

    static {
        bossBarColors.put("red", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/red_progress.png"));
        bossBarColors.put("yellow", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/yellow_progress.png"));
        bossBarColors.put("blue", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/blue_progress.png"));
        bossBarColors.put("purple", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/purple_progress.png"));

        // Gives a 177 by 5 fill at x offset 0 and y 21, drawn with a 241 by 64 overlay at y 1.
        bossBarMap.put("The Black Charro", new BossBar(bossBarColors.get("red"), ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/the_black_charro.png"),177,5,0,21,241,64,1));
        // Uses the same layout and red fill as the Black Charro bar; only the overlay texture
        // differs.
        bossBarMap.put("Warborn Aegis", new BossBar(bossBarColors.get("red"), ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/warborn_aegis.png"),177,5,0,21,241,64,1));
    }
}
