/*
 * Builds and renders one node of a research tree screen. The constructor picks a frame style from
 * the node's category, clips the title, wraps an optional translated description, and derives a
 * pixel width from these. The screen then uses drawConnectivity for lines to parent nodes, draw
 * for the resting frame and icon, isMouseOver for hit testing, and drawHover for the expanded
 * title bar with state lines. Completion is read from ClientResearchData on every query, so each
 * frame shows the client's current research state. Positions are fixed at construction and offset
 * by the tx/ty translation passed to each draw call, while parents are attached later through
 * addParent.
 */
package com.jalvenor.mythsandlegends.client.gui.screen.research;

import com.mojang.blaze3d.systems.RenderSystem;
import com.jalvenor.mythsandlegends.api.data.ClientResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.StringSplitter;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/** A single node in the research tree: the frame sprite, the item icon, the title and the hover box. */
@OnlyIn(Dist.CLIENT)
public class ResearchWidget {
    /**
     * The title box sprite is stretched behind the hover info lines. The two box sprites below
     * supply the left and right halves of the hover bar.
     */
    private static final ResourceLocation TITLE_BOX_SPRITE = ResourceLocation.withDefaultNamespace("advancements/title_box");
    private static final ResourceLocation BOX_OBTAINED     = ResourceLocation.withDefaultNamespace("advancements/box_obtained");
    private static final ResourceLocation BOX_UNOBTAINED   = ResourceLocation.withDefaultNamespace("advancements/box_unobtained");
    private static final ResourceLocation TASK_OBTAINED      = ResourceLocation.withDefaultNamespace("advancements/task_frame_obtained");
    private static final ResourceLocation TASK_UNOBTAINED    = ResourceLocation.withDefaultNamespace("advancements/task_frame_unobtained");
    private static final ResourceLocation GOAL_OBTAINED      = ResourceLocation.withDefaultNamespace("advancements/goal_frame_obtained");
    private static final ResourceLocation GOAL_UNOBTAINED    = ResourceLocation.withDefaultNamespace("advancements/goal_frame_unobtained");
    private static final ResourceLocation CHALLENGE_OBTAINED   = ResourceLocation.withDefaultNamespace("advancements/challenge_frame_obtained");
    private static final ResourceLocation CHALLENGE_UNOBTAINED = ResourceLocation.withDefaultNamespace("advancements/challenge_frame_unobtained");

    /** Frame types, each with the colour used for the description text. Challenge is used by COMBAT nodes. */
    private enum Frame {
        /**
         * Only CHALLENGE changes the description colour; TASK and GOAL both give green. The
         * constructor applies this colour to the description.
         */
        TASK(ChatFormatting.GREEN), GOAL(ChatFormatting.GREEN), CHALLENGE(ChatFormatting.DARK_PURPLE);
        final ChatFormatting color;
        Frame(ChatFormatting color) { this.color = color; }
    }

    /**
     * SIZE is the side of the frame sprite and the height of the hover bar in pixels. Hit testing
     * and connection lines use the literal 26 and its half, 13, rather than this constant.
     */
    public static final int SIZE = 26;

    /** Virtual and node-less widgets use the goal frame; otherwise the frame follows the node's category. */
    private static Frame frameOf(@Nullable ResearchNodeInfo node, boolean virtual) {
        // The virtual check comes first, so a virtual widget that still has a node gets GOAL
        // regardless of its category.
        if (virtual || node == null) return Frame.GOAL;
        // The default arm covers every category not listed here.
        return switch (node.category()) {
            case COMBAT -> Frame.CHALLENGE;
            case BREWING, REDSTONE -> Frame.GOAL;
            default -> Frame.TASK;
        };
    }

    /** Null when the widget has no research node behind it. */
    @Nullable private final ResearchNodeInfo node;
    private final ItemStack icon;
    private final boolean virtual;
    private final Frame frame;
    private final FormattedCharSequence title;
    private final List<FormattedCharSequence> description;
    private final int width;
    private final Minecraft minecraft;

