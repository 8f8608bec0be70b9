// Stand-in for Minecraft's JigsawStructure: a structure grown piece by piece from its start pool.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Holds the settings only; Minecraft's also grows the pieces from the start pool and keeps a start
 * jigsaw name, a largest distance from the centre and pool aliases, none of which this stub has.
 */
public class JigsawStructure extends Structure {
    private final Holder<StructureTemplatePool> startPool;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    private final Optional<Heightmap.Types> projectStartToHeightmap;

    public JigsawStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, int maxDepth,
            HeightProvider startHeight, boolean useExpansionHack, Heightmap.Types projectStartToHeightmap) {
        this(settings, startPool, maxDepth, startHeight, useExpansionHack, Optional.of(projectStartToHeightmap));
    }

    public JigsawStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, int maxDepth,
            HeightProvider startHeight, boolean useExpansionHack) {
        this(settings, startPool, maxDepth, startHeight, useExpansionHack, Optional.empty());
    }

    private JigsawStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, int maxDepth,
            HeightProvider startHeight, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap) {
        super(settings);
        this.startPool = startPool;
        this.maxDepth = maxDepth;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
    }

    /** What the stand-in kept: the pool the structure starts from. */
    public Holder<StructureTemplatePool> startPool() {
        return startPool;
    }

    public int maxDepth() {
        return maxDepth;
    }

    public HeightProvider startHeight() {
        return startHeight;
    }

    public boolean useExpansionHack() {
        return useExpansionHack;
    }

    public Optional<Heightmap.Types> projectStartToHeightmap() {
        return projectStartToHeightmap;
    }
}
