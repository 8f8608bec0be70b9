// Stand-in for Minecraft's Potions: only the members this mod calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
    /**
     * Unregistered direct holders of effectless potions, unlike Minecraft's registry references.
     */
    public static final Holder<Potion> AWKWARD = Holder.direct(new Potion());
    public static final Holder<Potion> NIGHT_VISION = Holder.direct(new Potion());
    public static final Holder<Potion> SLOWNESS = Holder.direct(new Potion());
    public static final Holder<Potion> HARMING = Holder.direct(new Potion());
    public static final Holder<Potion> STRONG_HARMING = Holder.direct(new Potion());
}
