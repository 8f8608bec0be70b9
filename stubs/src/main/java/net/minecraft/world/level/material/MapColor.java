// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor f_283875_ = new MapColor(0x707070);

    public final int col;

    /**
     * Minecraft's also takes an id.
     */
    public MapColor(int col) {
        this.col = col;
    }
}
