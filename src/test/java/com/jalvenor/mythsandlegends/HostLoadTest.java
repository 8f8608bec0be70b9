package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

import org.junit.jupiter.api.Test;

/** What the jobs read of the host's loading, syncing and rendering, through the program as the loader starts it. */
class HostLoadTest {
    @Test
    void theAdvancedResearchGivesAPotionOfSpeed() {
        TestWorld.LOADER.getMod();
        ServerPlayer player = TestWorld.player(TestWorld.level(0), 0, 64, 0);
        ResearchDefinition advanced = ResearchManager.get(ChroniclerTest.ADVANCED);

        advanced.rewards().get(0).grant(player, advanced);

        assertEquals(Items.POTION, player.getInventory().getItem(0).getItem());
        PotionContents contents = player.getInventory().getItem(0).get(DataComponents.POTION_CONTENTS);
        MobEffectInstance speed = contents.customEffects().get(0);
        // MobEffects is first named here, after the grant.
        assertSame(MobEffects.MOVEMENT_SPEED.value(), speed.getEffect().value());
        assertEquals(600, speed.getDuration());
    }
}
