/*
 * Draws the client-side container screen for the chronicler NPC: a wide background texture, the
 * NPC's rank title, an experience bar, research status and progress, faded icons for the
 * ingredients of the matched research, a typed-out dialogue box beside the panel, and one action
 * button. Each tick, containerTick relabels and enables the button from the NPC's research state.
 * A press sends a start, cancel or claim packet that matches that state. Each frame, renderBg
 * chains drawXpBar, renderResearch and its helpers, renderDialogue and the entity preview, and
 * super.render then adds slots, labels and widgets. renderResearch sets hoveredResearchTooltip,
 * which the end of renderBg reads in the same frame, while lastDialogueLength carries across
 * frames to detect newly revealed dialogue characters.
 */
package com.jalvenor.mythsandlegends.client.gui.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.jalvenor.mythsandlegends.api.research.IngredientDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.client.gui.ChroniclerDialogueClientState;
import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.network.packet.CancelResearchPacket;
import com.jalvenor.mythsandlegends.network.packet.ClaimResearchPacket;
import com.jalvenor.mythsandlegends.network.packet.StartResearchPacket;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class ChroniclerScreen extends AbstractContainerScreen<ChroniclerMenu> {

    /**
     * Blitted in renderBg with a declared texture size of 512x256, so the sheet is larger than the
     * drawn region.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/container/chronicler.png");

    /**
     * This vanilla villager sprite is the backdrop for both the experience bar and the research
     * progress bar.
     */
    private static final ResourceLocation EXPERIENCE_BAR_BACKGROUND_SPRITE =
            ResourceLocation.withDefaultNamespace("container/villager/experience_bar_background");
    private static final ResourceLocation EXPERIENCE_BAR_CURRENT_SPRITE =
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chronicler/experience_bar_current");
    private static final ResourceLocation RESEARCH_BAR_SPRITE =
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chronicler/research_bar");

    /**
     * Built in init, so containerTick and onButtonPressed rely on init having run first.
     */
    private Button actionButton;
    /**
     * Research-name tooltip for the current frame; null means renderBg draws no tooltip.
     */
    private Component hoveredResearchTooltip = null;

    /**
     * Dialogue length seen at the previous render, compared against the current text to detect
     * growth; reset to 0 when the text gets shorter.
     */
    private int lastDialogueLength = 0;


    public ChroniclerScreen(ChroniclerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel is 276 pixels wide, and inventoryLabelX moves the inventory label to match
        // that layout.
        this.imageWidth = 276;
        this.inventoryLabelX = 107;
    }

    @Override
    protected void init() {
        super.init();

        // The literal label lasts only until the first tick replaces it with a translated one; the
        // bounds use leftPos and topPos, which super.init computes, so this must follow that call.
        actionButton = Button.builder(
                Component.literal("Research"),
                btn -> onButtonPressed()
        ).bounds(leftPos + 170, topPos + 58, 70, 20).build();

        addRenderableWidget(actionButton);
    }

    @Override
    protected void containerTick() {
        super.containerTick();

        ChroniclerNPCEntity chronicler = menu.getChronicler();
        // Without a chronicler the button keeps whatever label and active flag it last had.
        if (chronicler == null) return;

        ResearchState state = chronicler.getResearchState();

        switch (state) {
            case IDLE -> {
                actionButton.setMessage(Component.translatable("text.mythsandlegends.button.research"));
                // In IDLE the button is enabled only when the menu reports that a research can
                // start.
                actionButton.active = menu.canResearch();
            }
            case RESEARCHING -> {
                actionButton.setMessage(Component.translatable("text.mythsandlegends.button.cancel"));
                actionButton.active = true;
            }

            case READY -> {
                actionButton.setMessage(Component.translatable("text.mythsandlegends.button.claim"));
                actionButton.active = true;
            }

            // Covers MOVING_TO_WORKSTATION and any other state: the button shows a working label
            // and is disabled.
            default -> {
                actionButton.setMessage(Component.translatable("text.mythsandlegends.button.working"));
                actionButton.active = false;
            }
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        // Clears the shared client-side dialogue state on close; onButtonPressed does the same on
        // cancel.
        ChroniclerDialogueClientState.clear();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: background first, then super.render (which calls renderBg, slots,
        // renderLabels and widgets), then slot hover tooltips on top.
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        ChroniclerNPCEntity chronicler = menu.getChronicler();

        String level = chronicler.getRankName().getString();
        Component component = Component.translatable("entity.mythsandlegends.chronicler").append(" - ").append(level);

        int titleWidth = font.width(component);
        // Label coordinates are relative to the panel origin, so this centres within imageWidth;
        // for example, a 100-pixel title gives 138 - 50 = 88.
        int titleX = (imageWidth / 2) - (titleWidth / 2);

        // MAIN TITLE
        guiGraphics.drawString(font, component, titleX, 6, 0x404040, false);

        int centerX = (this.imageWidth / 2) - (this.width / 2);

        guiGraphics.drawString(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        ChroniclerNPCEntity chronicler = menu.getChronicler();
        // These equal leftPos and topPos as AbstractContainerScreen computes them, so
        // renderResearch can mix both forms.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        guiGraphics.blit(TEXTURE, x, y, 0, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 512, 256);

        // draw the XP bar
        this.drawXpBar(guiGraphics, x, y, chronicler);

        // draw research information
        this.renderResearch(guiGraphics, chronicler, x, y, mouseX, mouseY);

        renderDialogue(guiGraphics, x, y);
        // Draws the chronicler inside the box from (x+20, y+62) to (x+78, y+155) at scale 25,
        // turning to follow the mouse.
        InventoryScreen.renderEntityInInventoryFollowsMouse(guiGraphics, x + 20, y + 62, x + 78, y + 155, 25, 0.25F, mouseX, mouseY, chronicler);

        // Drawn after the panel pieces, using the value renderResearch set earlier in this frame.
        if (this.hoveredResearchTooltip != null) {
            guiGraphics.renderTooltip(font, this.hoveredResearchTooltip, mouseX, mouseY);
        }
    }

    private void renderResearch(GuiGraphics guiGraphics, ChroniclerNPCEntity chronicler, int x, int y, int mouseX, int mouseY) {
        ResearchState researchState = chronicler.getResearchState();
        // The candidate is recomputed every frame from the input container, the player and the
        // NPC's rank; null means nothing matches, and then no ingredient icons appear.
        ResearchDefinition research = ResearchManager.findCandidate(menu.getInputContainer(), menu.getPlayer(), chronicler.getRank());

        // If IDLE, show ghost items for the required ingredients
        if (research != null && researchState == ResearchState.IDLE) {
            drawIngredientRequirements(guiGraphics, x, y, research);
        }

        // RESEARCH PROGRESS
        int progress = chronicler.getResearchProgress();
        int time = chronicler.getResearchTime();
        // The zero-time guard keeps the ratio at 0 before any research has a duration; progress 30
        // of time 120 gives 0.25, shown as 25% and a 25-pixel bar.
        float ratio = time == 0 ? 0.0F : (float)progress / time;

        // STATUS LABEL
        guiGraphics.drawString(font, "Status:", this.leftPos + 8, this.topPos + 20, 0x404040, false);

        // The switch expression has no default, so it must list every ResearchState constant, and
        // adding a constant stops this from compiling.
        String stateText = switch (researchState) {
            case IDLE -> "Idle";
            case RESEARCHING -> "Researching";
            case READY -> "Research completed!";
            case MOVING_TO_WORKSTATION -> "Moving to workstation";
        };

        // STATUS DISPLAY
        String bracketedState = "[" + stateText + "]";
        int stateX = this.leftPos + 15;
        int stateY = this.topPos + 30;

        guiGraphics.drawString(font, bracketedState, this.leftPos + 15, this.topPos + 30, 0x404040, false);

        // PROGRESS LABEL
        guiGraphics.drawString(font, Component.literal("Progress:"), x + 8, y + 42, 0x404040, false);

        // PROGRESS PERCENTAGE
        int percent = (int)(ratio * 100);
        guiGraphics.drawString(font, Component.literal(percent + "%"), x + 112, y + 50, 0x404040, false);

        // The tooltip is considered only when a research name is present and the state is not
        // IDLE.
        boolean hasActiveName = !chronicler.getResearchName().isEmpty() && (researchState == ResearchState.RESEARCHING || researchState == ResearchState.READY || researchState == ResearchState.MOVING_TO_WORKSTATION);
        if (hasActiveName) {
            int textWidth = font.width(bracketedState);

            // The hit box spans the bracketed text's width and one font line, starting at the same
            // point where the status is drawn.
            boolean hovering = mouseX >= stateX &&
                    mouseX <= stateX + textWidth &&
                    mouseY >= stateY &&
                    mouseY <= stateY + font.lineHeight;
            if (hovering) {
                // The stored research name is used as a translation key.
                hoveredResearchTooltip = Component.translatable(chronicler.getResearchName());
            } else {
                hoveredResearchTooltip = null;
            }
        }

        // PROGRESS BAR
        drawProgressBar(guiGraphics, x + 8, y + 52, ratio);
    }

    private void drawProgressBar(GuiGraphics gui, int x, int y, float progress) {
        gui.blitSprite(EXPERIENCE_BAR_BACKGROUND_SPRITE, x, y, 102, 5);
        // Truncating rounds the fill down: a ratio of 0.5 gives 51 of 102 pixels, because the
        // research sprite is drawn at that width.
        int width = (int)(102.0F * progress);
        gui.blitSprite(RESEARCH_BAR_SPRITE, x, y, width, 5);
    }

    private void drawXpBar(GuiGraphics gui, int x, int y, ChroniclerNPCEntity npc) {
        int npcLevel = menu.getChronicler().getRank();

        // Ranks below 5 show the bar, while rank 5 or higher draws nothing here.
        if (npcLevel < 5) { // not max level
            gui.blitSprite(EXPERIENCE_BAR_BACKGROUND_SPRITE, x + 156, y + 18, 102, 5);

            // For example, 40 experience toward 160 gives 0.25, and so a 25-pixel fill.
            float progress = (float)npc.getNpcExperience() / npc.getExperienceForNextRank();
            int width = (int)(102.0F * progress);
            // This overload crops the 102x5 sprite to the given width starting at u=0, rather than
            // stretching it as drawProgressBar does.
            gui.blitSprite(EXPERIENCE_BAR_CURRENT_SPRITE, 102, 5, 0, 0, x + 156, y + 18, width, 5);
        }
    }

    private void drawIngredientRequirements(GuiGraphics guiGraphics, int x, int y, ResearchDefinition research) {
        List<IngredientDefinition> ingredients = research.ingredients();

        Container container = menu.getInputContainer();
        int slotCount = container.getContainerSize();

        // Track already-matched slots
        Integer[] slotForIngredient = new Integer[ingredients.size()];
        boolean[] slotUsed = new boolean[slotCount];

        // First pass: match ingredients to the stacks already in the slots
        for (int slot = 0; slot < slotCount; slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) continue;

            for (int idx = 0; idx < ingredients.size(); idx++) {
                if (slotForIngredient[idx] != null) continue;

                IngredientDefinition ingredient = ingredients.get(idx);

                if (ingredient.matches(stack)) {
                    slotForIngredient[idx] = slot;
                    slotUsed[slot] = true;
                    break;
                }
            }
        }

        // Collect free slots for remaining ingredients
        List<Integer> freeSlots = new ArrayList<>();
        // Free slots include empty slots and filled slots that matched no ingredient.
        for (int slot = 0; slot < slotCount; slot++) {
            if (!slotUsed[slot]) freeSlots.add(slot);
        }

        // Draw ghosts
        int freeIndex = 0;

        // Unmatched ingredients take free slots in ascending order. Ingredients left over once
        // free slots run out get no icon.
        for (int idx = 0; idx < ingredients.size(); idx++) {
            IngredientDefinition ingredient = ingredients.get(idx);

            Integer slot = slotForIngredient[idx];

            if (slot == null) {
                if (freeIndex < freeSlots.size()) {
                    slot = freeSlots.get(freeIndex++);
                } else {
                    continue;
                }
            }

            ItemStack ghost = ingredient.createDisplayStack();

            // Slots are 31 pixels apart from x+168, so slot 2 draws at x+230.
            int slotX = x + 168 + slot * 31;
            int slotY = y + 31;

            renderGhostItem(guiGraphics, ghost, slotX, slotY, 0.4F);

            // The count comes from the menu rather than this slot, and the red current/needed text
            // appears under the icon only while it falls short.
            int current = menu.countIngredient(ingredient);
            int needed = ingredient.count();

            if (current < needed) {
                String countText = current + "/" + needed;
                guiGraphics.drawString(font, countText, slotX, slotY + 18, 0xFF5555, false);
            }
        }
    }

    private void renderGhostItem(GuiGraphics guiGraphics, ItemStack stack, int x, int y, float alpha) {
        // Alpha only takes effect with blending on. The colour and blend are restored afterward so
        // later draws are not faded.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1F, 1F, 1F, alpha);

        guiGraphics.renderFakeItem(stack, x, y);

        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
        RenderSystem.disableBlend();
    }

    private void renderDialogue(GuiGraphics guiGraphics, int x, int y) {
        ChroniclerNPCEntity chronicler = menu.getChronicler();

        if (chronicler == null) return;

        String dialogue = ChroniclerDialogueClientState.getVisibleText(chronicler.getId());
        if (dialogue == null) return;

        // A shorter string means new dialogue has started, so the counter restarts and the next
        // growth is noticed.
        if (dialogue.length() < lastDialogueLength) {
            lastDialogueLength = 0;
        }

        // Only the last character is checked, so several characters revealed between two frames
        // produce at most one blip.
        if (dialogue.length() > lastDialogueLength) {
            char newChar = dialogue.charAt(dialogue.length() - 1);

            if (!Character.isWhitespace(newChar)) {
                playTypingBlip();
            }

            lastDialogueLength = dialogue.length();
        }

        int boxWidth = 150;
        // The box sits 115 pixels left of the panel and is clamped 4 pixels inside the screen;
        // with x=100 it would start at -15 and is clamped to 4.
        int boxX = Math.max(4, Math.min(x - 115, width - boxWidth - 4));
        int padding = 4;
        int maxWidth = boxWidth - padding * 2;
        List<FormattedCharSequence> lines = font.split(Component.literal(dialogue), maxWidth);
        int maxBoxHeight = 70; // pixel limit
        int contentHeight = lines.size() * font.lineHeight + padding * 2;
        // Height is capped at 70 pixels; for example, 9 lines of 9 pixels plus 8 padding gives 89,
        // which becomes 70.
        int boxHeight = Math.min(contentHeight, maxBoxHeight);
        int boxY = Math.max(4, Math.min(y + 50, height - boxHeight - 4));
        int cornerRadius = 4;
        int bgColor = 0xCC1E1E1E;
        int textColor = 0xFFFFFF;

        // background
        drawRoundedBox(guiGraphics, boxX, boxY, boxWidth, boxHeight, cornerRadius,  bgColor, 0xFFFFFFFF);
        // The scissor keeps text inside the box even if a glyph overhangs.
        guiGraphics.enableScissor(boxX, boxY, boxX + boxWidth, boxY + boxHeight);

        int lineY = boxY + padding;

        for (FormattedCharSequence line : lines) {
            // Only whole lines are drawn: with a 70-pixel box and 9-pixel lines starting 4 pixels
            // down, seven lines fit and the rest are dropped.
            if (lineY + font.lineHeight > boxY + boxHeight) break;

            guiGraphics.drawString(
                    font,
                    line,
                    boxX + padding,
                    lineY,
                    textColor,
                    false
            );

            lineY += font.lineHeight;
        }
        guiGraphics.disableScissor();
    }

    /**
     * Fills the border colour over the full rectangle, then the fill colour one pixel inset with a
     * radius one smaller, leaving a one-pixel rounded outline.
     */
    private void drawRoundedBox(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height,
            int radius,
            int fill,
            int border
    ) {
        // border
        fillRounded(guiGraphics, x, y, width, height, radius, border);

        // fill
        fillRounded(guiGraphics, x + 1, y + 1, width - 2, height - 2, Math.max(0, radius - 1), fill);
    }

    /**
     * Clamps the radius to half the shorter side, fills a full-height centre column and two side
     * strips between the corner rows, then adds one row per corner for each radius step.
     */
    private void fillRounded(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height,
            int radius,
            int color
    ) {
        // clamp radius
        radius = Math.min(radius, Math.min(width, height) / 2);

        // center rectangles
        guiGraphics.fill(x + radius, y, x + width - radius, y + height, color);
        guiGraphics.fill(x, y + radius, x + radius, y + height - radius, color);
        guiGraphics.fill(x + width - radius, y + radius,
                x + width, y + height - radius, color);

        // corners
        for (int i = 0; i < radius; i++) {
            // Uses the circle equation at each row's midpoint to find how far the corner row is
            // inset; for radius 4, row 0 gives round(4 - 1.94) = 2 and row 3 gives 0.
            double value = radius - i - 0.5;
            int inset = (int)Math.round(radius - Math.sqrt(Math.max(0, radius * radius - value * value)));

            // top left
            guiGraphics.fill(x + inset, y + i,
                    x + radius, y + i + 1, color);

            // top right
            guiGraphics.fill(x + width - radius, y + i,
                    x + width - inset, y + i + 1, color);

            // bottom left
            guiGraphics.fill(x + inset, y + height - i - 1,
                    x + radius, y + height - i, color);

            // bottom right
            guiGraphics.fill(x + width - radius, y + height - i - 1,
                    x + width - inset, y + height - i, color);
        }
    }

    /**
     * Only IDLE, RESEARCHING and READY send a packet; any other state does nothing, matching the
     * disabled button.
     */
    private void onButtonPressed() {
        ResearchState state = menu.getChronicler().getResearchState();

        if (state == ResearchState.IDLE) {
            PacketDistributor.sendToServer(new StartResearchPacket());
        } else if (state == ResearchState.RESEARCHING) {
            PacketDistributor.sendToServer(new CancelResearchPacket());
            // Clears the local dialogue on cancel without waiting for the server.
            ChroniclerDialogueClientState.clear();
        }
        else if (state == ResearchState.READY) {
            PacketDistributor.sendToServer(new ClaimResearchPacket());
        }
    }

    private void playTypingBlip() {
        assert Minecraft.getInstance().level != null;
        // Pitch varies randomly in the range 0.9 up to but not including 1.2 for each blip.
        float pitch = 0.9f + Minecraft.getInstance().level.random.nextFloat() * 0.3f; // small variation
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(MLSounds.CHRONICLER_UI_DIALOGUE.value(), pitch));
    }
}
