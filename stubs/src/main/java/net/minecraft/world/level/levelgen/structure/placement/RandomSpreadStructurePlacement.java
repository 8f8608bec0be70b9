// Stand-in for Minecraft's RandomSpreadStructurePlacement: one try per region of spacing by spacing chunks.
package net.minecraft.world.level.levelgen.structure.placement;

/**
 * Keeps the numbers only; Minecraft's also computes each region's start chunk from them.
 */
public class RandomSpreadStructurePlacement extends StructurePlacement {
    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        super(salt);
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    public int spacing() {
        return spacing;
    }

    public int separation() {
        return separation;
    }

    public RandomSpreadType spreadType() {
        return spreadType;
    }
}
