/*
 * Shows a client-only toast announcing newly unlocked research, redrawn every frame from an unlock
 * count and an optional research id. It draws a research-notes icon and a fixed title. Below the
 * title it shows either the single research's name or a line with the count. It hides itself after
 * five seconds.
 */
package com.jalvenor.mythsandlegends.client.gui.hud;

import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.item.custom.ResearchNotesItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ResearchToast implements Toast {
    private final int unlockedCount;
    private final ResourceLocation researchId;

    private static final int TEXT_AREA_WIDTH = 125;
    private static final ResourceLocation BACKGROUND_SPRITE = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/toast/research.png");

    public ResearchToast(int unlockedCount, ResourceLocation researchId) {
        this.unlockedCount = unlockedCount;
        this.researchId = researchId;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        Font font = Minecraft.getInstance().font;

        // A new icon stack is built from the research id on every frame.
        ItemStack icon = ResearchNotesItem.create(researchId);

        // Draws the whole 160 by 32 texture at the toast's width() by height().
        guiGraphics.blit(BACKGROUND_SPRITE, 0, 0, 0.0F, 0.0F, width(), height(), 160, 32);
        guiGraphics.renderFakeItem(icon, 4, 8);

        Component title = Component.translatable("toast.mythsandlegends.new_research");
        // Both text lines are cut to 125 pixels so they fit beside the icon when drawn from x 25.
        // Longer text is truncated, not wrapped.
        FormattedCharSequence trimmedTitle = Language.getInstance().getVisualOrder(font.substrByWidth(title, TEXT_AREA_WIDTH));
        guiGraphics.drawString(font, trimmedTitle, 25, 7, 0xFFD65A, false);

        Component subtitle;
        // A name shows only for exactly one unlock with a non-null id, and an id with no
        // definition gives an empty subtitle. Any other count, including zero, uses the plural
        // line with the count as its argument.
        if (unlockedCount == 1 && researchId != null) {
            ResearchDefinition def = ResearchManager.get(researchId);
            subtitle = def != null ? Component.literal(def.name()) : Component.empty();
        } else {
            subtitle = Component.translatable("toast.mythsandlegends.new_research_multiple", unlockedCount);
        }
        FormattedCharSequence trimmedSubtitle = Language.getInstance().getVisualOrder(font.substrByWidth(subtitle, TEXT_AREA_WIDTH));
        guiGraphics.drawString(font, trimmedSubtitle, 25, 18, 0xF2F2F2, false);

        // Stays visible until 5000 ms have passed.
        return timeSinceLastVisible >= 5000L ? Visibility.HIDE : Visibility.SHOW;
    }
}
