// Stand-in for Minecraft 1.20's MobType: the kind a mob counts as (1.21 has no such class).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    /** The undead, as the condemned name it. */
    public static final MobType f_21641_ = new MobType();
}
