package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.block.entity.StoneSanctumBlockEntity;
import com.jalvenor.mythsandlegends.client.gui.menu.StoneSanctumMenu;
import com.jalvenor.mythsandlegends.client.gui.screen.StoneSanctumScreen;
import com.jalvenor.mythsandlegends.client.render.item.StoneSanctumBlockItemRenderer;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoItem;

/** The Stone Sanctum table: its menu makes a gargoyle effigy from a cursed core and five gargoyle parts. */
class StoneSanctumTest {
    /**
     * The five parts in the order of part slots 1 to 5; the wing is last, so the test can leave it
     * out until the other four are in.
     */
    private static final List<RegistryObject<Item>> PARTS = List.of(MLItems.GARGOYLE_HEAD, MLItems.GARGOYLE_TORSO,
            MLItems.GARGOYLE_ARM, MLItems.GARGOYLE_LEG, MLItems.GARGOYLE_WING);

    private record Setup(ServerLevel level, ServerPlayer player, StoneSanctumMenu menu) {
    }

    /** A placed table, used by a player. */
    private static Setup open() {
        // Reading the loader runs TestWorld's static start, so the mod is loaded before any
        // registry object below is read.
        TestWorld.LOADER.getMod();
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 1, 64, 0);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Flag 3 updates neighbours and sends the change to clients, as a normal placement does.
        level.setBlock(pos, MLBlocks.STONE_SANCTUM_TABLE.get().defaultBlockState(), 3);
        assertInstanceOf(StoneSanctumBlockEntity.class, level.getBlockEntity(pos));
        InteractionResult result = level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        assertEquals(InteractionResult.CONSUME, result);
        return new Setup(level, player, assertInstanceOf(StoneSanctumMenu.class, player.containerMenu));
    }

    @Test
    void usingTheTableOpensItsMenuAndTheClientScreen() {
        Setup s = open();
        assertTrue(s.menu().stillValid(s.player()));
        // The client built its own menu, and the screen registered for the menu type opened on it.
        StoneSanctumScreen screen = assertInstanceOf(StoneSanctumScreen.class, net.minecraft.client.Minecraft.getInstance().screen);
        // The client's screen is on the menu MenuScreens opened last, which is a separate object
        // from the server's menu.
        assertSame(MenuScreens.OPENED.get(MenuScreens.OPENED.size() - 1), screen.getMenu());
        assertNotSame(s.menu(), screen.getMenu());
        // The table's item is drawn by its own GeckoLib renderer.
        AtomicReference<Object> renderer = new AtomicReference<>();
        ((GeoItem) MLItems.STONE_SANCTUM_TABLE.get()).createGeoRenderer(provider -> renderer.set(provider.getGeoItemRenderer()));
        assertInstanceOf(StoneSanctumBlockItemRenderer.class, renderer.get());
    }

    @Test
    void fuelAndFiveGargoylePartsMakeAnEffigyUsingOneOfEach() {
        Setup s = open();
        StoneSanctumMenu menu = s.menu();
        // The fuel slot takes only the cursed core, the part slots only parts, the result slot nothing.
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(MLItems.GARGOYLE_HEAD.get())));
        assertFalse(menu.getSlot(1).mayPlace(new ItemStack(MLItems.CURSED_CORE.get())));
        // Slot 6 is the result slot; the test later reads the effigy from it.
        assertFalse(menu.getSlot(6).mayPlace(MLItems.GARGOYLE_EFFIGY.toStack()));

        menu.getSlot(0).set(new ItemStack(MLItems.CURSED_CORE.get(), 2));
        for (int i = 0; i < 4; i++) menu.getSlot(i + 1).set(new ItemStack(PARTS.get(i).get(), 2));
        // Four parts are not enough: the result stays empty until the fifth part goes in.
        assertTrue(menu.getSlot(6).getItem().isEmpty());
        menu.getSlot(5).set(new ItemStack(MLItems.GARGOYLE_WING.get(), 2));
        ItemStack effigy = menu.getSlot(6).getItem();
        assertTrue(effigy.is(MLItems.GARGOYLE_EFFIGY.get()));

        // Taking it uses one of each input and plays the sanctum's sound; one of each is left for another.
        menu.getSlot(6).onTake(s.player(), menu.getSlot(6).remove(1));
        // Every input started at 2, so one of each is left, which is enough for the second effigy
        // checked below.
        for (int i = 0; i <= 5; i++) assertEquals(1, menu.getSlot(i).getItem().getCount());
        assertSame(MLSounds.STONE_SANCTUM.get(), s.level().getPlayedSounds().get(s.level().getPlayedSounds().size() - 1).sound());
        assertTrue(menu.getSlot(6).getItem().is(MLItems.GARGOYLE_EFFIGY.get()));

        // Closing drops the result and gives the inputs back to the player.
        menu.removed(s.player());
        // The result slot is empty after closing.
        assertTrue(menu.getSlot(6).getItem().isEmpty());
        // The core left in the fuel slot is back in the player's inventory.
        assertEquals(1, s.player().getInventory().countItem(MLItems.CURSED_CORE.get()));
        assertEquals(1, s.player().getInventory().countItem(MLItems.GARGOYLE_WING.get()));
    }
}
