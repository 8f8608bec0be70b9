/*
 * Drives the stone sanctum table menu: a cursed-core fuel slot and five gargoyle-part slots, a
 * result slot, then 27 main-inventory and 9 hotbar slots at menu indices 0-6, 7-33 and 34-42. Both
 * inner containers call slotsChanged from setChanged, so every change re-evaluates the result,
 * which is a gargoyle effigy once all six inputs hold an item. Taking the result consumes one of
 * each input and plays a sound. Closing the menu discards the result and returns the inputs to the
 * player.
 */
package com.jalvenor.mythsandlegends.client.gui.menu;

import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLMenus;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class StoneSanctumMenu extends AbstractContainerMenu {
    private static final int HOT_BAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int RESULT_SLOT = 6;
    private static final int SLOT_COUNT = 7;
    private Player player;

    private final ContainerLevelAccess access;
    /**
     * Holds the inputs. Overriding setChanged makes every edit re-run slotsChanged before the
     * normal change handling.
     */
    private final Container container = new SimpleContainer(SLOT_COUNT) {
        @Override
        public void setChanged() {
            StoneSanctumMenu.this.slotsChanged(this);
            super.setChanged();
        }
    };
    /**
     * Holds the crafted effigy. Its setChanged also re-runs slotsChanged, so the result is
     * recomputed from whatever the inputs still hold.
     */
    private final ResultContainer resultContainer = new ResultContainer() {
        @Override
        public void setChanged() {
            StoneSanctumMenu.this.slotsChanged(this);
            super.setChanged();
        }
    };

    public StoneSanctumMenu(int containerId, Inventory inventory, ContainerLevelAccess containerAccess) {
        super(MLMenus.STONE_SANCTUM_TABLE.get(), containerId);
        this.access = containerAccess;
        this.player = inventory.player;
        // Slots must be added in this order, because quickMoveStack and the result slot's onTake
        // address them by menu index.
        this.addSlots(this.container);
        this.addPlayerInventory(inventory);
        this.addPlayerHotbar(inventory);
    }

    @Override
    public @NotNull ItemStack quickMoveStack(Player player, int quickMovedSlotIndex) {
        ItemStack quickMovedStack = ItemStack.EMPTY;
        Slot quickMovedSlot = this.slots.get(quickMovedSlotIndex);
        if (quickMovedSlot != null && quickMovedSlot.hasItem()) {
            ItemStack rawStack = quickMovedSlot.getItem();
            quickMovedStack = rawStack.copy();
            if (quickMovedSlotIndex == 6) { // Result slot
                // From the result slot, items go to the player slots, filling from the end of the
                // range (the hotbar) first.
                if (!this.moveItemStackTo(rawStack, 7, 43, true)) {
                    return ItemStack.EMPTY;
                }

                quickMovedSlot.onQuickCraft(rawStack, quickMovedStack);
            } else if (quickMovedSlotIndex >= 7 && quickMovedSlotIndex < 43) { // Inventory
                // A cursed core tries the fuel slot first. moveItemStackTo respects mayPlace, so
                // other items fall through to slots 0-5, where only gargoyle parts are accepted.
                if (StoneSanctumFuelSlot.mayPlaceItem(quickMovedStack) && this.moveItemStackTo(rawStack, 0, 1, false)) { // Fuel slot
                    return ItemStack.EMPTY;
                }
                if (!this.moveItemStackTo(rawStack, 0, 6, false)) { // Ingredient slots
                    // If no input slot takes the stack, it moves between the main inventory and
                    // the hotbar instead.
                    if (quickMovedSlotIndex < 34) { // Main inventory
                        if (!this.moveItemStackTo(rawStack, 34, 43, false)) {
                            return ItemStack.EMPTY;
                        }
                    } else if (!this.moveItemStackTo(rawStack, 7, 34, false)) { // Hotbar
                        return ItemStack.EMPTY;
                    }
                }
            } else if (!this.moveItemStackTo(rawStack, 7, 43, false)) { // Input slots
                return ItemStack.EMPTY;
            }

            // Both branches reach the container's setChanged, so the result is recomputed.
            if (rawStack.isEmpty()) {
                quickMovedSlot.setByPlayer(ItemStack.EMPTY);
            } else {
                quickMovedSlot.setChanged();
            }

            // Equal counts mean nothing moved, so the method returns without calling onTake.
            if (rawStack.getCount() == quickMovedStack.getCount()) {
                return ItemStack.EMPTY;
            }

            // For the result slot, this call consumes the inputs through
            // StoneSanctumResultSlot.onTake.
            quickMovedSlot.onTake(player, rawStack);
        }

        return quickMovedStack;
    }

    @Override
    public void slotsChanged(Container container) {
        boolean allFilled = true;
        for (int i = 0; i <= 5; i++) {
            ItemStack stack = this.container.getItem(i);
            if (stack.isEmpty()) {
                allFilled = false;
                break;
            }
        }
        if (!allFilled) {
            this.resultContainer.removeItemNoUpdate(6);
        } else {
            this.resultContainer.setItem(6, MLItems.GARGOYLE_EFFIGY.toStack());
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // Uses the standard check that the table block is still at the menu's position and the
        // player is close enough.
        return stillValid(this.access, player, MLBlocks.STONE_SANCTUM_TABLE.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The effigy is discarded rather than returned. The execute callback runs only when the
        // access carries a level and position, and it gives the input items back to the player.
        this.resultContainer.removeItemNoUpdate(6);
        this.access.execute((level, pos) -> {
            this.clearContainer(player, this.container);
        });
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for(int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for(int j = 0; j < PLAYER_INVENTORY_COLUMN_COUNT; ++j) {
                // Maps the rows to player inventory indices 9-35 on an 18-pixel grid; for example,
                // row 1, column 2 is inventory index 20 at (44, 102).
                this.addSlot(new Slot(playerInventory, j + i * PLAYER_INVENTORY_COLUMN_COUNT + HOT_BAR_SLOT_COUNT, 8 + j * 18, 84 + i * 18));
            }
        }

    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for(int i = 0; i < HOT_BAR_SLOT_COUNT; ++i) {
            // Places inventory indices 0-8 in a single row at y 142.
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

    }

    private void addSlots(Container container) {
        this.addSlot(new StoneSanctumFuelSlot(container, 0, 51, 15));
        this.addSlot(new StoneSanctumIngredientSlot(container, 1, 23, 29));
        this.addSlot(new StoneSanctumIngredientSlot(container, 2, 79, 29));
        this.addSlot(new StoneSanctumIngredientSlot(container, 3, 28, 49));
        this.addSlot(new StoneSanctumIngredientSlot(container, 4, 51, 56));
        this.addSlot(new StoneSanctumIngredientSlot(container, 5, 74, 49));
        // This slot wraps resultContainer, not the input container.
        this.addSlot(new StoneSanctumResultSlot(this.resultContainer, 6, 143, 39));
    }

    public Container getContainer() {
        return this.container;
    }

    class StoneSanctumResultSlot extends Slot {
        public StoneSanctumResultSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public void onTake(Player player, ItemStack stack) {
            // Taking the effigy removes one item from each of slots 0-5, then plays the sanctum
            // sound at the player through playLocalSound before the normal take handling.
            StoneSanctumMenu.this.slots.get(0).remove(1);
            StoneSanctumMenu.this.slots.get(1).remove(1);
            StoneSanctumMenu.this.slots.get(2).remove(1);
            StoneSanctumMenu.this.slots.get(3).remove(1);
            StoneSanctumMenu.this.slots.get(4).remove(1);
            StoneSanctumMenu.this.slots.get(5).remove(1);
            player.level().playLocalSound(player.getX(), player.getY(), player.getZ(), MLSounds.STONE_SANCTUM.value(), SoundSource.AMBIENT, 1F, 1F, false);
            super.onTake(player, stack);
        }
    }

    static class StoneSanctumIngredientSlot extends Slot {
        public StoneSanctumIngredientSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return StoneSanctumIngredientSlot.mayPlaceItem(stack);
        }

        private static boolean mayPlaceItem(ItemStack stack) {
            // Any of the five gargoyle part items fits any ingredient slot; no slot is tied to a
            // particular part.
            return stack.is(MLItems.GARGOYLE_HEAD) || stack.is(MLItems.GARGOYLE_TORSO) || stack.is(MLItems.GARGOYLE_ARM) || stack.is(MLItems.GARGOYLE_LEG) || stack.is(MLItems.GARGOYLE_WING);
        }
    }

    static class StoneSanctumFuelSlot extends Slot {
        public StoneSanctumFuelSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return StoneSanctumFuelSlot.mayPlaceItem(stack);
        }

        private static boolean mayPlaceItem(ItemStack itemStack) {
            // Only the cursed core counts as fuel; quickMoveStack also calls this check to route
            // cores to slot 0.
            return itemStack.is(MLItems.CURSED_CORE);
        }
    }
}
