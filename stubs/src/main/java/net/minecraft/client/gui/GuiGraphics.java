// Stand-in for Minecraft's GuiGraphics: nothing is drawn; every blit and every text is recorded so it can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

/**
 * Records blits and text instead of drawing them, and leaves sprites, fills, lines and scissoring
 * as empty bodies, unlike Minecraft, which renders all of these.
 */
public class GuiGraphics {
    /** Every blit made through any GuiGraphics, in order (the mod makes a new one per draw). */
    public static final List<Blit> RECORDED_BLITS = new ArrayList<>();
    /** Every text drawn through any GuiGraphics, in order. */
    public static final List<String> RECORDED_TEXT = new ArrayList<>();
    /**
     * The pose is never applied, so recorded blits keep the raw x and y passed in.
     */
    private final com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();

    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return this.bufferSource;
    }

    public int guiWidth() {
        return this.minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return this.minecraft.getWindow().getGuiScaledHeight();
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        RECORDED_BLITS.add(new Blit(atlasLocation, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight));
    }

    /** Nothing is drawn: items and text are not recorded. */
    public void renderFakeItem(net.minecraft.world.item.ItemStack stack, int x, int y) {
    }

    /**
     * Color and shadow are ignored, and the given x comes back unchanged, whereas Minecraft
     * returns the x just past the drawn text.
     */
    public int drawString(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        RECORDED_TEXT.add(text.toString());
        return x;
    }

    public int drawString(Font font, net.minecraft.util.FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        RECORDED_TEXT.add(text);
        return x;
    }

    public int drawString(Font font, net.minecraft.network.chat.Component text, int x, int y, int color, boolean dropShadow) {
        RECORDED_TEXT.add(text.getString());
        return x;
    }

    public int drawString(Font font, net.minecraft.network.chat.Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public void drawCenteredString(Font font, net.minecraft.network.chat.Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /** Tooltips are text too. */
    public void renderTooltip(Font font, net.minecraft.network.chat.Component text, int mouseX, int mouseY) {
        RECORDED_TEXT.add(text.getString());
    }

    /** A 256 by 256 texture. */
    public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int width, int height) {
        blit(atlasLocation, x, y, uOffset, vOffset, width, height, 256, 256);
    }

    /**
     * The blit offset is dropped here, where Minecraft uses it as the depth.
     */
    public void blit(ResourceLocation atlasLocation, int x, int y, int blitOffset, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        blit(atlasLocation, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    /** Sprites and fills are not recorded. */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
    }

    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int uPosition, int vPosition, int x, int y, int uWidth, int vHeight) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void hLine(int minX, int maxX, int y, int color) {
    }

    public void vLine(int x, int minY, int maxY, int color) {
    }

    /**
     * No clipping happens, so blits and text outside the area are still recorded.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public com.mojang.blaze3d.vertex.PoseStack pose() {
        return pose;
    }

    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }
}
