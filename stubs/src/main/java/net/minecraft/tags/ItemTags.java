// Stand-in for Minecraft's ItemTags: the vanilla item tags this mod fills, and Forge's create.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    /** The swords and axes tags (the item tag providers' comments name them). */
    public static final TagKey<Item> f_271388_ = create(new ResourceLocation("minecraft", "swords"));
    public static final TagKey<Item> f_271207_ = create(new ResourceLocation("minecraft", "axes"));

    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.create(Registries.ITEM, location);
    }
}
