// Stand-in for Minecraft's StructureSet: structures and the placement that spreads them over the world.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

/**
 * Plain holders here; Minecraft's wraps each structure with a weight.
 */
public record StructureSet(List<Holder<Structure>> structures, StructurePlacement placement) {
    public StructureSet(Holder<Structure> structure, StructurePlacement placement) {
        this(List.of(structure), placement);
    }
}
