/*
 * Checks what the client start of the loaded mod leaves in place: entity and block-entity
 * renderers, geo model paths, item client extensions, item properties, the curio renderer and
 * particle providers. Most tests read from the registries of TestWorld.LOADER and compare them
 * with expected tables, or compare counts with the mod's registry entries. A type added to the mod
 * without a matching client registration therefore makes a count or map comparison fail. RENDERERS
 * holds the expected description for each entity id, built with geo and plain. describe produces
 * the same shape from a live renderer and entity, and texture reuses it after applying a variant
 * setter.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalvenor.mythsandlegends.client.model.CadejoModel;
import com.jalvenor.mythsandlegends.client.model.ModelLayers;
import com.jalvenor.mythsandlegends.client.particle.LampadParticle;
import com.jalvenor.mythsandlegends.client.particle.ShockwaveParticle;
import com.jalvenor.mythsandlegends.client.particle.SnowFlakeParticle;
import com.jalvenor.mythsandlegends.client.render.CadejoRenderer;
import com.jalvenor.mythsandlegends.client.render.block.AltarOfTheDeadBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.render.block.StoneSanctumBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.render.item.IronshadeArmorRenderer;
import com.jalvenor.mythsandlegends.client.render.item.SoulpiercerArmorRenderer;
import com.jalvenor.mythsandlegends.client.render.item.UmbrasWhisperRenderer;
import com.jalvenor.mythsandlegends.client.render.item.curio.FireHeartRenderer;
import com.jalvenor.mythsandlegends.client.render.layer.curio.MLModelLayers;
import com.jalvenor.mythsandlegends.client.renderer.item.StonyShieldRenderer;
import com.jalvenor.mythsandlegends.entity.enemy.boss.WarbornAegisEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GargoyleEntity;
import com.jalvenor.mythsandlegends.particle.AirBurstParticle;
import com.jalvenor.mythsandlegends.particle.SkullParticle;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLParticles;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * The client side of the start: 002's MythsAndLegends, its renderers, item properties, curio renderer and particle providers.
 */
class ClientStartTest {
    /**
     * The mod namespace with its colon. It is prefixed to entity ids and resource paths so that
     * the expected strings match ResourceLocation.toString.
     */
    private static final String ML = "mythsandlegends:";

