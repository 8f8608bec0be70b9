package com.jalvenor.mythsandlegends.client.gui.screen.research;

import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.ModList;

/**
 * Pestaña del árbol de investigación. Una por namespace.
 *
 * <p>La distribución visual en columnas se calcula aquí desde las dependencias: solo cuentan las
 * dependencias del MISMO namespace, el padre visual de cada nodo es su dependencia más profunda
 * (por debajo de la profundidad del propio nodo), y las raíces cuelgan de un "nodo virtual raíz".
 */
@OnlyIn(Dist.CLIENT)
public class ResearchTab {

    /** Pestañas por página en la ventana. */
    public static final int MAX_TABS = 8;
    /**
     * Tab sprite size; tabs are spaced TAB_W + 4 = 32 px apart, so 8 tabs use 256 px across the
     * 252 px window.
     */
    public static final int TAB_W = 28;
    public static final int TAB_H = 32;
    /** Separación (px) por nivel de dependencia y por fila del widget. */
    private static final int COL = 42;
    private static final int ROW = 30;

    private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath(
            "mythsandlegends", "textures/gui/sprites/research/background.png");

    private static final ResourceLocation[] TAB_SELECTED = {
            ResourceLocation.withDefaultNamespace("advancements/tab_above_left_selected"),
            ResourceLocation.withDefaultNamespace("advancements/tab_above_middle_selected"),
            ResourceLocation.withDefaultNamespace("advancements/tab_above_right_selected")
    };
    private static final ResourceLocation[] TAB_UNSELECTED = {
            ResourceLocation.withDefaultNamespace("advancements/tab_above_left"),
            ResourceLocation.withDefaultNamespace("advancements/tab_above_middle"),
            ResourceLocation.withDefaultNamespace("advancements/tab_above_right")
    };

    private final ResearchScreen screen;
    private final int index;
    private final String namespace;
    private final Component title;
    private final ItemStack icon;
    private final Map<ResourceLocation, ResearchWidget> widgets = new LinkedHashMap<>();

    private double scrollX;
    private double scrollY;
    private int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
    private float fade;
    private boolean centered;

    public ResearchTab(ResearchScreen screen, int index, String namespace, List<ResearchNodeInfo> nodes) {
        this.screen = screen;
        this.index = index;
        this.namespace = namespace;
        // Nombre visible = display name del mod cargado (o el namespace si no hay mod con ese id).
        this.title = Component.literal(ModList.get().getModContainerById(namespace)
                .map(c -> c.getModInfo().getDisplayName()).orElse(namespace));
        // Id of the synthetic root shown in column 0; it is never a real node, so it cannot
        // collide with entries in info.
        ResourceLocation virtualRoot = ResourceLocation.fromNamespaceAndPath("research", "virtual_root");

        // ── Construir el árbol visual desde las dependencias (solo mismo namespace) ──
        Map<ResourceLocation, ResearchNodeInfo> info = new LinkedHashMap<>();
        for (ResearchNodeInfo n : nodes) info.put(n.id(), n);

        // 1) padres = dependencias del MISMO namespace (las de otros namespaces se ignoran).
        Map<ResourceLocation, List<ResourceLocation>> parentsOf = new HashMap<>();
        for (ResearchNodeInfo n : nodes) {
            List<ResourceLocation> ps = new ArrayList<>();
            for (ResourceLocation r : n.required()) {
                // Requirements from other namespaces and self-references are dropped, so every
                // edge stays within this tab.
                if (info.containsKey(r) && !r.equals(n.id())) ps.add(r);
            }
            parentsOf.put(n.id(), ps);
        }

        // 2) profundidad (columna). Nodos sin padres ⇒ profundidad 0.
        Map<ResourceLocation, Integer> depth = new HashMap<>();
        for (ResourceLocation id : info.keySet()) depthOf(id, parentsOf, depth, new HashSet<>());

        // 3) padre en el árbol visual = el padre más profundo de entre los de menor profundidad
        //    que el nodo; empate ⇒ el PRIMERO de la lista (solo se reemplaza por uno estrictamente
        //    mayor). Nodos sin un padre así ⇒ raíces.
        Map<ResourceLocation, List<ResourceLocation>> children = new LinkedHashMap<>();
        List<ResourceLocation> roots = new ArrayList<>();
        for (ResourceLocation id : info.keySet()) {
            ResourceLocation best = null;
            for (ResourceLocation p : parentsOf.get(id)) {
                // Only parents strictly shallower than the node count; a parent at equal depth,
                // reachable only through a cut cycle, would make a loop in the visual tree.
                if (depth.get(p) < depth.get(id) && (best == null || depth.get(p) > depth.get(best))) {
                    best = p;
                }
            }
            if (best == null) roots.add(id);
            else children.computeIfAbsent(best, k -> new ArrayList<>()).add(id);
        }

        ItemStack defaultIcon = new ItemStack(MLItems.RESEARCH_NOTES.get());
        // The tab icon is the first root's icon; research notes are used when there are no roots.
        this.icon = roots.isEmpty() ? defaultIcon : info.get(roots.get(0)).icon();
        if (roots.isEmpty()) return; // namespace vacío: nada que dibujar ni conectar

        // 4) nodo virtual raíz encima de las raíces reales.
        boolean useVirtual = true;
        ResourceLocation rootId = useVirtual ? virtualRoot : roots.get(0);
        // The virtual root makes all real roots one tree, so layout() places every node in a
        // single pass.
        if (useVirtual) children.put(virtualRoot, roots);

        // 5) filas = hojas de arriba abajo, cada padre centrado entre sus hijos.
        Map<ResourceLocation, Float> row = new HashMap<>();
        // next starts at 0, so leaves take rows 0, 1, 2, ... in depth-first order.
        layout(rootId, children, row, new float[] { 0 });

        // 6) crear los widgets (el virtual ocupa la columna 0) y enlazarlos con sus padres.
        int offset = useVirtual ? 1 : 0;
        if (useVirtual) {
            ResearchWidget parent = new ResearchWidget(null, defaultIcon,
                    Component.translatable("research.mythsandlegends.root"), true, 0, Math.round(row.get(virtualRoot) * ROW));
            addWidget(virtualRoot, parent);
        }
        for (ResourceLocation id : info.keySet()) {
            Float r = row.get(id);
            // Nodes not reached from the roots have no row and get no widget.
            if (r == null) continue;
            ResearchNodeInfo n = info.get(id);
            ResearchWidget w = new ResearchWidget(n, n.icon(), Component.literal(n.name()), false,
                    (depth.get(id) + offset) * COL, Math.round(r * ROW));
            addWidget(id, w);
        }
        for (ResourceLocation id : info.keySet()) {
            ResearchWidget w = widgets.get(id);
            if (w == null) continue;
            if (roots.contains(id) && useVirtual) w.addParent(widgets.get(virtualRoot));
            // Connections are drawn to every same-namespace requirement, not only to the visual
            // parent chosen in step 3.
            for (ResourceLocation p : parentsOf.get(id)) w.addParent(widgets.get(p));
        }
    }

