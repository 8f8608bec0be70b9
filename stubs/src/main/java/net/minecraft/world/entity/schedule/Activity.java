// Stand-in for Minecraft's Activity: only the members this mod calls.
package net.minecraft.world.entity.schedule;

/** A named set of a brain's behaviours; a brain runs its core activities and one other at a time. */
public class Activity {
    public static final Activity CORE = new Activity("core");
    public static final Activity IDLE = new Activity("idle");
    public static final Activity FIGHT = new Activity("fight");
    public static final Activity ROAR = new Activity("roar");

    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