    /**
     * These are the widgets this one draws connection lines to. addParent keeps out null, the
     * widget itself and repeats.
     */
    private final List<ResearchWidget> parents = new ArrayList<>();

    /**
     * Position relative to the tree origin; every draw and hit-test method adds the tx/ty
     * translation to it.
     */
    private final int x, y;

    public ResearchWidget(@Nullable ResearchNodeInfo node, ItemStack icon, Component title, boolean virtual, int x, int y) {
        this.minecraft = Minecraft.getInstance();
        this.node = node;
        this.icon = icon;
        this.virtual = virtual;
        this.frame = frameOf(node, virtual);

        this.x = x;
        this.y = y;

        // The title is cut to at most 163 pixels before being put into visual order, so a long
        // name never widens the widget past that.
        this.title = Language.getInstance().getVisualOrder(this.minecraft.font.substrByWidth(title, 163));

        int aux = 0;

        // Allows 29 pixels before the title for the icon and margin; aux is zero, so a 60-pixel
        // title gives a baseWidth of 89.
        int baseWidth = 29 + minecraft.font.width(this.title) + aux; // icon + margin + title + progress width

        Component desc = descriptionOf(node);
        if (desc == null) {
            this.description = List.of();
        } else {
            // Works on a copy of the description and sets the frame colour on it, so CHALLENGE
            // nodes get a different colour from the rest.
            Component styled = ComponentUtils.mergeStyles(desc.copy(), Style.EMPTY.withColor(this.frame.color));
            // Wrapping aims at baseWidth so the description lines come out about as wide as the
            // title row.
            this.description = Language.getInstance().getVisualOrder(findOptimalLines(styled, baseWidth));
        }

        int width = baseWidth;

        // The width grows to the widest description line; with no description it stays at
        // baseWidth.
        for(FormattedCharSequence formattedcharsequence : this.description) {
            width = Math.max(width, this.minecraft.font.width(formattedcharsequence));
        }

        // Adds 3 and 5 pixels of padding; for example, a baseWidth of 89 with a widest line of 95
        // gives 103.
        this.width = width + 3 + 5;
    }

    /** The description lives in lang under the name `research.<namespace>.<path with slashes as dots>.description`.
     *  Returns null if there's no translation. */
    @Nullable
    private static Component descriptionOf(@Nullable ResearchNodeInfo node) {
        if (node == null) return null;
        // For an id ns:a/b the key becomes research.ns.a.b.description; slashes turn into dots so
        // nested paths still form a flat lang key.
        String key = "research." + node.id().getNamespace() + "." + node.id().getPath().replace('/', '.') + ".description";
        // Checking has() first means a missing translation yields no description rather than
        // showing the raw key.
        return Language.getInstance().has(key) ? Component.translatable(key) : null;
    }

    private static float getMaxWidth(StringSplitter splitter, List<FormattedText> text) {
        // Returns the widest wrapped line in pixels, or 0 for an empty list.
        return (float)text.stream().mapToDouble(splitter::stringWidth).max().orElse(0.0D);
    }

    /** Width offsets tried in order when wrapping the description. */
    private static final int[] TEST_SPLIT_OFFSETS = new int[]{0, 10, -10, 25, -25};

