package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlackCharroTest {
    private static final BlockPos ALTAR = new BlockPos(0, 64, 0);

    private static InteractionResult useSoulbinderOnAltar(ServerLevel level, ServerPlayer player) {
        level.setBlockAndUpdate(ALTAR, MLBlocks.ALTAR_OF_THE_DEAD.get().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.SOULBINDER_AMULET.get()));
        return level.getBlockState(ALTAR).use(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ALTAR), Direction.UP, ALTAR, false));
    }

    private static List<BlackCharroEntity> bosses(ServerLevel level) {
        return level.getEntitiesOfClass(BlackCharroEntity.class, new AABB(-5, 60, -5, 5, 70, 5));
    }

    @Test
    void theSoulbinderOnTheAltarAtNightSummonsTheBoss() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);

        assertEquals(InteractionResult.SUCCESS, useSoulbinderOnAltar(level, player));

        assertEquals(1, bosses(level).size());
        assertEquals(new Vec3(0.5, 64, 0.5), bosses(level).get(0).position());
        assertTrue(level.getBlockState(ALTAR).isAir());
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(Component.translatable("text.mythsandlegends.black_charro_awakening"), player.getSystemMessages().get(0));
    }

    @Test
    void byDayTheAltarRefuses() {
        ServerLevel level = TestWorld.level(6000);
        ServerPlayer player = TestWorld.player(level, 2, 64, 0);

        assertEquals(InteractionResult.FAIL, useSoulbinderOnAltar(level, player));

        assertTrue(bosses(level).isEmpty());
        assertFalse(level.getBlockState(ALTAR).isAir());
        assertEquals(Component.translatable("text.mythsandlegends.black_charro_fail"), player.getSystemMessages().get(0));
    }

    @Test
    void belowSixtyPercentItRagesWithLevitationAndRegeneration() {
        ServerLevel level = TestWorld.level(18000);
        BlackCharroEntity boss = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get().create(level), 0, 64, 0);
        TestWorld.tick(level, 1);
        assertFalse(boss.hasEffect(MobEffects.LEVITATION));

        boss.setHealth(250);
        TestWorld.tick(level, 1);

        assertTrue(boss.hasEffect(MobEffects.LEVITATION));
        assertTrue(boss.hasEffect(MobEffects.REGENERATION));
        assertEquals(12, boss.getTeleportChance());
    }
}