    /** Renderer, then geo model, texture and animation as each model computes them for a fresh entity of the type. */
    private static final Map<String, List<String>> RENDERERS = new TreeMap<>(Map.ofEntries(
            geo("abaddon", "AbaddonRenderer", "geo/entity/abaddon.geo.json", "textures/entity/abaddon_alt.png", "animations/entity/abaddon.animation.json"),
            geo("alp", "AlpRenderer", "geo/entity/alp.geo.json", "textures/entity/alp/alp.png", "animations/entity/alp.animation.json"),
            geo("amarok", "AmarokRenderer", "geo/entity/amarok.geo.json", "textures/entity/amarok/amarok.png", "animations/entity/amarok.animation.json"),
            geo("black_charro", "BlackCharroRenderer", "geo/entity/black_charro.geo.json", "textures/entity/black_charro/black_charro.png", "animations/entity/black_charro.animation.json"),
            plain("cadejo", "CadejoRenderer"),
            geo("candle_keeper", "CandleKeeperRenderer", "geo/entity/candle_keeper.geo.json", "textures/entity/candle_keeper.png", "animations/entity/candle_keeper.animation.json"),
            geo("chronicler", "ChroniclerRenderer", "geo/entity/chronicler.geo.json", "textures/entity/chronicler/chronicler.png", "animations/entity/chronicler.animation.json"),
            geo("cogling", "CoglingRenderer", "geo/entity/cogling.geo.json", "textures/entity/cogling.png", "animations/entity/cogling.animation.json"),
            geo("cogwork_construct", "CogworkConstructRenderer", "geo/entity/cogwork_construct.geo.json", "textures/entity/cogwork_construct.png", "animations/entity/cogwork_construct.animation.json"),
            geo("condemned", "CondemnedRenderer", "geo/entity/condemned.geo.json", "textures/entity/condemned.png", "animations/entity/condemned.animation.json"),
            plain("cursed_lightning", "LightningBoltRenderer"),
            geo("draugr", "DraugrRenderer", "geo/entity/draugr.geo.json", "textures/entity/draugr.png", "animations/entity/draugr.animation.json"),
            geo("eidolon", "EidolonRenderer", "geo/entity/eidolon.geo.json", "textures/entity/eidolon.png", "animations/entity/eidolon.animation.json"),
            plain("falling_block", "FallingBlockRenderer"),
            geo("frost_spike", "FrostSpikeRenderer", "geo/projectile/frost_spike.geo.json", "textures/entity/frost_spike.png", "animations/projectile/frost_spike.animation.json"),
            geo("frozen_undead", "FrozenUndeadRenderer", "geo/frozen_undead.geo.json", "textures/entity/frozen_undead.png", "animations/frozen_undead.animation.json"),
            geo("gargoyle", "GargoyleRenderer", "geo/entity/gargoyle.geo.json", "textures/entity/gargoyle/gargoyle.png", "animations/entity/gargoyle.animation.json"),
            geo("gearbound_headsman", "GearboundHeadsmanRenderer", "geo/entity/gearbound_headsman.geo.json", "textures/entity/gearbound_headsman.png", "animations/entity/gearbound_headsman.animation.json"),
            geo("hell_light", "HellLightRenderer", "geo/entity/hell_light.geo.json", "textures/entity/hell_light.png", "animations/entity/hell_light.animation.json"),
            geo("ignis_nexus", "IgnisNexusRenderer", "geo/entity/ignis_nexus.geo.json", "textures/entity/ignis_nexus.png", "animations/entity/ignis_nexus.animation.json"),
            geo("imp", "ImpRenderer", "geo/entity/imp.geo.json", "textures/entity/imp.png", "animations/entity/imp.animation.json"),
            geo("imp_clone", "ImpRenderer", "geo/entity/imp_clone.geo.json", "textures/entity/imp_clone.png", "animations/entity/imp_clone.animation.json"),
            geo("infernal_thorns", "MoltenThornRenderer", "geo/entity/infernal_thorn.geo.json", "textures/entity/infernal_thorn.png", "animations/entity/infernal_thorn.animation.json"),
            geo("jiangshi", "JiangshiRenderer", "geo/entity/jiangshi.geo.json", "textures/entity/jiangshi.png", "animations/entity/jiangshi.animation.json"),
            geo("karakondjul", "KarakondjulRenderer", "geo/entity/karakondjul.geo.json", "textures/entity/karakondjul.png", "animations/entity/karakondjul.animation.json"),
            geo("lampad", "LampadRenderer", "geo/entity/lampad.geo.json", "textures/entity/lampad/lampad.png", "animations/entity/lampad.animation.json"),
            geo("molten_ball", "MoltenRockRenderer", "geo/projectile/molten_rock.geo.json", "textures/entity/molten_rock.png", "animations/projectile/molten_rock.animation.json"),
            geo("omecuaime", "OmecuaimeRenderer", "geo/entity/omecuaime.geo.json", "textures/entity/omecuaime/omecuaime.png", "animations/entity/omecuaime.animation.json"),
            geo("possessed_armor", "PossessedArmorRenderer", "geo/entity/possessed_armor.geo.json", "textures/entity/possessed_armor/possessed_armor.png", "animations/entity/possessed_armor.animation.json"),
            geo("possessed_armor_archer", "PossessedArmorRenderer", "geo/entity/possessed_armor_archer.geo.json", "textures/entity/possessed_armor/possessed_armor_archer.png", "animations/entity/possessed_armor.animation.json"),
            geo("possessed_armor_inquisitor", "PossessedArmorRenderer", "geo/entity/possessed_armor_inquisitor.geo.json", "textures/entity/possessed_armor/possessed_armor_inquisitor.png", "animations/entity/possessed_armor.animation.json"),
            geo("possessed_armor_lancer", "PossessedArmorRenderer", "geo/entity/possessed_armor_lancer.geo.json", "textures/entity/possessed_armor/possessed_armor_lancer.png", "animations/entity/possessed_armor.animation.json"),
            geo("scorched_sentinel", "ScorchedSentinelRenderer", "geo/entity/scorched_sentinel.geo.json", "textures/entity/scorched_sentinel.png", "animations/entity/scorched_sentinel.animation.json"),
            plain("screen_shake", "NullRenderer"),
            geo("shade_jelly", "ShadeJellyRenderer", "geo/entity/shade_jelly.geo.json", "textures/entity/shade_jelly.png", "animations/entity/shade_jelly.animation.json"),
            geo("shadow_horse", "ShadowHorseRenderer", "geo/entity/shadow_horse.geo.json", "textures/entity/shadow_horse.png", "animations/entity/shadow_horse.animation.json"),
            plain("thrown_block", "NullRenderer"),
            geo("umbral_hand", "UmbralHandRenderer", "geo/entity/umbral_hand.geo.json", "textures/entity/umbral_hand.png", "animations/entity/umbral_hand.animation.json"),
            geo("umbral_orb", "UmbralOrbRenderer", "geo/projectile/umbral_doom_orb.geo.json", "textures/entity/umbral_orb/umbral_doom_orb.png", "animations/projectile/umbral_doom_orb.animation.json"),
            geo("warborn_aegis", "WarbornAegisRenderer", "geo/entity/warborn_aegis.geo.json", "textures/entity/warborn_aegis/warborn_aegis.png", "animations/entity/warborn_aegis.animation.json")));

