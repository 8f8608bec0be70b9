/*
 * A hoe with no behaviour of its own beyond HoeItem.
 */
package com.jalvenor.mythsandlegends.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Tier;

public class MLHoe extends HoeItem {

    public MLHoe(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
