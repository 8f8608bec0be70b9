// Stand-in for Minecraft's Blocks: the vanilla blocks the level and this mod use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block AIR = f_50016_;
    public static final Block f_50069_ = register("stone");
    public static final Block STONE = f_50069_;

    private static Block register(String id) {
        return Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", id), new Block(BlockBehaviour.Properties.of()));
    }
}
