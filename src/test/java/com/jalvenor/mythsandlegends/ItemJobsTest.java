/*
 * Exercises single item jobs on a server player in a test level. It covers the Gargoyle axe slam,
 * the Molten fist thorns with their heat-dependent cooldown, shield blocking properties and the
 * Winter Stalker full-set check. It also covers armour durability and defense, the Nightfrost
 * shovel, the Noctifer Tenebris renderer, the Necklace of Torngarsuk attribute bonus and the
 * creative tab listing. Most tests act through the item's own use, tick or mining method, then
 * read health, cooldowns, entities or attributes back. Cooldowns are advanced by hand with
 * onCooldownAfter, whose tick counts add up across calls on the same player.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.util.MLRelicHelper;
import com.jalvenor.mythsandlegends.client.render.item.NoctiferTenebrisRenderer;
import com.jalvenor.mythsandlegends.effect.armor.ArmorSetHandler;
import com.jalvenor.mythsandlegends.effect.armor.WinterStalkerEffect;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;
import top.theillusivec4.curios.api.CuriosApi;

class ItemJobsTest {
    /**
     * Places the player at the centre of the block at 0, 64, 0, marks it on the ground and puts a
     * fresh stack of the item in the main hand.
     */
    private static ServerPlayer playerOnGround(ServerLevel level, Item held) {
        ServerPlayer player = TestWorld.player(level, 0.5, 64, 0.5);
        // Set by hand; a test that needs the airborne case clears it again afterwards.
        player.setOnGround(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return player;
    }

    @Test
    void theGargoyleAxeSlamHurtsAndPushesMobsAroundAndCoolsDown() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = playerOnGround(level, MLItems.GARGOYLE_AXE.get());
        // The near imp sits 2.5 blocks east of the player and the far one 11.5, so only the near
        // one should be caught by the slam.
        LivingEntity near = TestWorld.spawn(level, MLEntities.IMP.get(), 3, 64, 0);
        LivingEntity far = TestWorld.spawn(level, MLEntities.IMP.get(), 12, 64, 0);
        float nearHealth = near.getHealth();
        float farHealth = far.getHealth();

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);

        // The slam takes exactly 5 health, compared with a small float tolerance.
        assertEquals(nearHealth - 5.0F, near.getHealth(), 1.0E-4);
        // The near imp is east of the player, so being pushed away means a positive x speed.
        assertTrue(near.getDeltaMovement().x > 0, "pushed away: " + near.getDeltaMovement());
        assertEquals(farHealth, far.getHealth());
        assertTrue(player.getCooldowns().isOnCooldown(MLItems.GARGOYLE_AXE.get()));
    }

    @Test
    void theGargoyleAxeDoesNotSlamInTheAir() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = playerOnGround(level, MLItems.GARGOYLE_AXE.get());
        // Lifting the player off the ground is the only difference from the slam test above.
        player.setOnGround(false);
        LivingEntity near = TestWorld.spawn(level, MLEntities.IMP.get(), 3, 64, 0);
        float health = near.getHealth();

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);

        assertEquals(health, near.getHealth());
        // A slam that does not happen sets no cooldown either.
        assertFalse(player.getCooldowns().isOnCooldown(MLItems.GARGOYLE_AXE.get()));
    }

    /**
     * Ticks only the player's cooldown tracker, not the level, so calls add up: 159 then 1 checks
     * the state at tick 159 and then at tick 160.
     */
    private static boolean onCooldownAfter(ServerPlayer player, Item item, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.getCooldowns().tick();
        }
        return player.getCooldowns().isOnCooldown(item);
    }

    @Test
    void theMoltenFistRaisesEightThornsAndCoolsDownForEightSecondsAwayFromHeat() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = playerOnGround(level, MLItems.MOLTEN_FIST.get());

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);

        List<MoltenThornEntity> thorns = level.getEntitiesOfClass(MoltenThornEntity.class, new AABB(-20, 60, -20, 20, 70, 20));
        // Eight thorns are found around the player, each standing at exactly y 64, the player's
        // floor.
        assertEquals(8, thorns.size());
        assertTrue(thorns.stream().allMatch(thorn -> thorn.getY() == 64.0), "thorns stand on the floor");
        // 160 ticks in all, eight seconds at 20 ticks a second: still cooling at tick 159 and done
        // at tick 160.
        assertTrue(onCooldownAfter(player, MLItems.MOLTEN_FIST.get(), 159));
        assertFalse(onCooldownAfter(player, MLItems.MOLTEN_FIST.get(), 1));
    }

    @Test
    void theMoltenFistCoolsDownInTwoSecondsNearLava() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = playerOnGround(level, MLItems.MOLTEN_FIST.get());
        // Lava one level below the player's feet, two blocks east, is enough to shorten the
        // cooldown.
        level.setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.LAVA.defaultBlockState());

        player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND);

        // Here the cooldown lasts 40 ticks in all, two seconds, against 160 without lava.
        assertTrue(onCooldownAfter(player, MLItems.MOLTEN_FIST.get(), 39));
        assertFalse(onCooldownAfter(player, MLItems.MOLTEN_FIST.get(), 1));
    }

    @Test
    void theMaledictumShieldReadsBlockingForTheStackInUse() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        ItemStack shield = new ItemStack(MLItems.MALEDICTUM_SHIELD.get());
        player.setItemInHand(InteractionHand.OFF_HAND, shield);
        ItemPropertyFunction blocking = ItemProperties.getProperty(shield, new ResourceLocation("mythsandlegends", "blocking"));

        // Before use the player is not using the shield, so the property reads 0.
        assertEquals(0.0F, blocking.call(shield, null, player, 0));
        shield.use(level, player, InteractionHand.OFF_HAND);

        assertEquals(1.0F, blocking.call(shield, null, player, 0));
        // A second stack of the same item reads 0, so the property checks the exact stack in use,
        // not just the item type.
        assertEquals(0.0F, blocking.call(new ItemStack(MLItems.MALEDICTUM_SHIELD.get()), null, player, 0));
        assertEquals(1000, MLItems.MALEDICTUM_SHIELD.get().getMaxDamage());
    }

    @Test
    void theWinterStalkerSetEffectNeedsEveryPiece() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(MLItems.WINTER_STALKER_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(MLItems.WINTER_STALKER_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(MLItems.WINTER_STALKER_BOOTS.get()));
        // Helmet, chestplate and boots without leggings are not enough.
        assertFalse(ArmorSetHandler.hasArmorSetEffect(player, WinterStalkerEffect.class));

        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(MLItems.WINTER_STALKER_LEGGINGS.get()));
        assertTrue(ArmorSetHandler.hasArmorSetEffect(player, WinterStalkerEffect.class));

        // Leggings from another set break the effect again, so the check looks at each slot's
        // item, not just whether the slot is filled.
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(MLItems.IRONSHADE_LEGGINGS.get()));
        assertFalse(ArmorSetHandler.hasArmorSetEffect(player, WinterStalkerEffect.class));
    }

    @Test
    void eachArmourPieceHasItsMaterialsDurabilityAndDefense() {
        ArmorItem infernum = MLItems.INFERNUM_WARPLATE_CHESTPLATE.get();
        // 640 durability and 9 defense for the Infernum chestplate; the products below work out to
        // 300 and 165.
        assertEquals(16 * 40, infernum.getMaxDamage());
        assertEquals(9, infernum.getDefense());
        ArmorItem boundSoul = (ArmorItem) MLItems.BOUND_SOUL_HELMET.get();
        assertEquals(20 * 15, boundSoul.getMaxDamage());
        assertEquals(3, boundSoul.getDefense());
        assertEquals(11 * 15, MLItems.IRONSHADE_HELMET.get().getMaxDamage());
        assertEquals(7, MLItems.SOULPIERCER_CHESTPLATE.get().getDefense());
    }

    @Test
    void theNightfrostShovelGivesNoSpeedOutsideACold_biome() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        ItemStack shovel = new ItemStack(MLItems.NIGHTFROST_SHOVEL.get());

        // One inventory tick with the shovel as the selected item; in this test level it must add
        // no speed effect.
        shovel.getItem().inventoryTick(shovel, level, player, 0, true);

        assertFalse(player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertEquals(1.0F, shovel.getItem().getDestroySpeed(shovel, Blocks.STONE.defaultBlockState()));
    }

    @Test
    void theNightfrostShovelMinesSnowAtOnce() {
        ItemStack shovel = new ItemStack(MLItems.NIGHTFROST_SHOVEL.get());

        // Snow at 100 breaks at once, far above the 1.0 the shovel has on stone.
        assertEquals(100.0F, shovel.getItem().getDestroySpeed(shovel, Blocks.SNOW_BLOCK.defaultBlockState()));
    }

    @Test
    void noctiferTenebrisIsASwordDrawnByItsOwnRenderer() {
        Item noctifer = MLItems.NOCTIFER_TENEBRIS.get();
        // The renderer comes back through a callback, so an AtomicReference carries it out of the
        // lambda.
        AtomicReference<Object> renderer = new AtomicReference<>();

        ((GeoItem) noctifer).createGeoRenderer(provider -> renderer.set(provider.getGeoItemRenderer()));

        assertInstanceOf(NoctiferTenebrisRenderer.class, renderer.get());
        assertEquals(1, noctifer.getMaxStackSize());
    }

    @Test
    void theNecklaceOfTorngarsukRaisesAttackDamageWhileWorn() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        double base = player.getAttributeValue(Attributes.f_22281_);
        // orElseThrow fails the test at once if the player has no Curios inventory.
        var curios = CuriosApi.getCuriosInventory(player).orElseThrow();

        curios.setEquippedCurio("necklace", 0, new ItemStack(MLItems.NECKLACE_OF_TORNGARSUK.get()));
        // Wearing the necklace multiplies the attribute by 1.3, so a base of 2.0 would become 2.6.
        assertEquals(base * 1.3, player.getAttributeValue(Attributes.f_22281_), 1.0E-6);
        assertTrue(MLRelicHelper.getActiveRelics(player).isEmpty(), "the necklace is no relic");

        // Putting the empty stack in the slot takes the necklace off and must bring back the base
        // value.
        curios.setEquippedCurio("necklace", 0, ItemStack.EMPTY);
        assertEquals(base, player.getAttributeValue(Attributes.f_22281_), 1.0E-6);
    }

    @Test
    void everyRegisteredItemCanBeMadeAndIsListedInACreativeTab() {
        List<Item> listed = new ArrayList<>();
        // Gathers the display items of the mod's three tabs into one list.
        for (var tab : List.of(MLCreativeModeTabs.ML_ITEMS_TAB, MLCreativeModeTabs.MYTHS_AND_LEGENDS_ITEMS_TAB, MLCreativeModeTabs.ML_SPAWN_EGGS_TAB)) {
            CreativeModeTab creativeTab = tab.get();
            creativeTab.getDisplayItems().forEach(stack -> listed.add(stack.getItem()));
        }
        // Requiring more than 80 entries keeps the loop below from passing on an empty or
        // half-filled registry.
        assertTrue(MLItems.ITEMS.getEntries().size() > 80, "entries: " + MLItems.ITEMS.getEntries().size());
        for (var entry : MLItems.ITEMS.getEntries()) {
            ItemStack stack = new ItemStack(entry.get());
            assertFalse(stack.isEmpty(), entry.getId().toString());
            // Each registered item must appear in at least one of the three tabs, with the entry's
            // id in the failure message.
            assertTrue(listed.contains(entry.get()), entry.getId() + " is in no tab");
        }
    }
}
