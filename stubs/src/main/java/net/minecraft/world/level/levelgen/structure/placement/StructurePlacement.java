// Stand-in for Minecraft's StructurePlacement: picks the chunks a structure set may start in.
package net.minecraft.world.level.levelgen.structure.placement;

public abstract class StructurePlacement {
    private final int salt;

    protected StructurePlacement(int salt) {
        this.salt = salt;
    }

    public int salt() {
        return salt;
    }
}
