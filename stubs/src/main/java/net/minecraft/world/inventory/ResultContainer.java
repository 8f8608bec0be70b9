// Stand-in for Minecraft's ResultContainer: the one-stack container of a crafting result (the slot index is ignored).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.EMPTY;

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public ItemStack getItem(int slot) {
        return result;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        result = stack;
    }

    /** Taking from the result takes the whole stack. */
    @Override
    public ItemStack removeItem(int slot, int amount) {
        return removeItemNoUpdate(slot);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack taken = result;
        result = ItemStack.EMPTY;
        return taken;
    }
}
