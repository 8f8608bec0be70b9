// Stand-in for Minecraft's Inventory: only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class Inventory implements net.minecraft.world.Container {
    public final Player player;
    /** The hotbar (0 to 8) and the main rows (9 to 35). */
    private final List<ItemStack> items = new ArrayList<>(java.util.Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    /** The worn armour: slot 0 feet, 1 legs, 2 chest, 3 head. */
    public ItemStack getArmor(int slot) {
        return player.getItemBySlot(new net.minecraft.world.entity.EquipmentSlot[] {net.minecraft.world.entity.EquipmentSlot.FEET,
                net.minecraft.world.entity.EquipmentSlot.LEGS, net.minecraft.world.entity.EquipmentSlot.CHEST, net.minecraft.world.entity.EquipmentSlot.HEAD}[slot]);
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (ItemStack held : items) {
            // Stacks merge by item alone with no size cap here, while Minecraft also matches
            // components and caps each stack.
            if (held.getItem() == stack.getItem()) {
                held.grow(stack.getCount());
                stack.setCount(0);
                return true;
            }
        }
        // Else into the first empty slot; past the 36 the stand-in keeps room for all.
        int free = 0;
        while (free < items.size() && !items.get(free).isEmpty()) free++;
        if (free < items.size()) items.set(free, stack.copy());
        else items.add(stack.copy());
        stack.setCount(0);
        return true;
    }

    @Override
    public int getContainerSize() {
        return 36;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    /** Each stack carried, the hands' and the armour's included, gets its inventory tick; the main hand's is the selected one. */
    public void tick() {
        List<ItemStack> carried = new ArrayList<>(items);
        for (net.minecraft.world.entity.EquipmentSlot slot : net.minecraft.world.entity.EquipmentSlot.values()) {
            carried.add(player.getItemBySlot(slot));
        }
        for (int i = 0; i < carried.size(); i++) {
            ItemStack stack = carried.get(i);
            if (!stack.isEmpty()) {
                // Indices here run on past 35, while Minecraft counts each part of the inventory
                // from zero.
                stack.getItem().inventoryTick(stack, player.level(), player, i, stack == player.getMainHandItem());
            }
        }
    }

    public int countItem(net.minecraft.world.item.Item item) {
        int count = 0;
        for (ItemStack held : items) if (held.getItem() == item) count += held.getCount();
        return count;
    }
}