    /** Profundidad = 1 + la mayor de sus padres; los ciclos se cortan con {@code visiting}. */
    private static int depthOf(ResourceLocation id, Map<ResourceLocation, List<ResourceLocation>> parents,
                               Map<ResourceLocation, Integer> memo, Set<ResourceLocation> visiting) {
        Integer cached = memo.get(id);
        if (cached != null) return cached;
        // A node already on the current path has been reached again through a cycle and counts as
        // depth 0, which breaks the recursion.
        if (!visiting.add(id)) return 0;
        int d = 0;
        for (ResourceLocation p : parents.getOrDefault(id, List.of())) {
            // Parents already on the path are skipped, so a cycle cannot add depth.
            if (!visiting.contains(p)) d = Math.max(d, depthOf(p, parents, memo, visiting) + 1);
        }
        visiting.remove(id);
        // Results found while a cycle was being cut are memoized as well, so the depth within a
        // cycle depends on which node was visited first.
        memo.put(id, d);
        return d;
    }

    /** Asigna filas: cada hoja toma la siguiente fila libre y cada padre se centra entre su primer y último hijo. */
    private static float layout(ResourceLocation id, Map<ResourceLocation, List<ResourceLocation>> children,
                                Map<ResourceLocation, Float> rows, float[] next) {
        List<ResourceLocation> kids = children.getOrDefault(id, List.of());
        float y;
        if (kids.isEmpty()) {
            y = next[0]++;
        } else {
            float first = layout(kids.get(0), children, rows, next);
            float last = first;
            for (int i = 1; i < kids.size(); i++) last = layout(kids.get(i), children, rows, next);
            // Parent centred between first and last child; children at rows 2 and 5 put it at 3.5.
            y = (first + last) / 2.0F;
        }
        rows.put(id, y);
        return y;
    }

    private void addWidget(ResourceLocation id, ResearchWidget widget) {
        widgets.put(id, widget);
        int left = widget.getX();
        // Widget bounds are 28 × 27 px; they set the extents used for centering and scroll limits.
        int right = left + 28;
        int top = widget.getY();
        int bottom = top + 27;
        minX = Math.min(minX, left);
        maxX = Math.max(maxX, right);
        minY = Math.min(minY, top);
        maxY = Math.max(maxY, bottom);
    }

    public int getIndex() {
        return index;
    }

    public int getPage() {
        return index / MAX_TABS;
    }

    public String getNamespace() {
        return namespace;
    }

    public Component getTitle() {
        return title;
    }

    public ItemStack getIcon() {
        return icon;
    }

