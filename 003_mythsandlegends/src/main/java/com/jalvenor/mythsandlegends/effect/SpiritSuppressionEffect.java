package com.jalvenor.mythsandlegends.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * An effect with no work of its own: callers only test for it. A Jiangshi under it cannot enter
 * stasis, and a mob under it drops its target.
 */
public class SpiritSuppressionEffect extends MobEffect {
    public SpiritSuppressionEffect(MobEffectCategory pCategory, int pColor) {
        // Category and colour come from the registry entry; nothing else is set here.
        super(pCategory, pColor);
    }
}
