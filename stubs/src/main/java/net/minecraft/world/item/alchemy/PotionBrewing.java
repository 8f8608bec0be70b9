// Stand-in for Minecraft's PotionBrewing: only the members this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class PotionBrewing {
    private final List<Mix> mixes;

    private PotionBrewing(List<Mix> mixes) {
        this.mixes = mixes;
    }

    /** The potion that brewing {@code input} with {@code ingredient} gives, or null if no mix fits. */
    public Holder<Potion> mix(Holder<Potion> input, Item ingredient) {
        for (Mix mix : mixes) {
            if (mix.from().equals(input) && mix.ingredient() == ingredient) {
                return mix.to();
            }
        }
        return null;
    }

    public record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> mixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            mixes.add(new Mix(from, ingredient, to));
        }

        public PotionBrewing build() {
            return new PotionBrewing(List.copyOf(mixes));
        }
    }
}
