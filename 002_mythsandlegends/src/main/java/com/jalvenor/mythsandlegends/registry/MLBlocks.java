package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.block.AltarOfTheDeadBlock;
import com.jalvenor.mythsandlegends.block.LanterOfHecateBlock;
import com.jalvenor.mythsandlegends.block.PointedBloodstoneBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every block of the "mythsandlegends" namespace; entries exist only after register(bus) has
 * been called during mod setup.
 */
public class MLBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS, "mythsandlegends");

    /**
     * Unlike the other blocks, the altar is built with an explicit colour, a separate explosion
     * resistance of 1200 and a constant light level of 3 for every state.
     */
    public static final RegistryObject<Block> ALTAR_OF_THE_DEAD = registerBlock("altar_of_the_dead",
            () -> new AltarOfTheDeadBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283875_)
                    .m_60913_(5f, 1200f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)
                    .m_60953_(state -> 3)));
    public static final RegistryObject<Block> INFERNUM_BLOCK = registerBlock("infernum_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56725_)));
    public static final RegistryObject<Block> BLOODSTONE_BRICK = registerBlock("bloodstone_brick",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154678_)));
    /**
     * BLOODSTONE_BRICK.get() runs only when this supplier is called at registration time, so the
     * brick must be registered before its stairs; declaring it above keeps that order.
     */
    public static final RegistryObject<StairBlock> BLOODSTONE_BRICK_STAIRS = registerBlock("bloodstone_brick_stairs",
            () -> new StairBlock(BLOODSTONE_BRICK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    public static final RegistryObject<SlabBlock> BLOODSTONE_BRICK_SLAB = registerBlock("bloodstone_brick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    public static final RegistryObject<WallBlock> BLOODSTONE_BRICK_WALL = registerBlock("bloodstone_brick_wall",
            () -> new WallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    public static final RegistryObject<Block> POLISHED_BLOODSTONE = registerBlock("polished_bloodstone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
    /**
     * The base state comes from BLOODSTONE_BRICK, not POLISHED_BLOODSTONE, so these stairs take
     * their base-block behaviour from the brick.
     */
    public static final RegistryObject<StairBlock> POLISHED_BLOODSTONE_STAIRS = registerBlock("polished_bloodstone_stairs",
            () -> new StairBlock(BLOODSTONE_BRICK.get().m_49966_(),
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(4f)
                            .m_60999_()));
    public static final RegistryObject<SlabBlock> POLISHED_BLOODSTONE_SLAB = registerBlock("polished_bloodstone_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));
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
    public static final RegistryObject<Block> BOUND_SOUL_BLOCK = registerBlock("bound_soul_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(4f)
                    .m_60999_()));

    /**
     * Wraps BLOCKS.register so each field keeps its concrete block type; a name used twice would
     * clash in the same register.
     */
    private static <T extends Block > RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Must be given the mod event bus once, before registry events fire, or none of the fields
     * above can be resolved.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