    public void copyScrollFrom(ResearchTab other) {
        this.scrollX = other.scrollX;
        this.scrollY = other.scrollY;
        this.centered = other.centered;
        // Re-clamps the copied scroll against this tab's extents, which may have shrunk.
        scroll(0.0, 0.0);
    }

    private int tabX() {
        return (TAB_W + 4) * (index % MAX_TABS);
    }

    private int tabY() {
        return -TAB_H + 4;
    }

    public void drawTab(GuiGraphics g, int offsetX, int offsetY, boolean selected) {
        int local = index % MAX_TABS;
        // Sprite variant: first slot uses left, last slot (7) uses right, all others use middle.
        int kind = local == 0 ? 0 : local == MAX_TABS - 1 ? 2 : 1;
        ResourceLocation sprite = (selected ? TAB_SELECTED : TAB_UNSELECTED)[kind];
        g.blitSprite(sprite, offsetX + tabX(), offsetY + tabY(), TAB_W, TAB_H);
    }

    public void drawIcon(GuiGraphics g, int offsetX, int offsetY) {
        g.renderFakeItem(icon, offsetX + tabX() + 6, offsetY + tabY() + 9);
    }

    public boolean isMouseOver(int offsetX, int offsetY, double mouseX, double mouseY) {
        int x = offsetX + tabX();
        int y = offsetY + tabY();
        // Strict comparisons exclude the border pixels of the tab.
        return mouseX > x && mouseX < x + TAB_W && mouseY > y && mouseY < y + TAB_H;
    }

    public void drawContents(GuiGraphics g, int x, int y) {
        // Centrar el árbol la primera vez que se dibuja.
        if (!centered) {
            // 117 and 56 are half of the 234 × 113 inner area, so the tree's bounding box ends up
            // centred.
            scrollX = 117.0 - (maxX + minX) / 2.0;
            scrollY = 56.0 - (maxY + minY) / 2.0;
            centered = true;
        }
        g.enableScissor(x, y, x + 234, y + 113);
        g.pose().pushPose();
        g.pose().translate(x, y, 0.0F);
        int sx = Mth.floor(scrollX);
        int sy = Mth.floor(scrollY);
        // Tiles are offset by the scroll modulo 16; starting at -1 covers the gap left by negative
        // remainders.
        int bgX = sx % 16;
        int bgY = sy % 16;
        for (int tx = -1; tx <= 15; tx++) {
            for (int ty = -1; ty <= 8; ty++) {
                g.blit(BACKGROUND, bgX + 16 * tx, bgY + 16 * ty, 0.0F, 0.0F, 16, 16, 16, 16);
            }
        }
        // Two passes: every outline is drawn first, then every fill, so a fill is never covered by
        // another line's outline.
        for (ResearchWidget w : widgets.values()) w.drawConnectivity(g, sx, sy, true);
        for (ResearchWidget w : widgets.values()) w.drawConnectivity(g, sx, sy, false);
        for (ResearchWidget w : widgets.values()) w.draw(g, sx, sy);
        g.pose().popPose();
        g.disableScissor();
    }

    public void drawTooltips(GuiGraphics g, int mouseX, int mouseY, int originX, int originY) {
        g.pose().pushPose();
        g.pose().translate(0.0F, 0.0F, -200.0F);
        // Darkening alpha goes from fade 0.3 to about 76 of 255 in the top byte, drawn behind the
        // hover.
        g.fill(0, 0, 234, 113, Mth.floor(fade * 255.0F) << 24);
        boolean hovered = false;
        int sx = Mth.floor(scrollX);
        int sy = Mth.floor(scrollY);
        if (mouseX > 0 && mouseX < 234 && mouseY > 0 && mouseY < 113) {
            for (ResearchWidget w : widgets.values()) {
                if (w.isMouseOver(sx, sy, mouseX, mouseY)) {
                    hovered = true;
                    w.drawHover(g, sx, sy, originX, screen.width);
                    break;
                }
            }
        }
        g.pose().popPose();
        // Oscurecer el fondo poco a poco mientras haya un widget bajo el ratón.
        if (hovered) {
            // Fades in to at most 0.3, at 0.02 per frame, and fades out twice as fast.
            fade = Mth.clamp(fade + 0.02F, 0.0F, 0.3F);
        } else {
            fade = Mth.clamp(fade - 0.04F, 0.0F, 1.0F);
        }
    }

    public void scroll(double dragX, double dragY) {
        // Scrolling only applies on an axis where the tree is larger than the view; otherwise the
        // centered offset stays.
        if (maxX - minX > 234) {
            // Range is [-(maxX - 234), 0], which keeps the right edge reachable; the bound assumes
            // minX is 0 or above.
            scrollX = Mth.clamp(scrollX + dragX, -(maxX - 234), 0.0);
        }
        if (maxY - minY > 113) {
            scrollY = Mth.clamp(scrollY + dragY, -(maxY - 113), 0.0);
        }
    }
}