    /**
     * Builds an expected entry whose key is the namespaced entity id. The value is the renderer's
     * simple class name followed by the model, texture and animation locations, in the order
     * describe returns them. For example, geo("imp", "ImpRenderer", "geo/entity/imp.geo.json",
     * ...) gives the key "mythsandlegends:imp" and a list whose first element is "ImpRenderer" and
     * whose second is "mythsandlegends:geo/entity/imp.geo.json".
     */
    private static Map.Entry<String, List<String>> geo(String type, String renderer, String model, String texture, String animation) {
        return Map.entry(ML + type, List.of(renderer, ML + model, ML + texture, ML + animation));
    }

    /**
     * For entities drawn by a non-geo renderer, the entry holds only the renderer name, matching
     * the one-element list that describe returns for them.
     */
    private static Map.Entry<String, List<String>> plain(String type, String renderer) {
        return Map.entry(ML + type, List.of(renderer));
    }

    /**
     * The raw GeoEntityRenderer and GeoModel types let one method handle every entity type without
     * a type parameter per entity, hence the suppressed warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> describe(EntityRenderer<?> renderer, Entity entity) {
        // Only the simple class name is compared, so two renderers of the same name in different
        // packages would look alike here.
        if (!(renderer instanceof GeoEntityRenderer geo))
            return List.of(renderer.getClass().getSimpleName());
        GeoModel model = geo.getGeoModel();
        // For a geo renderer, the entity is cast to GeoAnimatable. An entity that does not
        // implement it throws a ClassCastException, which fails the calling test.
        GeoAnimatable animatable = (GeoAnimatable) entity;
        // The model computes each location from the entity itself, so an entity whose state
        // changes the result, such as a variant, is described as it stands at this call.
        return List.of(renderer.getClass().getSimpleName(), model.getModelResource(animatable).toString(),
                model.getTextureResource(animatable).toString(), model.getAnimationResource(animatable).toString());
    }

    /**
     * Creates an entity of the type in a fresh level without adding it, applies the variant
     * setter, and returns element 2 of its description, the texture location. A plain renderer
     * yields a one-element list, so this helper suits only geo-rendered types.
     */
    private static <T extends Entity> String texture(EntityType<T> type, Consumer<T> variant) {
        T entity = type.create(TestWorld.level(0));
        variant.accept(entity);
        return describe(TestWorld.LOADER.getEntityRenderers().get(type), entity).get(2);
    }

    @Test
    void theExampleStartRuns002sCopyWithItsLayerDefinitionsAndLogger() throws NoSuchMethodException {
        // The loader's mod instance must be the MythsAndLegends class this test compiles against.
        assertInstanceOf(MythsAndLegends.class, TestWorld.LOADER.getMod());
        // Only 002's copy adds the layer-definitions listener.
        assertNotNull(MythsAndLegends.class.getDeclaredMethod("setupEntityModelLayers",
                net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions.class));
        // Baking the FIRE_HEART layer and walking from body to fire_heart shows that a layer
        // definition with those child parts was registered.
        assertNotNull(Minecraft.getInstance().getEntityModels().bakeLayer(MLModelLayers.FIRE_HEART).getChild("body").getChild("fire_heart"));
        assertNotNull(MythsAndLegends.LOGGER);
    }

