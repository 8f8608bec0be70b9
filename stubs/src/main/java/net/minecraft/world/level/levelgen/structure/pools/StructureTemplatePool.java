// Stand-in for Minecraft's StructureTemplatePool: weighted pieces, and the pool to fall back on.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;

public class StructureTemplatePool {
    private final Holder<StructureTemplatePool> fallback;
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<Function<Projection, ? extends StructurePoolElement>, Integer>> rawTemplateFactories,
            Projection projection) {
        this.fallback = fallback;
        // Minecraft's also repeats each piece by its weight in a list to draw from; this keeps
        // only the pairs.
        this.rawTemplates = rawTemplateFactories.stream()
                .map(pair -> Pair.<StructurePoolElement, Integer>of(pair.getFirst().apply(projection), pair.getSecond())).toList();
    }

    public Holder<StructureTemplatePool> getFallback() {
        return fallback;
    }

    /** What the stand-in kept: each piece with its weight. */
    public List<Pair<StructurePoolElement, Integer>> getRawTemplates() {
        return rawTemplates;
    }

    public enum Projection {
        TERRAIN_MATCHING, RIGID
    }
}
