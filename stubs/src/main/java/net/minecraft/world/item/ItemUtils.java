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
        // Minecraft also gives a creative player the result if not already held.
        if (player.isCreative()) {
            return stack;
        }
        stack.shrink(1);
        return stack.isEmpty() ? result : stack;
    }

    /** Starts using the held item at once. */
    public static net.minecraft.world.InteractionResultHolder<ItemStack> m_150959_(net.minecraft.world.level.Level level, Player player, net.minecraft.world.InteractionHand hand) {
        player.startUsingItem(hand);
        return net.minecraft.world.InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    public static net.minecraft.world.InteractionResultHolder<ItemStack> startUsingInstantly(net.minecraft.world.level.Level level, Player player, net.minecraft.world.InteractionHand hand) {
        return m_150959_(level, player, hand);
    }
}
