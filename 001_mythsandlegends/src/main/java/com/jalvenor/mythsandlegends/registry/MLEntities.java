/*
 * Declares the mod's entity types through one private helper, which turns a name, a constructor
 * reference, a MobCategory, a width and a height into a deferred EntityType registration under
 * mythsandlegends. Most living entries are MONSTER and the two ShadeJellyEntity entries are
 * CREATURE. The chronicler and the types from the projectile and effects packages are MISC. The
 * class has no method that attaches ENTITY_TYPES to an event bus, so mod setup has to do that, or
 * no field here ever fills; each stays empty until Forge's entity type registration has run.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.entity.CadejoEntity;
import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;
import com.jalvenor.mythsandlegends.entity.effects.CursedLightningEntity;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.effects.FallingBlockEntity;
import com.jalvenor.mythsandlegends.entity.effects.HellLightEntity;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.effects.UmbralHandEntity;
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
import com.jalvenor.mythsandlegends.entity.projectile.FrostSpikeEntity;
import com.jalvenor.mythsandlegends.entity.projectile.MoltenRockEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ShadowHorseEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ThrownBlockEntity;
import com.jalvenor.mythsandlegends.entity.projectile.UmbralOrbEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLEntities {

    /**
     * Declared before every other field because static fields initialise top to bottom, and each
     * later field calls register, which uses this register. Placed below them it would still be
     * null, and loading the class would fail with a NullPointerException.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mythsandlegends");

    /**
     * ImpEntity::new has to fit EntityType.EntityFactory, a constructor taking the EntityType and
     * the Level, and the field's type argument is inferred from it. This entry yields
     * mythsandlegends:imp with width 0.4 and height 0.7. A second entry named "imp" would make
     * DeferredRegister throw while this class initialises.
     */
    public static final RegistryObject<EntityType<ImpEntity>> IMP = register("imp",
            ImpEntity::new, MobCategory.MONSTER, 0.4f, 0.7f, 0.55f);

    /**
     * Uses the same category, width and height as IMP, so a clone's box matches the imp's exactly.
     */
    public static final RegistryObject<EntityType<ImpCloneEntity>> IMP_CLONE = register("imp_clone",
            ImpCloneEntity::new, MobCategory.MONSTER, 0.4f, 0.7f, 0.55f);

    /**
     * The four possessed armor types and BLACK_CHARRO all use width 0.8 and height 2. Resizing one
     * of them does not resize the others.
     */
    public static final RegistryObject<EntityType<PossessedArmorEntity>> POSSESSED_ARMOR = register("possessed_armor",
            PossessedArmorEntity::new, MobCategory.MONSTER, 0.8f, 2f, 1.7f);

    public static final RegistryObject<EntityType<PossessedArmorArcherEntity>> POSSESSED_ARMOR_ARCHER = register("possessed_armor_archer",
            PossessedArmorArcherEntity::new, MobCategory.MONSTER, 0.8f, 2f, 1.7f);

    public static final RegistryObject<EntityType<PossessedArmorLancerEntity>> POSSESSED_ARMOR_LANCER = register("possessed_armor_lancer",
            PossessedArmorLancerEntity::new, MobCategory.MONSTER, 0.8f, 2f, 1.7f);

    public static final RegistryObject<EntityType<PossessedArmorInquisitorEntity>> POSSESSED_ARMOR_INQUISITOR = register("possessed_armor_inquisitor",
            PossessedArmorInquisitorEntity::new, MobCategory.MONSTER, 0.8f, 2f, 1.7f);

    public static final RegistryObject<EntityType<GargoyleEntity>> GARGOYLE = register("gargoyle",
            GargoyleEntity::new, MobCategory.MONSTER, 0.9f, 1.7f, 1.6f);

    public static final RegistryObject<EntityType<BlackCharroEntity>> BLACK_CHARRO = register("black_charro",
            BlackCharroEntity::new, MobCategory.MONSTER, 0.8f, 2f, 1.7f);

    /**
     * ALP's width 0.6 and height 1.95 are shared with CONDEMNED, DRAUGR, JIANGSHI, CHRONICLER and
     * FROZEN_UNDEAD.
     */
    public static final RegistryObject<EntityType<AlpEntity>> ALP = register("alp",
            AlpEntity::new, MobCategory.MONSTER, 0.6f, 1.95f, 1.74f);

    /**
     * At width 1.4 and height 1.6, AMAROK is nearly as wide as it is tall. Width applies to both
     * horizontal axes, so the box needs an opening two blocks wide to pass.
     */
    public static final RegistryObject<EntityType<AmarokEntity>> AMAROK = register("amarok",
            AmarokEntity::new, MobCategory.MONSTER, 1.4f, 1.6f, 1.3f);

    public static final RegistryObject<EntityType<AbaddonEntity>> ABADDON = register("abaddon",
            AbaddonEntity::new, MobCategory.MONSTER, 0.9f, 2.4f, 2.1f);

    public static final RegistryObject<EntityType<CondemnedEntity>> CONDEMNED = register("condemned",
            CondemnedEntity::new, MobCategory.MONSTER, 0.6f, 1.95f, 1.74f);

    public static final RegistryObject<EntityType<KarakondjulEntity>> KARAKONDJUL = register("karakondjul",
            KarakondjulEntity::new, MobCategory.MONSTER, 1.2f, 2.2f, 1.9f);

    public static final RegistryObject<EntityType<ScorchedSentinelEntity>> SCORCHED_SENTINEL = register("scorched_sentinel",
            ScorchedSentinelEntity::new, MobCategory.MONSTER, 0.9f, 2.4f, 2.1f);

    public static final RegistryObject<EntityType<LampadEntity>> LAMPAD = register("lampad",
            LampadEntity::new, MobCategory.MONSTER, 0.6f, 1.6f, 1.4f);

    public static final RegistryObject<EntityType<DraugrEntity>> DRAUGR = register("draugr",
            DraugrEntity::new, MobCategory.MONSTER, 0.6f, 1.95f, 1.74f);

    public static final RegistryObject<EntityType<JiangshiEntity>> JIANGSHI = register("jiangshi",
            JiangshiEntity::new, MobCategory.MONSTER, 0.6f, 1.95f, 1.74f);

    /**
     * The only MISC entry outside the projectile and effects packages. Natural spawning skips
     * MISC, so a chronicler appears only when something spawns it explicitly.
     */
    public static final RegistryObject<EntityType<ChroniclerNPCEntity>> CHRONICLER = register("chronicler",
            ChroniclerNPCEntity::new, MobCategory.MISC, 0.6f, 1.95f, 1.74f);

    public static final RegistryObject<EntityType<GearboundHeadsmanEntity>> GEARBOUND_HEADSMAN = register("gearbound_headsman",
            GearboundHeadsmanEntity::new, MobCategory.MONSTER, 0.9f, 2.4f, 2.1f);

    public static final RegistryObject<EntityType<EidolonEntity>> EIDOLON = register("eidolon",
            EidolonEntity::new, MobCategory.MONSTER, 0.8f, 2.2f, 1.9f);

    public static final RegistryObject<EntityType<CandleKeeperEntity>> CANDLE_KEEPER = register("candle_keeper",
            CandleKeeperEntity::new, MobCategory.MONSTER, 0.8f, 1.9f, 1.6f);

    public static final RegistryObject<EntityType<CadejoEntity>> CADEJO = register("cadejo",
            CadejoEntity::new, MobCategory.MONSTER, 0.9f, 1.2f, 1.0f);

    public static final RegistryObject<EntityType<FrozenUndeadEntity>> FROZEN_UNDEAD = register("frozen_undead",
            FrozenUndeadEntity::new, MobCategory.MONSTER, 0.6f, 1.95f, 1.74f);

    public static final RegistryObject<EntityType<OmecuaimeEntity>> OMECUAIME = register("omecuaime",
            OmecuaimeEntity::new, MobCategory.MONSTER, 1.4f, 2.6f, 2.2f);

    /**
     * Width 1.8 and height 3.0 make this the widest and, together with WARBORN_AEGIS at width 1.4,
     * the tallest box here. COGLING is the only living entry with height 0.6.
     */
    public static final RegistryObject<EntityType<CogworkConstructEntity>> COGWORK_CONSTRUCT = register("cogwork_construct",
            CogworkConstructEntity::new, MobCategory.MONSTER, 1.8f, 3.0f, 2.6f);

    public static final RegistryObject<EntityType<CoglingEntity>> COGLING = register("cogling",
            CoglingEntity::new, MobCategory.MONSTER, 0.6f, 0.6f, 0.4f);

    /**
     * The 0.98 size matches FALLING_BLOCK below: a box 0.02 narrower and shorter than a block, so
     * it fits a one-block gap.
     */
    public static final RegistryObject<EntityType<ThrownBlockEntity>> THROWN_BLOCK = register("thrown_block",
            ThrownBlockEntity::new, MobCategory.MISC, 0.98f, 0.98f, 0f);

    /**
     * The id is molten_ball although the class is MoltenRockEntity. Saved entities and commands
     * use the id, so renaming it would orphan entities already saved in worlds.
     */
    public static final RegistryObject<EntityType<MoltenRockEntity>> MOLTEN_BALL = register("molten_ball",
            MoltenRockEntity::new, MobCategory.MISC, 0.5f, 0.5f, 0f);

    public static final RegistryObject<EntityType<MoltenThornEntity>> INFERNAL_THORNS = register("infernal_thorns",
            MoltenThornEntity::new, MobCategory.MISC, 1.0f, 1.5f, 0f);

    public static final RegistryObject<EntityType<FrostSpikeEntity>> FROST_SPIKE = register("frost_spike",
            FrostSpikeEntity::new, MobCategory.MISC, 0.5f, 0.5f, 0f);

    public static final RegistryObject<EntityType<UmbralOrbEntity>> UMBRAL_ORB = register("umbral_orb",
            UmbralOrbEntity::new, MobCategory.MISC, 0.5f, 0.5f, 0f);

    public static final RegistryObject<EntityType<ShadowHorseEntity>> SHADOW_HORSE = register("shadow_horse",
            ShadowHorseEntity::new, MobCategory.MISC, 1.4f, 1.6f, 0f);

    public static final RegistryObject<EntityType<UmbralHandEntity>> UMBRAL_HAND = register("umbral_hand",
            UmbralHandEntity::new, MobCategory.MISC, 1.0f, 1.0f, 0f);

    /**
     * Zero width and height give this type a box with no volume.
     */
    public static final RegistryObject<EntityType<CursedLightningEntity>> CURSED_LIGHTNING = register("cursed_lightning",
            CursedLightningEntity::new, MobCategory.MISC, 0f, 0f, 0f);

    public static final RegistryObject<EntityType<EffectScreenShake>> SCREEN_SHAKE = register("screen_shake",
            EffectScreenShake::new, MobCategory.MISC, 0.1f, 0.1f, 0f);

    public static final RegistryObject<EntityType<WarbornAegisEntity>> WARBORN_AEGIS = register("warborn_aegis",
            WarbornAegisEntity::new, MobCategory.MONSTER, 1.4f, 3.0f, 2.6f);

    public static final RegistryObject<EntityType<ShadeJellyEntity>> IGNIS_NEXUS = register("ignis_nexus",
            ShadeJellyEntity::new, MobCategory.CREATURE, 1.0f, 1.0f, 0.5f);

    public static final RegistryObject<EntityType<ShadeJellyEntity>> SHADE_JELLY = register("shade_jelly",
            ShadeJellyEntity::new, MobCategory.CREATURE, 1.0f, 1.0f, 0.5f);

    public static final RegistryObject<EntityType<HellLightEntity>> HELL_LIGHT = register("hell_light",
            HellLightEntity::new, MobCategory.MISC, 1.0f, 1.0f, 0f);

    /**
     * Uses the mod's own FallingBlockEntity from the effects package. Its id,
     * mythsandlegends:falling_block, differs from vanilla's minecraft:falling_block, so the two
     * never clash.
     */
    public static final RegistryObject<EntityType<FallingBlockEntity>> FALLING_BLOCK = register("falling_block",
            FallingBlockEntity::new, MobCategory.MISC, 0.98f, 0.98f, 0f);



    /**
     * The same name serves as the registry key and, through new ResourceLocation, as the id string
     * given to m_20712_, so the two cannot disagree; for "imp" that string is
     * "mythsandlegends:imp". The builder chain runs inside the supplier, so no EntityType exists
     * until registration fires. An invalid character in name throws only at that point.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name,
                                                                             EntityType.EntityFactory<T> entity, MobCategory classification, float width, float height, float offset) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(entity, classification).m_20699_(width, height)
                .m_20712_(new ResourceLocation("mythsandlegends", name).toString()));
    }
}
