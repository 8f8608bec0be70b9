/*
 * Describes how to draw one boss health bar: the textures for the fill colour and the overlay
 * frame, plus pixel sizes and offsets read through getters. Instances never change after
 * construction. The static bossBarMap, filled at class load, maps a boss's display name to its
 * bar. bossBarColors maps colour names to the fill textures used to build those entries.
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
     * Lookups use the exact display name; any name without an entry, such as a different spelling,
     * gets null from get, which callers must handle.
     */
    public static Map<String, BossBar> bossBarMap = new HashMap<>();
    public static Map<String, ResourceLocation> bossBarColors = new HashMap<>();

    static {
        // This colour entry must be added first because the Black Charro entry below reads it;
        // swapping the two lines would store a null fill texture.
        bossBarColors.put("red", new ResourceLocation("mythsandlegends", "textures/gui/sprites/bar/red_progress.png"));

        // The arguments in order: a fill of 177 by 5 pixels, no x offset, the fill at y 21, an
        // overlay of 241 by 64, and the overlay at y 1.
        bossBarMap.put("The Black Charro", new BossBar(bossBarColors.get("red"), new ResourceLocation("mythsandlegends", "textures/gui/sprites/bossbar/the_black_charro.png"),
                177, 5, 0, 21, 241, 64, 1));
    }

    public BossBar(ResourceLocation barColor, ResourceLocation barOverlay,
                   int barHealthWidth, int barHealthHeight, int barHealthOffsetX, int barHealthPosY,
                   int barOverlayWith, int barOverlayHeight, int barOverlayPosY) {
        this.barColor = barColor;
        this.barOverlay = barOverlay;
        this.barHealthWidth = barHealthWidth;
        this.barHealthHeight = barHealthHeight;
        this.barHealthOffsetX = barHealthOffsetX;
        this.barHealthPosY = barHealthPosY;
        this.barOverlayWidth = barOverlayWith;
        this.barOverlayHeight = barOverlayHeight;
        this.barOverlayPosY = barOverlayPosY;
        // The spacing is the overlay height plus 2 when the overlay y is 0, otherwise plus 1; for
        // the Black Charro, 64 + 1 gives 65, while a y of 0 would give 66.
        this.increment = barOverlayPosY == 0 ? barOverlayHeight + 2 : barOverlayHeight + 1;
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
}