    /**
     * Tries wrap widths maxWidth, maxWidth-10, maxWidth+10, maxWidth-25 and maxWidth+25 in that
     * order. It returns the first wrap whose widest line lies within 10 pixels of maxWidth, and
     * otherwise the closest one. For example, with maxWidth 89: wrapping at 89 gives a widest line
     * of 70 (off by 19), at 79 gives 78 (off by 11), and at 99 gives 97 (off by 8), so that last
     * wrap is returned. The first try always sets best, since any finite difference is below
     * Float.MAX_VALUE.
     */
    private List<FormattedText> findOptimalLines(Component component, int maxWidth) {
        StringSplitter stringsplitter = this.minecraft.font.getSplitter();
        List<FormattedText> best = null;
        float bestSize = Float.MAX_VALUE;

        for(int testOffset : TEST_SPLIT_OFFSETS) {
            List<FormattedText> wrapped = stringsplitter.splitLines(component, maxWidth - testOffset, Style.EMPTY);
            float wrappedSize = Math.abs(getMaxWidth(stringsplitter, wrapped) - (float)maxWidth);
            if (wrappedSize <= 10.0F) {
                return wrapped;
            }

            if (wrappedSize < bestSize) {
                bestSize = wrappedSize;
                best = wrapped;
            }
        }

        return Objects.requireNonNull(best);
    }

    public int getX() { return this.x; }
    public int getY() { return this.y; }
    public int getWidth() { return this.width; }
    public ItemStack getIcon() { return this.icon; }
    /**
     * The class does not override equals, so contains() compares by identity. Parents keep the
     * order in which they were added, which is the order their lines are drawn.
     */
    public void addParent(ResearchWidget parent) {
        if (parent != null && parent != this && !this.parents.contains(parent)) {
            this.parents.add(parent);
        }
    }

    /**
     * A non-virtual widget with no node is never completed; otherwise the answer comes fresh from
     * ClientResearchData on each call.
     */
    public boolean isCompleted() {
        // Virtual widgets always count as completed.
        return this.virtual || (this.node != null && ClientResearchData.isCompleted(this.node.id()));
    }
    /**
     * The result is only ever 1 or 0, depending on completion.
     */
    private float progress() { return isCompleted() ? 1.0F : 0.0F; }
    @Nullable private Component progressText() { return null; }

    /**
     * Chooses the obtained or unobtained variant of this widget's frame style.
     */
    private ResourceLocation frameSprite(boolean obtained) {
        return switch (this.frame) {
            case TASK -> obtained ? TASK_OBTAINED : TASK_UNOBTAINED;
            case GOAL -> obtained ? GOAL_OBTAINED : GOAL_UNOBTAINED;
            case CHALLENGE -> obtained ? CHALLENGE_OBTAINED : CHALLENGE_UNOBTAINED;
        };
    }

    private List<Component> infoLines() {
        List<Component> lines = new ArrayList<>();
        if ( this.virtual || this.node == null) return lines; // virtual widgets have no state details
        // Completion is checked before the state, so a completed node shows green whatever its
        // state is; LOCKED shows red and any other state shows gold.
        ClientResearchData.State state = ClientResearchData.stateOf(this.node);
        ChatFormatting stateColor = isCompleted() ? ChatFormatting.GREEN : state == ClientResearchData.State.LOCKED ? ChatFormatting.RED : ChatFormatting.GOLD;
        Component is_repeatable = this.node.repeatable() ? Component.translatable("research.mythsandlegends.state.repeatable.yes") : Component.translatable("research.mythsandlegends.state.repeatable.no");
        // The state line's key comes from the enum name, e.g. LOCKED gives
        // research.mythsandlegends.state.locked. Locale.ROOT keeps the lower-casing independent of
        // the user's locale.
        lines.add(Component.translatable("research.mythsandlegends.state." + state.name().toLowerCase(Locale.ROOT)).withStyle(stateColor));
        lines.add(Component.translatable("research.mythsandlegends.state.is_repeatable").append(" ").append(is_repeatable).withStyle(ChatFormatting.GRAY));
        // The rank line only appears for a positive rank.
        if (this.node.rank() > 0) lines.add(Component.translatable("research.mythsandlegends.state.required_rank").append(" ").append(String.valueOf(this.node.rank())).withStyle(ChatFormatting.GRAY));
        return lines;
    }

