// Stand-in for Minecraft's SoundType: the sound set of a block.
package net.minecraft.world.level.block;

/**
 * Holds only a name, where Minecraft's carries volume, pitch and sound events.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_154677_ = new SoundType("deepslate");
    public static final SoundType f_56725_ = new SoundType("metal");
    public static final SoundType f_154678_ = new SoundType("deepslate_bricks");
    public static final SoundType f_154662_ = new SoundType("pointed_dripstone");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
