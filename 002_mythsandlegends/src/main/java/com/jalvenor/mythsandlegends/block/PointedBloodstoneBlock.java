package com.jalvenor.mythsandlegends.block;

import net.minecraft.world.level.block.Block;

/**
 * A pointed spike of bloodstone; the registry gives it its strength and sound.
 */
public class PointedBloodstoneBlock extends Block {

    /**
     * Adds nothing to Block; everything comes from the properties passed in.
     */
    public PointedBloodstoneBlock(Properties pProperties) {
        super(pProperties);
    }
}
