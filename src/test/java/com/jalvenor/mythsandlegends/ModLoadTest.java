/*
 * Checks the loaded mod from outside: its registries hold the mod's entries under their
 * mythsandlegends ids, its creative tab lists the expected items, each mob type starts with fixed
 * health and attack damage, and client setup has registered renderers. Every test reads shared
 * state from TestWorld, its loader and its levels, instead of building its own, and the first test
 * calls TestWorld.LOADER.getMod() before any registry lookup.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.client.render.entity.ImpRenderer;
import com.jalvenor.mythsandlegends.client.render.block.AltarOfTheDeadBlockEntityRenderer;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Id of the imp entity type, used in the first test's registry lookup; the other ids there are
     * built inline.
     */
    private static final ResourceLocation IMP = new ResourceLocation("mythsandlegends", "imp");

    @Test
    void registersTheEntriesUnderTheirIds() {
        // Called for its effect only, with the result unused, before any registry lookup below.
        TestWorld.LOADER.getMod();
        assertEquals(MLEntities.IMP.get(), BuiltInRegistries.ENTITY_TYPE.get(IMP));
        // The imp's hitbox is 0.4 wide and 0.7 tall; getWidth and getHeight return floats, so the
        // expected values are float literals.
        assertEquals(0.4F, MLEntities.IMP.get().getWidth());
        assertEquals(0.7F, MLEntities.IMP.get().getHeight());
        assertEquals(MLBlocks.ALTAR_OF_THE_DEAD.get(), BuiltInRegistries.BLOCK.get(new ResourceLocation("mythsandlegends", "altar_of_the_dead")));
        assertEquals(MLItems.ALTAR_OF_THE_DEAD_BLOCK_ITEM.get(), BuiltInRegistries.ITEM.get(new ResourceLocation("mythsandlegends", "altar_of_the_dead")));
        assertEquals(MLEffects.PETRIFIED.get(), BuiltInRegistries.MOB_EFFECT.get(new ResourceLocation("mythsandlegends", "petrified")));
        assertEquals(MLCreativeModeTabs.ML_ITEMS_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(new ResourceLocation("mythsandlegends", "ml_items_tab")));
    }

    @Test
    void creativeTabListsTheModItemsUnderTheCursedCore() {
        List<ItemStack> items = MLCreativeModeTabs.ML_ITEMS_TAB.get().getDisplayItems();
        // The tab holds exactly 20 stacks, so adding an item to it or dropping one changes this
        // count.
        assertEquals(20, items.size());
        assertTrue(items.stream().anyMatch(stack -> stack.is(MLItems.SOULBINDER_AMULET.get())));
        assertTrue(MLCreativeModeTabs.ML_ITEMS_TAB.get().getIconItem().is(MLItems.CURSED_CORE.get()));
    }

    @Test
    void eachMobTypeHasTheHealthAndDamageItsClassGives() {
        ServerLevel level = TestWorld.level(0);
        // Order matters: each type lines up with the pair at the same index in the expected list
        // below. For example, the fifth type, AMAROK, pairs with 100 health and 8 damage.
        List<EntityType<? extends LivingEntity>> types = List.of(MLEntities.IMP.get(), MLEntities.IMP_CLONE.get(),
                MLEntities.GARGOYLE.get(), MLEntities.ALP.get(), MLEntities.AMAROK.get(), MLEntities.ABADDON.get(),
                MLEntities.CONDEMNED.get(), MLEntities.KARAKONDJUL.get(), MLEntities.SCORCHED_SENTINEL.get(),
                MLEntities.LAMPAD.get(), MLEntities.POSSESSED_ARMOR.get(), MLEntities.BLACK_CHARRO.get(),
                MLEntities.POSSESSED_ARMOR_ARCHER.get(), MLEntities.POSSESSED_ARMOR_LANCER.get(), MLEntities.POSSESSED_ARMOR_INQUISITOR.get());
        // Creates each mob without adding it to the level. It then reads max health, widened to
        // double so both values fit one List<Double>, and the ATTACK_DAMAGE attribute value.
        List<List<Double>> stats = types.stream().map(type -> type.create(level))
                .map(mob -> List.of((double) mob.getMaxHealth(), mob.getAttributeValue(Attributes.ATTACK_DAMAGE))).toList();
        assertEquals(List.of(List.of(5.0, 3.0), List.of(2.5, 1.5), List.of(60.0, 6.0), List.of(10.0, 2.0),
                List.of(100.0, 8.0), List.of(45.0, 6.5), List.of(12.0, 2.0), List.of(50.0, 5.5), List.of(35.0, 6.0),
                List.of(30.0, 6.0), List.of(30.0, 2.0), List.of(370.0, 5.0),
                List.of(25.0, 2.0), List.of(60.0, 6.0), List.of(120.0, 8.0)), stats);
    }

    @Test
    void clientSetupMakesARendererForEveryEntityTypeAndTheAltar() {
        // Counts every registered entity type in the mod's namespace. The renderer map holds each
        // type at most once, so equal counts mean each of those types has a renderer.
        long modTypes = BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("mythsandlegends")).count();
        assertEquals(modTypes, TestWorld.LOADER.getEntityRenderers().keySet().stream()
                .filter(type -> EntityType.getKey(type).getNamespace().equals("mythsandlegends")).count());
        assertInstanceOf(ImpRenderer.class, TestWorld.LOADER.getEntityRenderers().get(MLEntities.IMP.get()));
        assertInstanceOf(AltarOfTheDeadBlockEntityRenderer.class,
                TestWorld.LOADER.getBlockEntityRenderers().get(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get()));
    }
}
