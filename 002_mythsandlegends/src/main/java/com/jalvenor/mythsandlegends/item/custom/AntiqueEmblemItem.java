package com.jalvenor.mythsandlegends.item.custom;

import net.minecraft.world.item.Item;

public class AntiqueEmblemItem extends Item {
    public AntiqueEmblemItem(Properties properties) {
        super(properties);
    }
}
