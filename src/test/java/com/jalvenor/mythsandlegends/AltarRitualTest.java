/*
 * Drives the Altar of the Dead in a test world. useAltar places a fresh altar, may put the
 * Soulbinder Amulet in one hand, and uses the block; the tests then tick the level to check the
 * ritual's timeline. At night with the amulet, the altar is consumed and one Black Charro appears
 * at its centre. By day, or without the amulet, the use fails with a message and nothing changes.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.effects.CursedLightningEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class AltarRitualTest {
    private static final BlockPos ALTAR = new BlockPos(0, 64, 0);
    /** Charging 50 ticks, erupting 45, manifesting 45. */
    private static final int RITUAL_TICKS = 140;

    /**
     * The block is always used with the main hand, whichever hand holds the amulet, so the
     * off-hand test checks that the altar looks at both hands.
     */
    private static InteractionResult useAltar(ServerLevel level, ServerPlayer player, InteractionHand amuletHand) {
        level.setBlockAndUpdate(ALTAR, MLBlocks.ALTAR_OF_THE_DEAD.get().defaultBlockState());
        // A null hand leaves the player with no amulet to offer.
        if (amuletHand != null) {
            player.setItemInHand(amuletHand, new ItemStack(MLItems.SOULBINDER_AMULET.get()));
        }
        return level.getBlockState(ALTAR).use(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ALTAR), Direction.UP, ALTAR, false));
    }

    private static List<BlackCharroEntity> bosses(ServerLevel level) {
        return level.getEntitiesOfClass(BlackCharroEntity.class, new AABB(-5, 60, -5, 5, 70, 5));
    }

    @Test
    void theAmuletAtNightStartsTheRitualThatEndsWithTheBossAtTheAltar() {
        // Day time 18000 is midnight, when the ritual is allowed; the day test uses 6000, which is
        // noon.
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);
        // The player faces yaw 90; the boss is later expected at 270, the same line turned half
        // round so it faces the player.
        player.setYRot(90);

        assertEquals(InteractionResult.SUCCESS, useAltar(level, player, InteractionHand.MAIN_HAND));
        // A successful start takes the amulet out of the hand.
        assertTrue(player.getMainHandItem().isEmpty());

        // Tick by tick, noting the tick at which each cursed bolt strikes.
        Set<CursedLightningEntity> bolts = new HashSet<>();
        List<Integer> boltTicks = new ArrayList<>();
        for (int tick = 1; tick <= RITUAL_TICKS; tick++) {
            TestWorld.tick(level, 1);
            for (CursedLightningEntity bolt : level.getEntitiesOfClass(CursedLightningEntity.class, new AABB(-10, 60, -10, 10, 70, 10))) {
                // Set.add is true only for a bolt not seen before, so each bolt's first tick is
                // recorded once.
                if (bolts.add(bolt)) {
                    boltTicks.add(tick);
                    // Every bolt of the ritual must report itself as visual only.
                    assertTrue(bolt.isVisualOnly());
                }
            }
            // On every tick before the last, the altar still stands and no boss exists; both
            // change only on tick 140.
            if (tick < RITUAL_TICKS) {
                assertFalse(level.getBlockState(ALTAR).isAir(), "tick " + tick);
                assertTrue(bosses(level).isEmpty(), "tick " + tick);
            }
        }

        // Bolts at erupting ticks 8, 18 and 28, after 50 ticks of charging, and one as the boss manifests.
        assertEquals(List.of(58, 68, 78, 140), boltTicks);
        assertTrue(level.getBlockState(ALTAR).isAir());
        assertEquals(1, bosses(level).size());
        BlackCharroEntity boss = bosses(level).get(0);
        assertEquals(MLEntities.BLACK_CHARRO.get(), boss.getType());
        // The boss stands at the block's centre, half a block in on x and z, with the altar as its
        // arena centre.
        assertEquals(new Vec3(0.5, 64, 0.5), boss.position());
        assertEquals(ALTAR, boss.getArenaCenterPos());
        assertEquals(45, boss.getSpawnTicks());
        assertEquals(270.0F, boss.getYRot());
        assertTrue(player.getSystemMessages().contains(Component.translatable("text.mythsandlegends.black_charro_awakening")));
    }

    @Test
    void theAmuletInTheOffHandServesAsWell() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);

        // The amulet held in the off hand works the same way and is used up too.
        assertEquals(InteractionResult.SUCCESS, useAltar(level, player, InteractionHand.OFF_HAND));
        TestWorld.tick(level, RITUAL_TICKS);

        assertTrue(player.getOffhandItem().isEmpty());
        assertEquals(1, bosses(level).size());
    }

    @Test
    void byDayTheAltarRefusesEvenWithTheAmulet() {
        ServerLevel level = TestWorld.level(6000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);

        assertEquals(InteractionResult.FAIL, useAltar(level, player, InteractionHand.MAIN_HAND));
        TestWorld.tick(level, RITUAL_TICKS);

        // The day refusal message is the only message the player receives.
        assertEquals(List.of(Component.translatable("text.mythsandlegends.black_charro_day_fail")), player.getSystemMessages());
        assertFalse(player.getMainHandItem().isEmpty());
        assertFalse(level.getBlockState(ALTAR).isAir());
        assertTrue(bosses(level).isEmpty());
    }

    @Test
    void atNightWithoutTheAmuletTheAltarRefuses() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);

        // Without the amulet at night, the refusal uses a different message key than the one by
        // day.
        assertEquals(InteractionResult.FAIL, useAltar(level, player, null));
        TestWorld.tick(level, RITUAL_TICKS);

        assertEquals(List.of(Component.translatable("text.mythsandlegends.black_charro_fail")), player.getSystemMessages());
        assertFalse(level.getBlockState(ALTAR).isAir());
        assertTrue(bosses(level).isEmpty());
    }
}
