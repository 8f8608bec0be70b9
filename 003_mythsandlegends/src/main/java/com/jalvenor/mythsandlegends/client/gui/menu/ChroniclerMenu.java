/*
 * The menu owns three ingredient slots and mirrors the player's inventory. canResearch and
 * startResearch both ask ResearchManager for the research matching those slots, the player and the
 * chronicler's rank. startResearch removes ingredients only after the chronicler accepts the
 * research. claimResearch and cancelResearch pass straight to the chronicler, and a claim goes
 * through only in the READY state. Closing the menu hands leftover ingredients back, and the menu
 * stays usable only while the chronicler exists and lives.
 */
package com.jalvenor.mythsandlegends.client.gui.menu;

import com.jalvenor.mythsandlegends.api.research.IngredientDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.registry.MLMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The Chronicler's research menu: three ingredient slots; the research they match is started, claimed or cancelled
 * through the Chronicler. Menu slot indices: 0 to 2 are the ingredients, 3 to 29 the main inventory and 30 to 38 the
 * hotbar.
 */
public class ChroniclerMenu extends AbstractContainerMenu {
    /**
     * This value also marks the boundary in quickMoveStack between ingredient slots and player
     * slots.
     */
    public static final int INPUT_SLOTS = 3;

    private final ChroniclerNPCEntity chronicler;
    private final Player player;
    /**
     * The menu owns this container, not the chronicler, so each open menu has separate slots, and
     * they are emptied on close.
     */
    private final SimpleContainer inputContainer = new SimpleContainer(INPUT_SLOTS);

    public ChroniclerMenu(int containerId, Inventory inventory, ChroniclerNPCEntity chronicler) {
        super(MLMenus.CHRONICLER.get(), containerId);
        this.chronicler = chronicler;
        this.player = inventory.player;
        // Where the screen draws them: the ingredients 31 px apart in the research panel, the inventory under its label.
        for (int i = 0; i < INPUT_SLOTS; i++) addSlot(new Slot(inputContainer, i, 168 + i * 31, 31));
        for (int row = 0; row < 3; row++) {
            // Inventory index column + row * 9 + 9 skips the hotbar indices 0 to 8. For example,
            // row 1, column 2 is index 20, drawn at x 144, y 102.
            for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column + row * 9 + 9, 108 + column * 18, 84 + row * 18));
        }
        // Hotbar indices 0 to 8 sit 4 px below the last main row, which ends at 84 + 2 * 18 + 18 =
        // 138.
        for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, 108 + column * 18, 142));
    }

    // Client side: the server wrote the chronicler's entity id.
    public ChroniclerMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // If no entity has that id, the chronicler is null, and stillValid then rejects the menu.
        this(containerId, inventory, (ChroniclerNPCEntity) inventory.player.level().getEntity(buf.readVarInt()));
    }

    public ChroniclerNPCEntity getChronicler() {
        return chronicler;
    }

    public Player getPlayer() {
        return player;
    }

    public Container getInputContainer() {
        return inputContainer;
    }

    public boolean canResearch() {
        // This only checks for a match and consumes nothing.
        return ResearchManager.findMatching(inputContainer, player, chronicler.getRank()) != null;
    }

    /**
     * Counts are summed over all three slots, so a split ingredient counts in full: stacks of 5
     * and 3 give 8.
     */
    public int countIngredient(IngredientDefinition ingredient) {
        int count = 0;
        for (int i = 0; i < inputContainer.getContainerSize(); i++) {
            ItemStack stack = inputContainer.getItem(i);
            if (!stack.isEmpty() && ingredient.matches(stack)) count += stack.getCount();
        }
        return count;
    }

    public void startResearch(ServerPlayer serverPlayer) {
        ResearchDefinition research = ResearchManager.findMatching(inputContainer, serverPlayer, chronicler.getRank());
        // If the chronicler refuses, the method returns here with every ingredient left in place.
        if (research == null || !chronicler.tryStartResearch(serverPlayer, research)) return;
        // The ingredients are consumed only once the chronicler has taken the research.
        for (IngredientDefinition ingredient : research.ingredients()) {
            int remaining = ingredient.count();
            // Slots are drained in order until the ingredient's count is met. For example, a count
            // of 6 over stacks of 4 and 5 takes all 4, then 2, leaving 3.
            for (int i = 0; i < inputContainer.getContainerSize() && remaining > 0; i++) {
                ItemStack stack = inputContainer.getItem(i);
                if (stack.isEmpty() || !ingredient.matches(stack)) continue;
                int taken = Math.min(remaining, stack.getCount());
                stack.shrink(taken);
                remaining -= taken;
            }
        }
    }

    public void claimResearch(ServerPlayer serverPlayer) {
        // A claim made before the research is READY is ignored.
        if (chronicler.getResearchState() == ResearchState.READY) {
            chronicler.finishResearch(serverPlayer);
        }
    }

    public void cancelResearch(ServerPlayer serverPlayer) {
        chronicler.cancelResearch(serverPlayer);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int quickMovedSlotIndex) {
        Slot quickMovedSlot = this.slots.get(quickMovedSlotIndex);
        if (!quickMovedSlot.hasItem()) return ItemStack.EMPTY;
        ItemStack rawStack = quickMovedSlot.getItem();
        ItemStack quickMovedStack = rawStack.copy();
        if (quickMovedSlotIndex < INPUT_SLOTS) { // Ingredient slots
            // Ingredient stacks move into slots 3 to 38, the whole player inventory, filling from
            // the main inventory first.
            if (!this.moveItemStackTo(rawStack, INPUT_SLOTS, 39, false)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(rawStack, 0, INPUT_SLOTS, false)) {
            // With the ingredient slots full, the stack swaps between the main inventory and the hotbar.
            if (quickMovedSlotIndex < 30 ? !this.moveItemStackTo(rawStack, 30, 39, false) : !this.moveItemStackTo(rawStack, INPUT_SLOTS, 30, false)) {
                return ItemStack.EMPTY;
            }
        }
        // An emptied slot is set to EMPTY through setByPlayer. A partly moved stack only marks the
        // slot changed.
        if (rawStack.isEmpty()) {
            quickMovedSlot.setByPlayer(ItemStack.EMPTY);
        } else {
            quickMovedSlot.setChanged();
        }
        // If nothing moved, returning EMPTY stops the repeated shift-click loop.
        if (rawStack.getCount() == quickMovedStack.getCount()) return ItemStack.EMPTY;
        quickMovedSlot.onTake(player, rawStack);
        return quickMovedStack;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Ingredients left in the slots go back to the player.
        this.clearContainer(player, this.inputContainer);
    }

    @Override
    public boolean stillValid(Player player) {
        // The check fails when the client could not resolve the chronicler, and closes the menu
        // once it dies.
        return chronicler != null && chronicler.isAlive();
    }
}
