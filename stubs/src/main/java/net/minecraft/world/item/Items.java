// Stand-in for Minecraft's Items: the vanilla items this mod hands out.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item AIR = f_41852_;
    /**
     * Apart from BOW and SHIELD, each item here is a plain Item with default properties. Vanilla
     * behaviour is lost: the sword, trident and elytra stack to 64 and have no durability, unlike
     * Minecraft, where they stack to one.
     */
    public static final Item IRON_SWORD = register("iron_sword");
    public static final Item NETHERITE_SWORD = register("netherite_sword");
    /**
     * Built with no durability, so this bow stacks to 64 and never wears down. Minecraft's bow has
     * durability and stacks to one.
     */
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
    /** What a potted plant drops besides the plant. */
    public static final Item FLOWER_POT = register("flower_pot");


    // Vanilla items the data providers name only by their SRG field; their ids here are those field names.
    public static final Item f_151024_ = register("f_151024_");
    public static final Item f_151082_ = register("f_151082_");
    public static final Item f_41863_ = register("f_41863_");
    public static final Item f_41934_ = register("f_41934_");
    public static final Item f_41945_ = register("f_41945_");
    public static final Item f_42000_ = register("f_42000_");
    public static final Item f_42048_ = register("f_42048_");
    public static final Item f_42051_ = register("f_42051_");
    public static final Item f_42053_ = register("f_42053_");
    public static final Item f_42258_ = register("f_42258_");
    public static final Item f_42406_ = register("f_42406_");
    public static final Item f_42409_ = register("f_42409_");
    public static final Item f_42413_ = register("f_42413_");
    public static final Item f_42415_ = register("f_42415_");
    public static final Item f_42417_ = register("f_42417_");
    public static final Item f_42430_ = register("f_42430_");
    public static final Item f_42448_ = register("f_42448_");
    public static final Item f_42450_ = register("f_42450_");
    public static final Item f_42471_ = register("f_42471_");
    public static final Item f_42480_ = register("f_42480_");
    public static final Item f_42481_ = register("f_42481_");
    public static final Item f_42482_ = register("f_42482_");
    public static final Item f_42483_ = register("f_42483_");
    public static final Item f_42485_ = register("f_42485_");
    public static final Item f_42500_ = register("f_42500_");
    public static final Item f_42526_ = register("f_42526_");
    public static final Item f_42527_ = register("f_42527_");
    public static final Item f_42528_ = register("f_42528_");
    public static final Item f_42542_ = register("f_42542_");
    public static final Item f_42579_ = register("f_42579_");
    public static final Item f_42581_ = register("f_42581_");
    public static final Item f_42583_ = register("f_42583_");
    public static final Item f_42587_ = register("f_42587_");
    public static final Item f_42588_ = register("f_42588_");
    public static final Item f_42613_ = register("f_42613_");
    public static final Item f_42652_ = register("f_42652_");
    public static final Item f_42658_ = register("f_42658_");
    public static final Item f_42678_ = register("f_42678_");
    public static final Item f_42697_ = register("f_42697_");
    public static final Item f_42749_ = register("f_42749_");
    public static final Item f_42778_ = register("f_42778_");
    public static final Item f_42779_ = register("f_42779_");
    public static final Item f_42781_ = register("f_42781_");
    public static final Item f_42782_ = register("f_42782_");

    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", id), new Item(new Item.Properties()));
    }
}
