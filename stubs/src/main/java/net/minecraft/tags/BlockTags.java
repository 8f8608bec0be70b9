// Stand-in for Minecraft's BlockTags: the block tags this mod tests. No stand-in block is in them.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /** Two tags FlyingNavigation lets its mob pass through (its comment: leaves and logs). */
    public static final TagKey<Block> f_13035_ = tag("f_13035_");
    public static final TagKey<Block> f_13041_ = tag("f_13041_");

    public static final TagKey<Block> LOGS = tag("logs");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> BEDS = tag("beds");

    private static TagKey<Block> tag(String name) {
        return TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", name));
    }
}
