// Stand-in for Minecraft's ItemUtils: only turning a used stack into its result.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    /**
     * A creative player keeps the stack. Otherwise one is used up: the result replaces the stack
     * when it runs out, else the stack stays (the stand-in player has no inventory to put the
     * result in).
     */
    public static ItemStack createFilledResult(ItemStack stack, Player player, ItemStack result) {
        if (player.isCreative()) {
            return stack;
        }
        stack.shrink(1);
        return stack.isEmpty() ? result : stack;
    }
}
