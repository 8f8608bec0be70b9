// Stand-in for Forge's RegistryObject: the same deferred entry as NeoForge's DeferredHolder.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

public class RegistryObject<T> extends DeferredHolder<T, T> {
    public RegistryObject(ResourceKey<T> key) {
        super(key);
    }

    /** An item entry's stack of one (NeoForge's DeferredItem). */
    public net.minecraft.world.item.ItemStack toStack() {
        return new net.minecraft.world.item.ItemStack(this);
    }
}
