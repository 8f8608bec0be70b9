// Stand-in for Minecraft's PlayerModelPart: only the parts this mod asks about.
package net.minecraft.world.entity.player;

/**
 * Only CAPE of Minecraft's seven parts.
 */
public enum PlayerModelPart {
    CAPE
}
