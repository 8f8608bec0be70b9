// Stand-in for Minecraft's Attributes: the stats this mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22277_ = new Attribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22280_ = new Attribute("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22282_ = new Attribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Attribute f_22288_ = new Attribute("attribute.name.horse.jump_strength", 0.7, 0.0, 2.0);

    /**
     * In Minecraft these holders are registry references with keys; in this stub each is a direct
     * holder of a plain attribute and is bound to no registry.
     */
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(f_22276_);
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(f_22277_);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(f_22278_);
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(f_22279_);
    public static final Holder<Attribute> FLYING_SPEED = Holder.direct(f_22280_);
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(f_22281_);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = Holder.direct(f_22282_);
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(f_22283_);
    public static final Holder<Attribute> ARMOR = Holder.direct(f_22284_);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = Holder.direct(f_22285_);
    public static final Holder<Attribute> JUMP_STRENGTH = Holder.direct(f_22288_);
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = Holder.direct(new Attribute("attribute.name.generic.water_movement_efficiency", 0.0, 0.0, 1.0));
    public static final Holder<Attribute> SPAWN_REINFORCEMENTS_CHANCE = Holder.direct(new Attribute("attribute.name.zombie.spawn_reinforcements", 0.0, 0.0, 1.0));
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = Holder.direct(new Attribute("attribute.name.generic.safe_fall_distance", 3.0, -1024.0, 1024.0));
}
