/*
 * Registers attributes, spawn rules and a particle provider for the mod's custom content. The
 * class annotation subscribes its static handlers to the mod event bus, so Forge calls each one
 * when it fires the matching registration event. Every handler reads types from the MLEntities or
 * MLParticles holders through get(), so these events must run after those types are registered.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.ImpEntity;
import com.jalvenor.mythsandlegends.entity.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.particle.MLParticleProvider;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLParticles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventBusEvents {

    /**
     * Each of the five types gets the result of its own createAttributes() finished with m_22265_.
     * IMP_CLONE and BLACK_CHARRO get attributes here but no spawn placement below.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event){
        event.put(MLEntities.IMP.get(), ImpEntity.createAttributes().m_22265_());
        event.put(MLEntities.IMP_CLONE.get(), ImpCloneEntity.createAttributes().m_22265_());
        event.put(MLEntities.POSSESSED_ARMOR.get(), PossessedArmorEntity.createAttributes().m_22265_());
        event.put(MLEntities.GARGOYLE.get(), GargoyleEntity.createAttributes().m_22265_());
        event.put(MLEntities.BLACK_CHARRO.get(), BlackCharroEntity.createAttributes().m_22265_());
    }

    /**
     * Three types spawn on the ground, tested against the MOTION_BLOCKING_NO_LEAVES heightmap with
     * the Mob::m_217057_ check. Operation.OR lets a spawn pass when either this check or a
     * predicate already registered for the type allows it.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event){
        event.register(MLEntities.IMP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.POSSESSED_ARMOR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.GARGOYLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
    }

    /**
     * MLParticleProvider::new is called with the sprite set of the skull particle type to build
     * its provider.
     */
    @SubscribeEvent
    public static void registerParticleProviders(final RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(MLParticles.SKULL_PARTICLES.get(), MLParticleProvider::new);
    }
}
