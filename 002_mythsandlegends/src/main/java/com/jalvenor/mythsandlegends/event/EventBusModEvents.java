/*
 * Gives the mod's entity types their base attributes and their natural-spawn placement rules,
 * reading each type from its MLEntities registry holder. Forge calls the two static handlers
 * during loading, and they keep no state of their own. They depend only on the registered types
 * and on each entity class's static createAttributes builder. The attribute handler covers 29
 * types, and the placement handler covers 26 of them, all with the same ground rule, heightmap,
 * spawn predicate and combine operation. A new living mob needs a line in the attribute handler,
 * and a line in the placement handler if it should follow this spawn rule.
 */
package com.jalvenor.mythsandlegends.event;

import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.entity.CadejoEntity;
import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;
import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.CogworkConstructEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.PossessedArmorInquisitorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.CoglingEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpCloneEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ImpEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorArcherEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorLancerEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ScorchedSentinelEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Both handled events are mod-lifecycle events delivered on the MOD bus, which is why this
 * subscriber targets it rather than the FORGE bus that the gameplay handlers in
 * EventBusServerEvents use.
 */
@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventBusModEvents {

    /**
     * Each put pairs one registered entity type with the attribute supplier built for it. A living
     * entity type with no entry here has no base attribute set, so the game cannot create it. The
     * registry holders' get() only works once the entity types are registered, and that has
     * happened before this event is posted.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Every line follows the same chain: createAttributes returns a builder, and the trailing
        // call turns it into the finished supplier object that put takes as its second argument.
        event.put(MLEntities.IMP.get(), ImpEntity.createAttributes().m_22265_());
        // CHRONICLER gets attributes here but has no call in the placement handler below, so no
        // placement rule is set for it in this class.
        event.put(MLEntities.CHRONICLER.get(), ChroniclerNPCEntity.createAttributes().m_22265_());
        event.put(MLEntities.IMP_CLONE.get(), ImpCloneEntity.createAttributes().m_22265_());
        event.put(MLEntities.POSSESSED_ARMOR.get(), PossessedArmorEntity.createAttributes().m_22265_());
        event.put(MLEntities.POSSESSED_ARMOR_ARCHER.get(), PossessedArmorArcherEntity.createAttributes().m_22265_());
        event.put(MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), PossessedArmorInquisitorEntity.createAttributes().m_22265_());
        event.put(MLEntities.POSSESSED_ARMOR_LANCER.get(), PossessedArmorLancerEntity.createAttributes().m_22265_());
        event.put(MLEntities.GARGOYLE.get(), GargoyleEntity.createAttributes().m_22265_());
        event.put(MLEntities.BLACK_CHARRO.get(), BlackCharroEntity.createAttributes().m_22265_());
        event.put(MLEntities.CONDEMNED.get(), CondemnedEntity.createAttributes().m_22265_());
        event.put(MLEntities.LAMPAD.get(), LampadEntity.createAttributes().m_22265_());
        event.put(MLEntities.WARBORN_AEGIS.get(), WarbornAegisEntity.createAttributes().m_22265_());
        // IGNIS_NEXUS and SHADE_JELLY both take their attributes from ShadeJellyEntity, so the two
        // types start with identical base values. Changing ShadeJellyEntity.createAttributes
        // changes both of them, and neither type appears in the placement handler.
        event.put(MLEntities.IGNIS_NEXUS.get(), ShadeJellyEntity.createAttributes().m_22265_());
        event.put(MLEntities.SHADE_JELLY.get(), ShadeJellyEntity.createAttributes().m_22265_());
        event.put(MLEntities.ALP.get(), AlpEntity.createAttributes().m_22265_());
        event.put(MLEntities.SCORCHED_SENTINEL.get(), ScorchedSentinelEntity.createAttributes().m_22265_());
        event.put(MLEntities.ABADDON.get(), AbaddonEntity.createAttributes().m_22265_());
        event.put(MLEntities.KARAKONDJUL.get(), KarakondjulEntity.createAttributes().m_22265_());
        event.put(MLEntities.AMAROK.get(), AmarokEntity.createAttributes().m_22265_());
        event.put(MLEntities.OMECUAIME.get(), OmecuaimeEntity.createAttributes().m_22265_());
        event.put(MLEntities.EIDOLON.get(), EidolonEntity.createAttributes().m_22265_());
        event.put(MLEntities.CANDLE_KEEPER.get(), CandleKeeperEntity.createAttributes().m_22265_());
        event.put(MLEntities.CADEJO.get(), CadejoEntity.createAttributes().m_22265_());
        event.put(MLEntities.FROZEN_UNDEAD.get(), FrozenUndeadEntity.createAttributes().m_22265_());
        event.put(MLEntities.DRAUGR.get(), DraugrEntity.createAttributes().m_22265_());
        event.put(MLEntities.JIANGSHI.get(), JiangshiEntity.createAttributes().m_22265_());
        event.put(MLEntities.GEARBOUND_HEADSMAN.get(), GearboundHeadsmanEntity.createAttributes().m_22265_());
        event.put(MLEntities.COGWORK_CONSTRUCT.get(), CogworkConstructEntity.createAttributes().m_22265_());
        // The order of the put calls does not matter, because each call only touches its own
        // entity type's entry.
        event.put(MLEntities.COGLING.get(), CoglingEntity.createAttributes().m_22265_());
    }

    /**
     * Each register call sets, for one entity type, how a natural spawn position is chosen and
     * which predicate must pass. ON_GROUND asks for a spot standing on a block. The
     * MOTION_BLOCKING_NO_LEAVES heightmap picks the surface height while ignoring leaves, so these
     * mobs are not placed on tree canopies. The same Mob method reference serves as the spawn
     * predicate for all 26 types, so no mob here has a custom spawn check.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // OR combines the given predicate with any placement predicate already registered for the
        // type, so a spawn passes if either one allows it. When nothing was registered before, the
        // given predicate alone decides.
        event.register(MLEntities.IMP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.IMP_CLONE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.POSSESSED_ARMOR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.POSSESSED_ARMOR_ARCHER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        // POSSESSED_ARMOR_INQUISITOR, BLACK_CHARRO, WARBORN_AEGIS and COGWORK_CONSTRUCT come from
        // the boss package, yet they get exactly the same placement rule as the monster types.
        // Nothing in this handler treats them differently.
        event.register(MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.POSSESSED_ARMOR_LANCER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.GARGOYLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.BLACK_CHARRO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.CONDEMNED.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.LAMPAD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.WARBORN_AEGIS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.ALP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.SCORCHED_SENTINEL.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.ABADDON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.KARAKONDJUL.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.AMAROK.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.OMECUAIME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.EIDOLON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.CANDLE_KEEPER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.CADEJO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.FROZEN_UNDEAD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.DRAUGR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.JIANGSHI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.GEARBOUND_HEADSMAN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(MLEntities.COGWORK_CONSTRUCT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        // Changing the rule for one mob means editing only its own call. The other types keep the
        // shared ground, heightmap and predicate settings.
        event.register(MLEntities.COGLING.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
    }

}
