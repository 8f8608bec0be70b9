/*
 * Registers two block entity types under the mythsandlegends namespace, each bound to one block
 * from MLBlocks. Nothing is built when the class loads. The suppliers run during Forge's registry
 * event, which reaches this DeferredRegister only after register has attached it to the mod event
 * bus. Until then the RegistryObject fields are empty.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;
import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mythsandlegends");

    public static final RegistryObject<BlockEntityType<AltarOfTheDeadBlockEntity>> ALTAR_OF_THE_DEAD_ENTITY =
            BLOCK_ENTITIES.register("altar_of_the_dead_entity", () ->
                    BlockEntityType.Builder.m_155273_(AltarOfTheDeadBlockEntity::new,
                            MLBlocks.ALTAR_OF_THE_DEAD.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<StoneSanctumBlockEntity>> STONE_SANCTUM_ENTITY =
            BLOCK_ENTITIES.register("stone_sanctum_entity", () ->
                    BlockEntityType.Builder.m_155273_(StoneSanctumBlockEntity::new,
                            MLBlocks.STONE_SANCTUM_TABLE.get()).m_58966_(null));

    /**
     * Call once with the mod event bus during mod construction; DeferredRegister refuses to be
     * attached to a second bus.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
