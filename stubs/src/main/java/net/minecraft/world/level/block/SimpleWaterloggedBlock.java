// Stand-in for Minecraft's SimpleWaterloggedBlock.
package net.minecraft.world.level.block;

/**
 * Empty here; Minecraft's gives default liquid placing and bucket pickup.
 */
public interface SimpleWaterloggedBlock {
}
