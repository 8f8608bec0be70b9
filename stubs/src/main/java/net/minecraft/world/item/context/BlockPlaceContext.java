// Stand-in for Minecraft's BlockPlaceContext: a player placing a block.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

/**
 * getClickedPos gives the clicked block here, not Minecraft's neighbouring placement position.
 */
public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(player.level(), player, hand, stack, hitResult);
    }
}
