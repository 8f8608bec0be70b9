/*
 * Client screen that shows research nodes in one tab per namespace, drawn over the vanilla
 * advancements window texture. rebuild turns the nodes in ClientResearchData into ResearchTab
 * instances. render calls it again whenever the data version changes, keeping the selected
 * namespace and each tab's scroll. Tabs are shown MAX_TABS per page, and clicking, drawing and tab
 * tooltips only consider tabs on tabPage. Dragging and the mouse wheel move the selected tab's
 * view. Each frame draws the tab contents, then the frame and tabs over them, then tooltips.
 */
package com.jalvenor.mythsandlegends.client.gui.screen.research;

import com.mojang.blaze3d.systems.RenderSystem;
import com.jalvenor.mythsandlegends.api.data.ClientResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;
import com.jalvenor.mythsandlegends.event.ClientEvents;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Pantalla del árbol de investigación, al estilo de la pantalla de logros de vanilla.
 *
 * <p>Las pestañas se organizan por namespace, y la distribución visual en columnas se calcula
 * dentro de cada pestaña a partir de las dependencias (ver {@link ResearchTab}). Las pestañas se
 * reparten en PÁGINAS de hasta {@link ResearchTab#MAX_TABS} (8) con flechas.
 */
@OnlyIn(Dist.CLIENT)
public class ResearchScreen extends Screen {

    private static final ResourceLocation WINDOW = ResourceLocation.withDefaultNamespace("textures/gui/advancements/window.png");
    public static final int WINDOW_W = 252;
    public static final int WINDOW_H = 140;
    /**
     * Viewport inside the frame where tab contents are drawn; its 234×113 size matches the values
     * ResearchTab uses for clipping and centring.
     */
    private static final int INSIDE_X = 9;
    private static final int INSIDE_Y = 18;
    private static final int INSIDE_W = 234;
    private static final int INSIDE_H = 113;

    /**
     * A tab's position in this list is its index, which decides its page and its slot within that
     * page.
     */
    private final List<ResearchTab> tabs = new ArrayList<>();
    @Nullable private ResearchTab selected;
    /** Página de pestañas visible (cada una hasta {@link ResearchTab#MAX_TABS} pestañas). */
    private int tabPage = 0;
    /**
     * Holds the ClientResearchData version the tabs were built from; render compares against it.
     */
    private int seenVersion = -1;
    /**
     * After a press, the first drag event only sets this flag; movement is applied from the next
     * event onward.
     */
    private boolean dragging;
    private Button prevPage;
    private Button nextPage;

    public ResearchScreen(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        // Centres the window. For example, a width of 480 gives (480 − 252) / 2 = 114.
        int windowX = (this.width - WINDOW_W) / 2;
        int windowY = (this.height - WINDOW_H) / 2;
        // Flechas de página justo ENCIMA de la ventana.
        prevPage = this.addRenderableWidget(Button.builder(Component.literal("<"), b -> setPage(tabPage - 1))
                .bounds(windowX, windowY - 50, 20, 20).build());
        // The arrows sit 50 px above the window at its left and right edges; the page label is
        // drawn between them at −44.
        nextPage = this.addRenderableWidget(Button.builder(Component.literal(">"), b -> setPage(tabPage + 1))
                .bounds(windowX + WINDOW_W - 20, windowY - 50, 20, 20).build());
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> this.onClose())
                .bounds(this.width / 2 - 100, this.height - 27, 200, 20).build());
        // rebuild must run after the arrows exist, because updatePageButtons writes to them. init
        // also runs again when the window is resized.
        rebuild();
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    /** Reconstruye las pestañas a partir de los datos vigentes, conservando el tab seleccionado y el scroll. */
    private void rebuild() {
        seenVersion = ClientResearchData.version();
        // Conservar las instancias actuales para mantener el scroll entre refrescos.
        Map<String, ResearchTab> old = new HashMap<>();
        // Old tabs are keyed by namespace so a rebuilt tab can take over the matching tab's
        // scroll.
        for (ResearchTab t : tabs) old.put(t.getNamespace(), t);
        String selectedNs = selected == null ? null : selected.getNamespace();

        // Una pestaña por namespace.
        Map<String, List<ResearchNodeInfo>> byNs = new TreeMap<>();
        for (ResearchNodeInfo n : ClientResearchData.nodes()) {
            byNs.computeIfAbsent(n.id().getNamespace(), k -> new ArrayList<>()).add(n);
        }

        tabs.clear();
        int counter = 0;
        for (Map.Entry<String, List<ResearchNodeInfo>> e : byNs.entrySet()) {
            // Sorting by the full id makes the layout independent of the order ClientResearchData
            // returns nodes in.
            e.getValue().sort(Comparator.comparing(n -> n.id().toString()));
            // counter is the alphabetical position. With MAX_TABS at 8, index 9 lands on page 1,
            // slot 1.
            ResearchTab tab = new ResearchTab(this, counter++, e.getKey(), e.getValue());
            ResearchTab prev = old.get(e.getKey());
            // copyScrollFrom also copies the centred flag, so the tab is not recentred, and clamps
            // the scroll to the new bounds.
            if (prev != null) tab.copyScrollFrom(prev); // rellamar a init() no debe centrar ni borrar
            tabs.add(tab);
        }
        // Seleccionar la misma pestaña que hubiera (o la primera) buscándola por namespace.
        selected = null;
        for (ResearchTab t : tabs) {
            // When nothing was selected, selectedNs is null and equals never matches, so the first
            // tab is chosen below.
            if (t.getNamespace().equals(selectedNs)) { selected = t; break; }
        }
        if (selected == null && !tabs.isEmpty()) selected = tabs.get(0);
        // The visible page moves to whichever page holds the selected tab.
        tabPage = selected == null ? 0 : selected.getPage();
        updatePageButtons();
    }

    private int pageCount() {
        // Ceiling division: 0 tabs give 0 pages, 8 give 1, and 9 give 2.
        return (tabs.size() + ResearchTab.MAX_TABS - 1) / ResearchTab.MAX_TABS;
    }

    private void setPage(int page) {
        // Clamps to the valid range. With no tabs, min gives −1 and max lifts it to 0.
        tabPage = Math.max(0, Math.min(page, pageCount() - 1));
        updatePageButtons();
    }

    private void updatePageButtons() {
        // The arrows are hidden with one page or fewer, and disabled at the first and last page.
        boolean many = pageCount() > 1;
        prevPage.visible = many;
        nextPage.visible = many;
        prevPage.active = tabPage > 0;
        nextPage.active = tabPage < pageCount() - 1;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button selects tabs; the window position is worked out the same way as in
        // render.
        if (button == 0) {
            int windowX = (this.width - WINDOW_W) / 2;
            int windowY = (this.height - WINDOW_H) / 2;
            // Solo se pueden seleccionar las pestañas de la página actual.
            for (ResearchTab tab : this.tabs) {
                if (tab.getPage() != tabPage) continue;
                if (tab.isMouseOver(windowX, windowY, mouseX, mouseY)) {
                    this.selected = tab;
                    return true;
                }
            }
        }
        // Clicks not on a tab go to the buttons.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Other buttons cancel the drag and are not consumed.
        if (button != 0) { this.dragging = false; return false; }
        if (!this.dragging) this.dragging = true;
        else if (this.selected != null) this.selected.scroll(dragX, dragY);
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Releasing the left button ends the drag, so the next drag starts by setting the flag
        // again.
        if (button == 0) this.dragging = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.selected != null) {
            // Each wheel step moves the view 16 px, and the tab clamps the result.
            this.selected.scroll(scrollX * 16.0, scrollY * 16.0);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The key that opens the screen also closes it; other keys, such as Escape, go to super.
        if (ClientEvents.OPEN_RESEARCH.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // super.render draws the screen's widgets before the window.
        super.render(g, mouseX, mouseY, partialTick);
        // Checking every frame picks up research data that changes while the screen is open.
        if (ClientResearchData.version() != seenVersion) rebuild();

        int windowX = (this.width - WINDOW_W) / 2;
        int windowY = (this.height - WINDOW_H) / 2;
        g.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);

        // The contents go first so the frame drawn next covers their edges; tooltips are drawn
        // last, on top of both.
        renderInside(g, windowX, windowY);
        renderWindow(g, windowX, windowY);
        renderTooltips(g, mouseX, mouseY, windowX, windowY);
    }

    private void renderInside(GuiGraphics g, int windowX, int windowY) {
        int x = windowX + INSIDE_X;
        int y = windowY + INSIDE_Y;
        if (this.selected == null) {
            // With no tabs, the viewport shows a black fill with the vanilla "advancements.empty"
            // text.
            g.fill(x, y, x + INSIDE_W, y + INSIDE_H, 0xFF000000);
            g.drawCenteredString(this.font, Component.translatable("advancements.empty"), x + INSIDE_W / 2, y + INSIDE_H / 2 - 4, 0xFFFFFFFF);
        } else {
            this.selected.drawContents(g, x, y);
        }
    }

    private void renderWindow(GuiGraphics g, int windowX, int windowY) {
        RenderSystem.enableBlend();
        // Blending is enabled so transparent parts of the texture show what lies underneath.
        g.blit(WINDOW, windowX, windowY, 0, 0, WINDOW_W, WINDOW_H);
        if (this.tabs.isEmpty()) return;

        // Solo se dibujan las pestañas de la PÁGINA actual.
        for (ResearchTab tab : this.tabs) {
            // Tab backgrounds are drawn in one pass and icons in a second, so no tab background
            // covers a neighbour's icon.
            if (tab.getPage() == tabPage) tab.drawTab(g, windowX, windowY, tab == this.selected);
        }
        for (ResearchTab tab : this.tabs) {
            if (tab.getPage() == tabPage) tab.drawIcon(g, windowX, windowY);
        }

        if (this.selected != null) {
            // The selected tab's title is drawn in dark grey without a shadow in the frame's title
            // bar.
            g.drawString(this.font, this.selected.getTitle(), windowX + 8, windowY + 6, 0x404040, false);
        }

        if (pageCount() > 1) {
            // The page label is 1-based, for example "2 / 3".
            Component pageText = Component.literal((tabPage + 1) + " / " + pageCount());
            int tx = windowX + WINDOW_W / 2 - this.font.width(pageText) / 2;
            g.drawString(this.font, pageText, tx, windowY - 44, 0xFFFFFFFF);
        }
    }

    private void renderTooltips(GuiGraphics g, int mouseX, int mouseY, int windowX, int windowY) {
        if (this.selected != null) {
            g.pose().pushPose();
            // Moves the origin to the viewport and raises z to 400 so tooltips sit above the
            // contents. The mouse is passed in viewport-local coordinates.
            g.pose().translate(windowX + INSIDE_X, windowY + INSIDE_Y, 400.0F);
            RenderSystem.enableDepthTest();
            this.selected.drawTooltips(g, mouseX - windowX - INSIDE_X, mouseY - windowY - INSIDE_Y, windowX + INSIDE_X, windowY + INSIDE_Y);
            RenderSystem.disableDepthTest();
            g.pose().popPose();
        }
        if (!this.tabs.isEmpty()) {
            for (ResearchTab tab : this.tabs) {
                // Tab titles show as tooltips only for tabs on the visible page.
                if (tab.getPage() == tabPage && tab.isMouseOver(windowX, windowY, mouseX, mouseY)) {
                    g.renderTooltip(this.font, tab.getTitle(), mouseX, mouseY);
                }
            }
        }
    }
}