    /**
     * Draws an elbow to each parent: across from the parent's centre to 4 pixels past its right
     * edge, down or up to the child's row, then across to the child's centre. The shadow pass has
     * to be drawn before the normal pass for it to sit behind.
     */
    public void drawConnectivity(GuiGraphics graphics, int tx, int ty, boolean shadow) {
        for (ResearchWidget parent : this.parents) {
            // Here 13 is half of the 26-pixel frame; for example, a parent at x 0 with tx 0 has
            // its centre at 13 and its turn column at 30.
            int parentCenterX   = tx + parent.x + 13;
            int parentRightX    = tx + parent.x + 26 + 4;
            int parentCenterY   = ty + parent.y + 13;
            int childCenterX    = tx + this.x + 13;
            int childCenterY    = ty + this.y + 13;
            // In the shadow pass every line uses one colour. Otherwise the colour depends on
            // whether the parent is completed, not the child.
            int color           = shadow ? -16777216 : parent.isCompleted() ? -1 : -8355712;
            if (shadow) {
                // Shadow pass: thicker lines drawn behind the normal ones.
                graphics.hLine(parentRightX, parentCenterX, parentCenterY - 1, color);
                graphics.hLine(parentRightX + 1, parentCenterX, parentCenterY, color);
                graphics.hLine(parentRightX, parentCenterX, parentCenterY + 1, color);
                graphics.hLine(childCenterX, parentRightX - 1, childCenterY - 1, color);
                graphics.hLine(childCenterX, parentRightX - 1, childCenterY, color);
                graphics.hLine(childCenterX, parentRightX - 1, childCenterY + 1, color);
                // The two vertical shadow lines flank the normal line's column, so together they
                // form a three-pixel-wide stroke.
                graphics.vLine(parentRightX - 1, childCenterY, parentCenterY, color);
                graphics.vLine(parentRightX + 1, childCenterY, parentCenterY, color);
            } else {
                graphics.hLine(parentRightX, parentCenterX, parentCenterY, color);
                graphics.hLine(childCenterX, parentRightX, childCenterY, color);
                graphics.vLine(parentRightX, childCenterY, parentCenterY, color);
            }
        }
    }

    /** The frame and the icon at rest. The title box only appears on hover. */
    public void draw(GuiGraphics gui, int tx, int ty) {
        // The frame sits 3 pixels right of x, and the 16-pixel icon is inset at 8,5 so that it is
        // centred within the frame.
        gui.blitSprite(frameSprite(isCompleted()), tx + this.x + 3, ty + this.y, SIZE, SIZE);
        gui.renderFakeItem(this.icon, tx + this.x + 8, ty + this.y + 5);
    }

    public boolean isMouseOver(int tx, int ty, int mouseX, int mouseY) {
        int left = tx + this.x;
        int right = left + 26;
        int top = ty + this.y;
        int bottom = top + 26;
        // All four bounds are inclusive, so the hit area covers 27 positions on each axis starting
        // at x, y.
        return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
    }

