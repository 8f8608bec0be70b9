/*
 * Registers default attribute sets and spawn placement rules for the mod's entity types, as
 * handlers on the mod event bus. Each handler repeats one call per entity type, looking the type
 * up in MLEntities and pairing it with that entity's createAttributes builder or a shared
 * placement setup.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.entity.AlpEntity;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.ImpEntity;
import com.jalvenor.mythsandlegends.entity.LampadEntity;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventBusEvents {

    // REGISTER HERE ALL ENTITY ATTRIBUTES
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event){
        // Each put maps an entity type to the attribute set built from its createAttributes result
        // via m_22265_. A living entity type added to MLEntities needs a line here, or it has no
        // default attributes to spawn with.
        event.put((EntityType) MLEntities.IMP.get(), ImpEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.IMP_CLONE.get(), ImpCloneEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.POSSESSED_ARMOR.get(), PossessedArmorEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.GARGOYLE.get(), GargoyleEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.BLACK_CHARRO.get(), BlackCharroEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.CONDEMNED.get(), CondemnedEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.LAMPAD.get(), LampadEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.WARBORN_AEGIS.get(), WarbornAegisEntity.createAttributes().m_22265_());
        event.put((EntityType) MLEntities.ALP.get(), AlpEntity.createAttributes().m_22265_());


    }

    // REGISTER HERE ALL ENTITY SPAWNS
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event){

        // Every type here is placed ON_GROUND, with spawn height taken from the
        // MOTION_BLOCKING_NO_LEAVES heightmap and Mob::m_217057_ as the placement check.
        // Operation.OR joins this check with any predicate already registered for the type, so a
        // spawn is allowed if either one passes. A new entity type needs its own line here too.
        event.register((EntityType) MLEntities.IMP.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.IMP_CLONE.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.POSSESSED_ARMOR.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.GARGOYLE.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.BLACK_CHARRO.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.CONDEMNED.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.LAMPAD.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.WARBORN_AEGIS.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register((EntityType) MLEntities.LAMPAD.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register((EntityType) MLEntities.ALP.get() , SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);

    }
}
