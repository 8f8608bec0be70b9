package com.jalvenor.mythsandlegends.block;

import net.minecraft.world.level.block.LanternBlock;

/**
 * The Lantern of Hecate: a lantern that stands or hangs (HANGING). It is in the
 * HECATE_REPELLENTS block tag, so undead flee from it.
 */
public class LanterOfHecateBlock extends LanternBlock {
    /**
     * No overrides: standing, hanging and waterlogging work as for any lantern.
     */
    public LanterOfHecateBlock(Properties properties) {
        super(properties);
    }
}