    /**
     * canvasX is added to the widget position before comparing with fbWidth to decide whether the
     * box flips to the left. The up flag compares the node's position against the constant 113 and
     * the info lines' height; when it is set, the title box grows upward from the bar.
     */
    public void drawHover(GuiGraphics gui, int tx, int ty, int canvasX, int fbWidth) {
        Font font = this.minecraft.font;

        // Info lines: state + requirement text. They live in the box we paint ourselves, not in the vanilla tooltip.
        List<FormattedCharSequence> infoLines = new ArrayList<>();
        for (Component c : infoLines()) {
            infoLines.add(c.getVisualOrderText());
        }

        // Only the title and info lines set the hover width here; the description is not measured.
        int contentWidth = 29 + font.width(this.title);
        for (FormattedCharSequence s : infoLines) contentWidth = Math.max(contentWidth, font.width(s));
        int boxWidth = contentWidth + 3 + 5;
        // For example, canvasX 10, tx+x 200, boxWidth 100 and fbWidth 330 give 336, which is at
        // least 330, so the box flips.
        boolean flip = canvasX + tx + this.x + boxWidth + 26 >= fbWidth;
        boolean up = 113 - ty - this.y - 26 <= 6 + infoLines.size() * 9;
        float f = progress();
        int progressPx = Mth.floor(f * boxWidth);
        ResourceLocation frame;
        ResourceLocation frame1;
        boolean obtained;
        // When complete, both halves use the obtained sprite. A progress below 2 pixels, including
        // zero, uses the unobtained sprite on both halves. The last two branches mix the two
        // sprites at the split point.
        if (f >= 1.0F) {
            progressPx = boxWidth / 2;
            frame = BOX_OBTAINED;
            frame1 = BOX_OBTAINED;
            obtained = true;
        } else if (progressPx < 2) {
            progressPx = boxWidth / 2;
            frame = BOX_UNOBTAINED;
            frame1 = BOX_UNOBTAINED;
            obtained = false;
        } else if (progressPx > boxWidth - 2) {
            progressPx = boxWidth / 2;
            frame = BOX_OBTAINED;
            frame1 = BOX_UNOBTAINED;
            obtained = false;
        } else {
            frame = BOX_OBTAINED;
            frame1 = BOX_UNOBTAINED;
            obtained = false;
        }

        // The second half covers whatever the first half leaves, so the two together always span
        // boxWidth.
        int remaining = boxWidth - progressPx;
        RenderSystem.enableBlend();
        int boxY = ty + this.y;
        int boxX;
        if (flip) {
            // When flipped, the box ends 32 pixels right of the node's x, so it extends leftward
            // from the frame.
            boxX = tx + this.x - boxWidth + 26 + 6;
        } else {
            boxX = tx + this.x;
        }

        // The height is 32 plus 9 per info line; the title box is only drawn when there are info
        // lines.
        int descHeight = 32 + infoLines.size() * 9;
        if (!infoLines.isEmpty()) {
            if (up) {
                // Drawing upward aligns the box's bottom with the bar's bottom.
                gui.blitSprite(TITLE_BOX_SPRITE, boxX, boxY + 26 - descHeight, boxWidth, descHeight);
            } else {
                gui.blitSprite(TITLE_BOX_SPRITE, boxX, boxY, boxWidth, descHeight);
            }
        }

        // Both halves sample a 200x26 sprite. The first takes columns from its left end, and the
        // second takes the last remaining columns from its right end, so both end caps appear. For
        // example, with boxWidth 120 and a split at 60, u runs 0–60 and then 140–200.
        gui.blitSprite(frame, 200, 26, 0, 0, boxX, boxY, progressPx, SIZE);
        gui.blitSprite(frame1, 200, 26, 200 - remaining, 0, boxX + progressPx, boxY, remaining, SIZE);
        // The frame is redrawn on top of the bar so it is not hidden by it.
        gui.blitSprite(frameSprite(obtained), tx + this.x + 3, ty + this.y, SIZE, SIZE);
        if (flip) {
            // When flipped, the title starts 5 pixels inside the box; otherwise it sits 32 pixels
            // right of x, past the frame.
            gui.drawString(font, this.title, boxX + 5, ty + this.y + 9, -1);
        } else {
            gui.drawString(font, this.title, tx + this.x + 32, ty + this.y + 9, -1);
        }

        for (int line = 0; line < infoLines.size(); ++line) {
            // Upward lines start 7 pixels below the box's top; downward lines start below the
            // 26-pixel bar, with 9 pixels per line in both cases.
            int lineY = up ? boxY + 26 - descHeight + 7 + line * 9 : ty + this.y + 9 + 17 + line * 9;
            gui.drawString(font, infoLines.get(line), boxX + 5, lineY, -5592406, false);
        }

        // The icon is drawn last so it appears above both the bar and the frame.
        gui.renderFakeItem(this.icon, tx + this.x + 8, ty + this.y + 5);
    }
}
