// Stand-in for Minecraft's Ingredient: the items that fit a recipe slot.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    private final List<ItemLike> items;

    private Ingredient(List<ItemLike> items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.asList(items));
    }

    public static Ingredient of(ItemLike... items) {
        return m_43929_(items);
    }

    /**
     * Empty ingredients match nothing here; Minecraft's match empty stacks.
     */
    public boolean test(ItemStack stack) {
        return items.stream().anyMatch(item -> stack.is(item.asItem()));
    }

    /** The ingredient as a recipe file gives it: {"item": id}, or a list of those for several items. */
    public com.google.gson.JsonElement toJson() {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (ItemLike item : items) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("item", net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
            list.add(json);
        }
        return list.size() == 1 ? list.get(0) : list;
    }
}
