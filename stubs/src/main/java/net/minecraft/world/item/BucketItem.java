// Stand-in for Minecraft's BucketItem: only what emptying a bucket leaves.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class BucketItem extends Item {
    public BucketItem(Properties properties) {
        super(properties);
    }

    /** A creative player keeps the full bucket; anyone else gets an empty one. */
    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return player.isCreative() ? stack : new ItemStack(Items.BUCKET);
    }
}
