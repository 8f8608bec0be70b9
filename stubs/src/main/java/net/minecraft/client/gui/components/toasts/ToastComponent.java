// Stand-in for Minecraft's ToastComponent: keeps the toasts added (none is drawn here).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastComponent {
    private final List<Toast> toasts = new ArrayList<>();

    public void addToast(Toast toast) {
        toasts.add(toast);
    }

    public List<Toast> getToasts() {
        return toasts;
    }
}
