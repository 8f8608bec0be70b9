// Stand-in for Minecraft's UseOnContext: a player using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final Level level;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.level(), player, hand, player.getItemInHand(hand), hitResult);
    }

    protected UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.level = level;
        this.itemStack = itemStack;
    }

    public BlockPos m_8083_() {
        return hitResult.getBlockPos();
    }

    public BlockPos getClickedPos() {
        return m_8083_();
    }

    public Direction m_43719_() {
        return hitResult.getDirection();
    }

    public Direction getClickedFace() {
        return m_43719_();
    }

    public ItemStack m_43722_() {
        return itemStack;
    }

    public ItemStack getItemInHand() {
        return m_43722_();
    }

    public Player m_43723_() {
        return player;
    }

    public Player getPlayer() {
        return m_43723_();
    }

    public InteractionHand m_43724_() {
        return hand;
    }

    public InteractionHand getHand() {
        return m_43724_();
    }

    public Level m_43725_() {
        return level;
    }

    public Level getLevel() {
        return m_43725_();
    }

    /** The horizontal direction the player faces. */
    public Direction m_8125_() {
        if (player == null) {
            return Direction.NORTH;
        }
        int quarter = Math.floorMod(Math.round(player.getYRot() / 90.0F), 4);
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Direction getHorizontalDirection() {
        return m_8125_();
    }
}
