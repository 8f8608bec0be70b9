/*
 * An otherwise plain item marked as a Curios curio item, taking all its curio behaviour from the
 * interface's defaults.
 */
package com.jalvenor.mythsandlegends.item.custom.curio;

import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MLCurioItem extends Item implements ICurioItem {
    public MLCurioItem(Properties properties) {
        super(properties);
    }
}
