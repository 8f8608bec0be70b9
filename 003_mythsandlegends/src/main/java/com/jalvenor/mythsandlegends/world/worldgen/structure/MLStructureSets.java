/*
 * Registers one structure set per mod structure, pairing the structure found through the structure
 * lookup with a random spread placement. getOrThrow fails if a structure key has no registered
 * structure, so the structures must already be in the lookup.
 */
package com.jalvenor.mythsandlegends.world.worldgen.structure;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;

public class MLStructureSets {
    public static void bootstrap(BootstrapContext<StructureSet> context) {
        HolderGetter<Structure> structures = context.lookup(Registries.STRUCTURE);

        // Placement arguments are spacing and separation in chunks, spread type and salt. With 64
        // and 50, each 64-chunk cell can place its structure within the first 14 chunks of offset
        // on each axis.
        context.register(MLStructureKeys.ANCIENT_VESTIGES_SET, new StructureSet(structures.getOrThrow(MLStructureKeys.ANCIENT_VESTIGES),
                new RandomSpreadStructurePlacement(64, 50, RandomSpreadType.LINEAR, 1694767080)));
        // A TRIANGULAR spread averages two random offsets, so placements lean toward the middle of
        // that 14-chunk range instead of spreading evenly.
        context.register(MLStructureKeys.MAUSOLEUM_SET, new StructureSet(structures.getOrThrow(MLStructureKeys.MAUSOLEUM),
                new RandomSpreadStructurePlacement(64, 50, RandomSpreadType.TRIANGULAR, 1694767081)));
        context.register(MLStructureKeys.OLD_CAMP_SET, new StructureSet(structures.getOrThrow(MLStructureKeys.OLD_CAMP),
                new RandomSpreadStructurePlacement(64, 50, RandomSpreadType.LINEAR, 1694767082)));
        // Spacing 27 and separation 4 leave a 23-chunk offset range, so nests appear far more
        // often than the other structures.
        context.register(MLStructureKeys.SCORCHED_NEST_SET, new StructureSet(structures.getOrThrow(MLStructureKeys.SCORCHED_NEST),
                new RandomSpreadStructurePlacement(27, 4, RandomSpreadType.LINEAR, 1694767083)));
        context.register(MLStructureKeys.CHRONICLER_HOUSE_SET, new StructureSet(structures.getOrThrow(MLStructureKeys.CHRONICLER_HOUSE),
                new RandomSpreadStructurePlacement(64, 50, RandomSpreadType.TRIANGULAR, 1694767084)));
    }
}
