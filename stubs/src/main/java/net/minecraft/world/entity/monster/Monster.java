// Stand-in for Minecraft's Monster: a hostile pathfinding mob.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        setHostXpReward(5);
    }

    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().add(Attributes.f_22281_);
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return m_33035_();
    }

    /** An arrow for a projectile weapon, nothing for another item. */
    public net.minecraft.world.item.ItemStack getProjectile(net.minecraft.world.item.ItemStack weapon) {
        // Always a new arrow in this stub; Minecraft first looks for a fitting projectile held in
        // either hand.
        return weapon.getItem() instanceof net.minecraft.world.item.ProjectileWeaponItem
                ? new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.ARROW) : net.minecraft.world.item.ItemStack.EMPTY;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
