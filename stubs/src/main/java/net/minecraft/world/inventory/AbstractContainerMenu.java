// Stand-in for Minecraft's AbstractContainerMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public abstract boolean stillValid(Player player);

    /** The menu's block is still there (the stand-in does not check the player's reach). */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block), true);
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** A shift-click: nothing moves unless the menu says. */
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    /** Puts the stack into the slots from start to end (backwards if reverse): onto the same item, then into empty slots that take it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                // Unlike Minecraft, a merge ignores the max stack size and the stacks' data, so
                // one slot takes the whole count.
                if (pass == 0 && !held.isEmpty() && held.getItem() == stack.getItem()) {
                    held.grow(stack.getCount());
                    stack.setCount(0);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(stack.getCount()));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /**
     * The game's container synchronizer: the slots' stacks reach the client's menu of the same id, open on the
     * client's screen. The stand-in's client menu holds the same player inventory, so only the menu's own containers
     * are copied.
     */
    public void broadcastChanges() {
        if (net.minecraft.client.Minecraft.getInstance().screen instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen
                && screen.getMenu() != this && screen.getMenu().containerId == containerId) {
            for (Slot slot : slots) {
                Slot shown = screen.getMenu().getSlot(slot.index);
                if (shown.container != slot.container) shown.set(slot.getItem().copy());
            }
        }
    }

    public void slotsChanged(Container container) {
    }

    public void removed(Player player) {
    }

    /** Gives the container's stacks back to the player. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Minecraft drops what does not fit; here the result of add is ignored.
            player.getInventory().add(container.removeItemNoUpdate(i));
        }
    }
}
