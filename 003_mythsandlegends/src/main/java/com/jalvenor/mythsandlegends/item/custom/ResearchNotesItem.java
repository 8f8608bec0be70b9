package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

/**
 * The notes the Chronicler holds and a research with a recipe reward gives.
 */
public class ResearchNotesItem extends Item {
    public ResearchNotesItem(Properties properties) {
        super(properties);
    }

    /**
     * Each call gives a fresh single notes stack, and every id, null included, gives the same
     * item.
     */
    public static ItemStack create(@Nullable ResourceLocation researchId) {
        // Nothing reads the research back from the stack yet, so the id is not stored on it.
        return new ItemStack(MLItems.RESEARCH_NOTES.get());
    }
}
