// Stand-in for Minecraft's SimpleContainer: only the members this mod calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        java.util.Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Only stores the stack; Minecraft also caps the count and calls setChanged.
     */
    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
