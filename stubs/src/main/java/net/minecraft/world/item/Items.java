// Stand-in for Minecraft's Items: the vanilla items this mod hands out.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item AIR = f_41852_;
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item NETHERITE_SWORD = register("netherite_sword");
    public static final Item BOW = Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", "bow"), new BowItem(new Item.Properties()));
    public static final Item ARROW = register("arrow");
    public static final Item f_42713_ = register("trident");
    public static final Item TRIDENT = f_42713_;
    public static final Item BUCKET = register("bucket");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item SHIELD = Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", "shield"), new ShieldItem(new Item.Properties().durability(336)));

    public static final Item ELYTRA = register("elytra");
    public static final Item BOOK = register("book");
    public static final Item PAPER = register("paper");
    public static final Item DIAMOND = register("diamond");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item POTION = register("potion");
    public static final Item SPLASH_POTION = register("splash_potion");
    public static final Item LINGERING_POTION = register("lingering_potion");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item WHEAT = register("wheat");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item BEETROOT = register("beetroot");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item BEEF = register("beef");

    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", id), new Item(new Item.Properties()));
    }
}
