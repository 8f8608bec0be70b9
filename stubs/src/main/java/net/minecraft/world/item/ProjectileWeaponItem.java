// Stand-in for Minecraft's ProjectileWeaponItem: an item that shoots projectiles.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    /** The weapon may replace the arrow it shoots; a plain weapon keeps it. */
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectileStack, ItemStack weaponStack) {
        return arrow;
    }
}