    @Test
    void everyEntityTypeHasTheRendererAndModelPathsItsCodeComputes() {
        // One shared level, so every entity in the loop is created in the same world.
        ServerLevel level = TestWorld.level(0);
        Map<String, List<String>> actual = new TreeMap<>();
        // Only ids in the mod's namespace are checked, and every one of them must have a renderer.
        // The assertion message names the id that lacks one.
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(MythsAndLegends.MODID)).forEach(id -> {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
            EntityRenderer<?> renderer = TestWorld.LOADER.getEntityRenderers().get(type);
            assertNotNull(renderer, id.toString());
            // A freshly created entity is used, so the description shows each model's default
            // choice of texture and paths.
            actual.put(id.toString(), describe(renderer, type.create(level)));
        });
        // Map equality fails on any missing or extra id as well as on a differing description.
        // With TreeMap on both sides, the failure output lists ids in sorted order.
        assertEquals(RENDERERS, actual);
    }

    @Test
    void theCadejosRendererHoldsItsModelBakedFromTheLayerTheStartRegisters() {
        // assertInstanceOf returns the renderer already cast, so its model can be checked on the
        // next line.
        CadejoRenderer renderer = assertInstanceOf(CadejoRenderer.class, TestWorld.LOADER.getEntityRenderers().get(MLEntities.CADEJO.get()));
        assertInstanceOf(CadejoModel.class, renderer.getModel());
        // The Cadejo layer must bake and hold a part named body.
        assertNotNull(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.CADEJO).getChild("body"));
    }

    @Test
    void theShieldSwordAndArmourRenderersAreMadeThroughTheClientExtensionsTheirItemsGave() {
        // The client extensions are keyed by Item, so each lookup below uses the item object
        // itself.
        var extensions = TestWorld.LOADER.getItemExtensions();
        assertInstanceOf(StonyShieldRenderer.class, extensions.get(MLItems.STONY_SHIELD.get()).getCustomRenderer());
        assertInstanceOf(UmbrasWhisperRenderer.class, extensions.get(MLItems.UMBRAS_WHISPER.get()).getCustomRenderer());
        ServerPlayer player = TestWorld.player(TestWorld.level(0), 0, 64, 0);
        ItemStack ironshade = new ItemStack(MLItems.IRONSHADE_HELMET.get());
        ItemStack soulpiercer = new ItemStack(MLItems.SOULPIERCER_HELMET.get());
        // The armour model is requested for the head slot with a fresh HumanoidModel. The renderer
        // returned must be bound to the very item of the stack, which assertSame checks by
        // identity.
        assertSame(ironshade.getItem(), assertInstanceOf(IronshadeArmorRenderer.class, extensions.get(ironshade.getItem())
                .getHumanoidArmorModel(player, ironshade, EquipmentSlot.HEAD, new HumanoidModel<>())).getAnimatable());
        assertSame(soulpiercer.getItem(), assertInstanceOf(SoulpiercerArmorRenderer.class, extensions.get(soulpiercer.getItem())
                .getHumanoidArmorModel(player, soulpiercer, EquipmentSlot.HEAD, new HumanoidModel<>())).getAnimatable());
    }

    @Test
    void modelsSwitchTexturesOnTheVariantTheirCodeReads() {
        // Each setter changes what the model reads: gargoyle variant 1, an amarok named "Calupoh",
        // and an enraged Warborn Aegis. Each yields a texture other than the default listed in
        // RENDERERS.
        assertEquals(ML + "textures/entity/gargoyle/gargoyle_variant.png", texture(MLEntities.GARGOYLE.get(), (GargoyleEntity g) -> g.setVariant(1)));
        assertEquals(ML + "textures/entity/amarok/amarok_calupoh.png", texture(MLEntities.AMAROK.get(), a -> a.setCustomName(Component.literal("Calupoh"))));
        assertEquals(ML + "textures/entity/warborn_aegis/warborn_aegis_rage.png", texture(MLEntities.WARBORN_AEGIS.get(), (WarbornAegisEntity w) -> w.isEnraged = true));
    }

    @Test
    void bothBlockEntitiesHaveTheirRenderers() {
        assertInstanceOf(AltarOfTheDeadBlockEntityRenderer.class, TestWorld.LOADER.getBlockEntityRenderers().get(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get()));
        assertInstanceOf(StoneSanctumBlockEntityRenderer.class, TestWorld.LOADER.getBlockEntityRenderers().get(MLBlockEntities.STONE_SANCTUM_ENTITY.get()));
        // Counts the block entity types in the mod namespace.
        long modTypes = BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(MythsAndLegends.MODID)).count();
        // The renderer map must have exactly as many entries as the mod has block entity types.
        assertEquals(modTypes, TestWorld.LOADER.getBlockEntityRenderers().size());
    }

    @Test
    void bothShieldsReportBlockingOnlyForTheStackInUse() {
        ServerPlayer player = TestWorld.player(TestWorld.level(0), 0, 64, 0);
        // One player is reused for both shields, which is why each pass ends by stopping use of
        // the item.
        for (Item shield : List.of(MLItems.STONY_SHIELD.get(), MLItems.MALEDICTUM_SHIELD.get())) {
            ItemStack stack = new ItemStack(shield);
            // Both shields must have a "mythsandlegends:blocking" property registered.
            var blocking = ItemProperties.getProperty(shield, ResourceLocation.fromNamespaceAndPath(MythsAndLegends.MODID, "blocking"));
            assertNotNull(blocking);
            // Without an entity, the property reports 0.
            assertEquals(0F, blocking.call(stack, null, null, 0));
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            // Held but not in use still reports 0.
            assertEquals(0F, blocking.call(stack, null, player, 0));
            player.startUsingItem(InteractionHand.MAIN_HAND);
            // While the player uses this stack, the property reports 1.
            assertEquals(1F, blocking.call(stack, null, player, 0));
            // A separate stack of the same shield still reports 0, so only the stack actually in
            // use counts, not merely its item.
            assertEquals(0F, blocking.call(new ItemStack(shield), null, player, 0));
            // Stops the use so that the next shield in the loop starts unused.
            player.stopUsingItem();
        }
    }

    @Test
    void theFireHeartHasItsCurioRendererOnTheFireHeartLayer() {
        // The Curios registry holds a supplier for each item, and get builds the renderer.
        FireHeartRenderer renderer = assertInstanceOf(FireHeartRenderer.class, CuriosRendererRegistry.getRenderers().get(MLItems.FIRE_HEART.get()).get());
        // The renderer's model must point at the fire heart curio texture.
        assertEquals(ML + "textures/item/curio/fire_heart.png", renderer.getModel().getModelTexture().toString());
    }

    @Test
    void eachParticleTypeHasOneProvider() {
        // Posts a new provider-registration event on the mod bus, built around a ParticleEngine
        // created with null. This collects the mod's registrations in this event, apart from the
        // game's live engine.
        RegisterParticleProvidersEvent event = TestWorld.LOADER.getModBus().post(new RegisterParticleProvidersEvent(new ParticleEngine(null)));
        // Each registered factory is called with an empty anonymous SpriteSet, and the class name
        // of the provider it returns is recorded against the particle type.
        Map<ParticleType<?>, String> providers = event.getSpriteSets().entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                e -> e.getValue().create(new net.minecraft.client.particle.SpriteSet() {
                }).getClass().getName()));
        assertEquals(Map.of(MLParticles.SKULL_PARTICLES.get(), SkullParticle.Provider.class.getName(),
                MLParticles.AIR_BURST_PARTICLE.get(), AirBurstParticle.Provider.class.getName(),
                MLParticles.LAMPAD_BOOST_PARTICLE.get(), LampadParticle.Provider.class.getName(),
                MLParticles.SHOCKWAVE_PARTICLE.get(), ShockwaveParticle.Provider.class.getName(),
                MLParticles.SNOW_FLAKE_PARTICLE.get(), SnowFlakeParticle.Provider.class.getName()), providers);
        // The number of providers must equal the number of particle types in the mod namespace, so
        // any new type without a provider fails here.
        assertEquals(BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(MythsAndLegends.MODID)).count(), providers.size());
        // The game's own particle engine must also hold the snowflake provider after the start.
        assertNotNull(Minecraft.getInstance().particleEngine.getProvider(MLParticles.SNOW_FLAKE_PARTICLE.get()));
    }
}
