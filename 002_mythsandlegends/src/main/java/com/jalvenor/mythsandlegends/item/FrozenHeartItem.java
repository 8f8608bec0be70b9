/*
 * A plain item with no behavior beyond its registered properties.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.world.item.Item;

public class FrozenHeartItem extends Item {
    public FrozenHeartItem(Properties properties) {
        super(properties);
    }
}
