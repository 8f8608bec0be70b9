/*
 * Holds layout data for custom boss health bars: a fill texture, an overlay texture, and the pixel
 * sizes and offsets that go with them. A static initializer first fills a table of five named fill
 * textures. It then registers three bosses in a map keyed by entity translation key, picking each
 * boss's fill from that table by colour name. Each instance is immutable, but both maps are
 * public, static and mutable.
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
    private final int barHealthPosY; // VERTICAL POSITION OFFSET
    private final int barOverlayWidth;
    private final int barOverlayHeight;
    private final int barOverlayPosY;
    private final int increment;



    /**
     * Keyed by entity translation-key strings; a lookup for any other key gets null from the
     * HashMap, so callers must cope with entities that have no entry.
     */
    public static Map<String, BossBar> bossBarMap = new HashMap<>();
    /**
     * Maps a colour name to its fill texture; the boss entries below look up their fill here by
     * name.
     */
    public static Map<String, ResourceLocation> bossBarColors = new HashMap<>();

    static {  // Default color textures for bossbar progress. These are what fill the bar based on entity's health

        bossBarColors.put("red", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/red_progress.png"));

        bossBarColors.put("yellow", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/yellow_progress.png"));

        bossBarColors.put("blue", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/blue_progress.png"));

        bossBarColors.put("purple", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/purple_progress.png"));

        bossBarColors.put("white", ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/white_progress.png"));

        // In order, the integer arguments are health width, health height, health X offset, health
        // Y position, overlay width, overlay height and overlay Y position.
        bossBarMap.put("entity.mythsandlegends.black_charro",
                new BossBar(bossBarColors.get("red"),
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/the_black_charro.png"),
                177, 5, 0, 21, 241, 64, 1));


        // Uses a wider 188-pixel fill shifted 5 pixels right, a 217 by 43 overlay and a health Y
        // position of 20.
        bossBarMap.put("entity.mythsandlegends.cogwork_construct",
                new BossBar(bossBarColors.get("yellow"),
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/cogwork_construct.png"),
                188, 5, 5, 20, 217, 43, 1));

        // Has the same dimensions as the black charro entry; only the overlay texture differs.
        bossBarMap.put("entity.mythsandlegends.warborn_aegis",
                new BossBar(bossBarColors.get("red"),
                ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/warborn_aegis.png"),
                177, 5, 0, 21, 241, 64, 1));

    }


    public BossBar(ResourceLocation barColor, ResourceLocation barOverlay, int barHealthWidth, int barHealthHeight, int barHealthOffsetX, int barHealthPosY, int barOverlayWidth, int barOverlayHeight, int barOverlayPosY) {
        this.barColor = barColor;
        this.barOverlay = barOverlay;
        this.barHealthWidth = barHealthWidth;
        this.barHealthHeight = barHealthHeight;
        this.barHealthOffsetX = barHealthOffsetX;
        this.barHealthPosY = barHealthPosY;
        this.barOverlayWidth = barOverlayWidth;
        this.barOverlayHeight = barOverlayHeight;
        this.barOverlayPosY = barOverlayPosY;
        // The step is the overlay height plus 2 when the overlay Y position is zero, and plus 1
        // otherwise. With the Y position of 1 registered above, height 64 gives 65 and height 43
        // gives 44.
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
