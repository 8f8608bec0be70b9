package com.jalvenor.mythsandlegends.api.research;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

/**
 * A single ingredient slot for a research definition.
 * Exactly one of {@link #item} or {@link #tag} should be non-null.
 *
 * @param item  Resource location of a specific item (null if using tag).
 * @param tag   Resource location of an item tag (null if using item).
 * @param count How many of this ingredient are required.
 */
public record IngredientDefinition(
        @Nullable ResourceLocation item,
        @Nullable ResourceLocation tag,
        int count) {

    /**
     * An item id takes precedence over a tag when both are set. With neither set nothing matches,
     * and empty stacks never match.
     */
    public boolean matches(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (item != null) {
            return BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(item);
        }
        if (tag != null) {
            return stack.is(TagKey.create(Registries.ITEM, tag));
        }
        return false;
    }

    /**
     * Pure predicate: returns true if the stack matches the ingredient definition
     * and has a count >= the required count. Does NOT consume any items.
     */
    public boolean matchesWithCount(ItemStack stack) {
        // Checks a single stack only; counts spread across several slots are not summed here.
        return matches(stack) && stack.getCount() >= count;
    }

    /**
     * Returns one representative item for this ingredient,
     * used for displaying icons.
     */
    public net.minecraft.world.item.ItemStack createDisplayStack() {
        if (item != null) {
            return new net.minecraft.world.item.ItemStack(BuiltInRegistries.ITEM.get(item));
        }
        if (tag != null) {
            var holders = BuiltInRegistries.ITEM.getTag(net.minecraft.tags.TagKey.create(
                    net.minecraft.core.registries.Registries.ITEM, tag));
            if (holders.isPresent() && holders.get().size() > 0) {
                // The first entry of the tag serves as the icon.
                return new net.minecraft.world.item.ItemStack(holders.get().get(0).value());
            }
        }
        // Empty when neither field is set or the tag is not present in the registry or has no entries.
        return net.minecraft.world.item.ItemStack.EMPTY;
    }
}
