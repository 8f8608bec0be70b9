// Stand-in for Minecraft's ProjectileUtil: only the members this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ProjectileUtil {
    /** The main hand if its item passes the test, else the off hand. */
    public static InteractionHand getWeaponHoldingHand(LivingEntity shooter, Predicate<Item> weapon) {
        return weapon.test(shooter.getMainHandItem().getItem()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /** An arrow owned by the shooter, at its eyes less 0.1. */
    public static AbstractArrow getMobArrow(LivingEntity shooter, ItemStack arrowStack, float velocity, ItemStack weapon) {
        // The arrow stack and weapon are ignored; Minecraft makes the arrow from the stack.
        Arrow arrow = new Arrow(EntityType.ARROW, shooter.level());
        arrow.setOwner(shooter);
        arrow.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        return arrow;
    }
}
