/*
 * Declares every block of the mythsandlegends namespace as a static RegistryObject field, each
 * built by handing a name and a constructor lambda to registerBlock, which adds both to the shared
 * BLOCKS DeferredRegister. Loading the class only queues those lambdas; none runs until
 * register(bus) has hooked BLOCKS to an event bus and the block registry event fires, and then
 * they run in the order the fields are declared. Stairs and pots read another block through get()
 * inside their lambda, so that block must be declared above them. Most families share one property
 * chain, so a change to one member's chain is usually wanted on its siblings too.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.block.AltarOfTheDeadBlock;
import com.jalvenor.mythsandlegends.block.LanterOfHecateBlock;
import com.jalvenor.mythsandlegends.block.PointedBloodstoneBlock;
import com.jalvenor.mythsandlegends.block.SteamVentBlock;
import com.jalvenor.mythsandlegends.block.StoneSanctumTableBlock;
import com.jalvenor.mythsandlegends.block.entity.TombstoneBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, filled in during class initialization in textual field order.
 */
public class MLBlocks {
    /**
     * Must stay the first field: each later initializer calls registerBlock, which uses BLOCKS,
     * and a field declared below them would still be null at that point and throw.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS, "mythsandlegends");

    /**
     * m_60913_ gets two separate numbers, 5 and 1200, where the other blocks pass one value to
     * m_60978_; the m_60953_ lambda ignores its state argument, so every state of the altar
     * reports 3.
     */
    public static final RegistryObject<Block> ALTAR_OF_THE_DEAD = registerBlock("altar_of_the_dead",
            () -> new AltarOfTheDeadBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283875_)
                    .m_60913_(5f, 1200f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)
                    .m_60953_(state -> 3)));
    /**
     * Same chain as BLOODSTONE_BRICK apart from the SoundType constant handed to m_60918_.
     */
    public static final RegistryObject<Block> INFERNUM_BLOCK = registerBlock("infernum_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56725_)));
    /**
     * Base of the bloodstone brick family; its stairs read this block's state, so it must stay
     * declared above them.
     */
    public static final RegistryObject<Block> BLOODSTONE_BRICK = registerBlock("bloodstone_brick",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154678_)));
    /**
     * BLOODSTONE_BRICK.get() runs only when this lambda runs at registry time, after the base was
     * registered because it was queued first; moving this field above the base makes get() throw
     * since the entry is not present yet.
     */
    public static final RegistryObject<StairBlock> BLOODSTONE_BRICK_STAIRS = registerBlock("bloodstone_brick_stairs",
            () -> new StairBlock(BLOODSTONE_BRICK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    /**
     * SlabBlock takes only properties, so unlike the stairs it has no ordering tie to the base
     * block.
     */
    public static final RegistryObject<SlabBlock> BLOODSTONE_BRICK_SLAB = registerBlock("bloodstone_brick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    /**
     * WallBlock likewise needs no base block, so its place in the list does not matter.
     */
    public static final RegistryObject<WallBlock> BLOODSTONE_BRICK_WALL = registerBlock("bloodstone_brick_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Polished bloodstone family: the full block plus stairs and slab, all with m_60978_(4f) and
     * m_60999_().
     */
    public static final RegistryObject<Block> POLISHED_BLOODSTONE = registerBlock("polished_bloodstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<StairBlock> POLISHED_BLOODSTONE_STAIRS = registerBlock("polished_bloodstone_stairs",
            () -> new StairBlock(BLOODSTONE_BRICK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    public static final RegistryObject<SlabBlock> POLISHED_BLOODSTONE_SLAB = registerBlock("polished_bloodstone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Lighter chain than its neighbours: m_60978_ gets 1 instead of 4, m_60999_ is not called, and
     * it takes the SoundType constant given to m_60918_.
     */
    public static final RegistryObject<Block> POINTED_BLOODSTONE = registerBlock("pointed_bloodstone",
            () -> new PointedBloodstoneBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(1f)
                    .m_60918_(SoundType.f_154662_)));
    /**
     * Lit like a lantern (light 15). Undead flee it through the HECATE_REPELLENTS block tag.
     */
    public static final RegistryObject<Block> LANTERN_OF_HECATE = registerBlock("lantern_of_hecate",
            () -> new LanterOfHecateBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(3.5f)
                    .m_60953_(state -> 15)));
    /**
     * Base of the bound soul pair; BOUND_SOUL_STAIRS below reads its state, so this field must
     * precede it.
     */
    public static final RegistryObject<Block> BOUND_SOUL_BLOCK = registerBlock("bound_soul_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));

    /**
     * Reads BOUND_SOUL_BLOCK through get() at registry time, relying on that entry having been
     * queued first.
     */
    public static final RegistryObject<StairBlock> BOUND_SOUL_STAIRS = registerBlock("bound_soul_stairs",
            () -> new StairBlock(BOUND_SOUL_BLOCK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * The bound soul family has no wall, only this slab and the stairs.
     */
    public static final RegistryObject<SlabBlock> BOUND_SOUL_SLAB = registerBlock("bound_soul_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Standalone block with no stair, slab or wall variants.
     */
    public static final RegistryObject<Block> CURSED_CORE_BLOCK = registerBlock("cursed_core_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Base of the brass family; BRASS_STAIRS reads its state, and every brass entry down to
     * STEAM_VENT uses the same m_60978_(4f) and m_60999_() chain.
     */
    public static final RegistryObject<Block> BRASS_BLOCK = registerBlock("brass_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Takes BRASS_BLOCK's state via get(), which only works because BRASS_BLOCK is declared, and
     * so registered, earlier.
     */
    public static final RegistryObject<StairBlock> BRASS_STAIRS = registerBlock("brass_stairs",
            () -> new StairBlock(BRASS_BLOCK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<SlabBlock> BRASS_SLAB = registerBlock("brass_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<WallBlock> BRASS_WALL = registerBlock("brass_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Registered as a plain Block, so any grate-specific shape or behaviour would come from
     * resources, not this code.
     */
    public static final RegistryObject<Block> BRASS_GRATE = registerBlock("brass_grate",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * CUT_BRASS_STAIRS reads this block, so the pair must keep this order.
     */
    public static final RegistryObject<Block> CUT_BRASS = registerBlock("cut_brass",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<StairBlock> CUT_BRASS_STAIRS = registerBlock("cut_brass_stairs",
            () -> new StairBlock(CUT_BRASS.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * RotatedPillarBlock carries an axis state property, so the chute can lie along any of the
     * three axes.
     */
    public static final RegistryObject<RotatedPillarBlock> BRASS_CHUTE = registerBlock("brass_chute",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * IronBarsBlock links its shape to neighbouring blocks on the four horizontal sides.
     */
    public static final RegistryObject<IronBarsBlock> BRASS_BARS = registerBlock("brass_bars",
            () -> new IronBarsBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * BlockSetType.IRON is the vanilla iron set, which in vanilla cannot be opened by hand, only
     * by redstone.
     */
    public static final RegistryObject<TrapDoorBlock> BRASS_TRAPDOOR = registerBlock("brass_trapdoor",
            () -> new TrapDoorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_(), BlockSetType.IRON));
    /**
     * Faces any of the six directions; the block state provider has a model for each.
     */
    public static final RegistryObject<Block> STEAM_VENT = registerBlock("steam_vent",
            () -> new SteamVentBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Also a RotatedPillarBlock, so it orients by axis like BRASS_CHUTE.
     */
    public static final RegistryObject<RotatedPillarBlock> SCORCHED_BONE_BLOCK = registerBlock("scorched_bone_block",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Only m_284310_() is called, so every property here is left at whatever that call starts
     * with.
     */
    public static final RegistryObject<Block> KARAKONDJUL_PELT_BLOCK = registerBlock("karakondjul_pelt_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Same bare chain as the pelt block; CarpetBlock supplies its own thin shape.
     */
    public static final RegistryObject<CarpetBlock> KARAKONDJUL_PELT_CARPET = registerBlock("karakondjul_pelt_carpet",
            () -> new CarpetBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * Bare chain as well, unlike the umbral sandstone family below it.
     */
    public static final RegistryObject<Block> UMBRAL_SAND = registerBlock("umbral_sand",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Base for UMBRAL_SANDSTONE_STAIRS, which must stay below it.
     */
    public static final RegistryObject<Block> UMBRAL_SANDSTONE = registerBlock("umbral_sandstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Reads UMBRAL_SANDSTONE at registry time; the base being queued first is what makes get()
     * succeed.
     */
    public static final RegistryObject<StairBlock> UMBRAL_SANDSTONE_STAIRS = registerBlock("umbral_sandstone_stairs",
            () -> new StairBlock(UMBRAL_SANDSTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<SlabBlock> UMBRAL_SANDSTONE_SLAB = registerBlock("umbral_sandstone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<WallBlock> UMBRAL_SANDSTONE_WALL = registerBlock("umbral_sandstone_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Decorative variant with no derived stairs, slab or wall.
     */
    public static final RegistryObject<Block> CHISELED_UMBRAL_SANDSTONE = registerBlock("chiseled_umbral_sandstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Only a slab is derived from the cut variant, and the slab needs no base lookup.
     */
    public static final RegistryObject<Block> CUT_UMBRAL_SANDSTONE = registerBlock("cut_umbral_sandstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<SlabBlock> CUT_UMBRAL_SANDSTONE_SLAB = registerBlock("cut_umbral_sandstone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * SMOOTH_UMBRAL_SANDSTONE_STAIRS depends on this entry, so it has to precede them.
     */
    public static final RegistryObject<Block> SMOOTH_UMBRAL_SANDSTONE = registerBlock("smooth_umbral_sandstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Reads SMOOTH_UMBRAL_SANDSTONE through get() when its lambda runs at registry time.
     */
    public static final RegistryObject<StairBlock> SMOOTH_UMBRAL_SANDSTONE_STAIRS = registerBlock("smooth_umbral_sandstone_stairs",
            () -> new StairBlock(SMOOTH_UMBRAL_SANDSTONE.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<SlabBlock> SMOOTH_UMBRAL_SANDSTONE_SLAB = registerBlock("smooth_umbral_sandstone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Forsaken stone family: this block, a chiseled variant and bricks with stairs, slab and wall,
     * all on the 4f chain.
     */
    public static final RegistryObject<Block> FORSAKEN_STONE = registerBlock("forsaken_stone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<Block> CHISELED_FORSAKEN_STONE = registerBlock("chiseled_forsaken_stone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Base of the brick set; FORSAKEN_STONE_BRICK_STAIRS reads its state, so it must stay above.
     */
    public static final RegistryObject<Block> FORSAKEN_STONE_BRICK = registerBlock("forsaken_stone_brick",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Works only while FORSAKEN_STONE_BRICK is declared, and so queued, before this field.
     */
    public static final RegistryObject<StairBlock> FORSAKEN_STONE_BRICK_STAIRS = registerBlock("forsaken_stone_brick_stairs",
            () -> new StairBlock(FORSAKEN_STONE_BRICK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<SlabBlock> FORSAKEN_STONE_BRICK_SLAB = registerBlock("forsaken_stone_brick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<WallBlock> FORSAKEN_STONE_BRICK_WALL = registerBlock("forsaken_stone_brick_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Each plant is declared before its pot, whose supplier reads the plant.
     */
    public static final RegistryObject<BushBlock> MARIGOLD = registerBlock("marigold",
            () -> new BushBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<FlowerPotBlock> POTTED_MARIGOLD = registerBlock("potted_marigold",
            () -> new FlowerPotBlock(MARIGOLD.get(), BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<BushBlock> ABYSS_BUSH = registerBlock("abyss_bush",
            () -> new BushBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<FlowerPotBlock> POTTED_ABYSS_BUSH = registerBlock("potted_abyss_bush",
            () -> new FlowerPotBlock(ABYSS_BUSH.get(), BlockBehaviour.Properties.m_284310_()));
    /**
     * DoublePlantBlock spans two stacked blocks, upper and lower half, and unlike the bushes it
     * has no potted entry.
     */
    public static final RegistryObject<DoublePlantBlock> CAST_SHROOM = registerBlock("cast_shroom",
            () -> new DoublePlantBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<BushBlock> MOURNING_THORNS = registerBlock("mourning_thorns",
            () -> new BushBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<FlowerPotBlock> POTTED_MOURNING_THORNS = registerBlock("potted_mourning_thorns",
            () -> new FlowerPotBlock(MOURNING_THORNS.get(), BlockBehaviour.Properties.m_284310_()));
    /**
     * Its block entity type is MLBlockEntities.STONE_SANCTUM_ENTITY; using it opens the StoneSanctumMenu.
     */
    public static final RegistryObject<Block> STONE_SANCTUM_TABLE = registerBlock("stone_sanctum_table",
            () -> new StoneSanctumTableBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Only a haunted tombstone raises a Condemned when broken.
     */
    public static final RegistryObject<Block> TOMBSTONE = registerBlock("tombstone",
            () -> new TombstoneBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * Bare m_284310_() chain, like the pelt, sand, plants and sconce.
     */
    public static final RegistryObject<Block> WOODEN_BARRICADE = registerBlock("wooden_barricade",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Registered as a plain Block with the bare chain, so it has the default full-cube shape.
     */
    public static final RegistryObject<Block> CANDLE_WALL_SCONCE = registerBlock("candle_wall_sconce",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));

    /**
     * Generic in T so each field keeps its concrete type, such as StairBlock or FlowerPotBlock,
     * instead of widening to Block. It only queues name and supplier; a name already used in
     * BLOCKS makes DeferredRegister.register throw, as does any call after the registry event has
     * fired.
     */
    private static <T extends Block > RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Attaches BLOCKS to the given bus so the queued suppliers run when the registry event fires.
     * Without this call no supplier ever runs and every get() on these fields throws; calling it a
     * second time throws, since a DeferredRegister binds to one bus only.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
