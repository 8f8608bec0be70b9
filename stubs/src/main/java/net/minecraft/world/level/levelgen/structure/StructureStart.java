// Stand-in for Minecraft's StructureStart: a structure placed in the world, with the box it takes up.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    private final BoundingBox box;

    public StructureStart(BoundingBox box) {
        this.box = box;
    }

    /**
     * Valid whenever a box was given; Minecraft's instead requires pieces.
     */
    public boolean isValid() {
        return box != null;
    }

    public BoundingBox getBoundingBox() {
        return box;
    }
}
