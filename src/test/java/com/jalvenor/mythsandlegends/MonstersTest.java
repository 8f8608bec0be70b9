package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ScorchedSentinelEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class MonstersTest {
    private static final AABB AROUND = new AABB(-20, 54, -20, 20, 84, 20);
    private static final long MIDNIGHT = 18000;

    @Test
    void theAmarokShrugsOffMagic() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        AmarokEntity amarok = TestWorld.spawn(level, MLEntities.AMAROK.get(), 0, 64, 0);

        assertEquals(100.0F, amarok.getHealth());
        assertFalse(amarok.hurt(level.damageSources().magic(), 10));
        assertTrue(amarok.hurt(level.damageSources().generic(), 10));
        assertEquals(90.0F, amarok.getHealth());
    }

    @Test
    void theAlpStealsWhatAPlayerHoldsAndDropsItWhenItDies() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        AlpEntity alp = TestWorld.spawn(level, MLEntities.ALP.get(), 0, 64, 0);
        ServerPlayer player = TestWorld.player(level, 3, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));

        assertTrue(TestWorld.tickUntil(level, 400, alp::hasStolen));
        assertTrue(alp.getMainHandItem().is(Items.TRIDENT));
        assertTrue(player.getMainHandItem().isEmpty());
        assertFalse(alp.hurt(new DamageSource(DamageTypes.DROWN), 5));

        alp.hurt(level.damageSources().generic(), 100);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, AROUND);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(Items.TRIDENT));
    }

    @Test
    void theAbaddonStandsOnLavaAndRaisesMoltenSpikesUnderItsTarget() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.LAVA.defaultBlockState());
        AbaddonEntity abaddon = TestWorld.spawn(level, MLEntities.ABADDON.get(), 0, 64, 0);
        TestWorld.player(level, 8, 64, 0);

        assertTrue(abaddon.canStandOnFluid(level.getFluidState(new BlockPos(0, 63, 0))));
        assertTrue(TestWorld.tickUntil(level, 100, () -> !level.getEntitiesOfClass(MoltenThornEntity.class, AROUND).isEmpty()));
        assertEquals(8.0, level.getEntitiesOfClass(MoltenThornEntity.class, AROUND).get(0).getX(), 1.0);
        TestWorld.tick(level, 30);
        assertTrue(abaddon.moltenSpikeCooldown > 150, "the spell waits out its cooldown");
    }

    @Test
    void theCondemnedCannotBeHurtWhileItRisesFromTheGround() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CondemnedEntity condemned = TestWorld.spawn(level, MLEntities.CONDEMNED.get(), 0, 64, 0);

        assertEquals(40, condemned.getSpawnTicks());
        assertFalse(condemned.hurt(level.damageSources().generic(), 5));
        TestWorld.tick(level, 40);

        assertEquals(0, condemned.getSpawnTicks());
        assertTrue(condemned.hurt(level.damageSources().generic(), 5));
        assertEquals(7.0F, condemned.getHealth());
    }

    @Test
    void aCondemnedStandsWithTheBlackCharroAndRousesNoOtherAgainstIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CondemnedEntity condemned = TestWorld.spawn(level, MLEntities.CONDEMNED.get(), 0, 64, 0);
        CondemnedEntity other = TestWorld.spawn(level, MLEntities.CONDEMNED.get(), 3, 64, 0);
        BlackCharroEntity charro = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get(), 0, 64, 8);
        TestWorld.tick(level, 40);

        assertTrue(condemned.isAlliedTo(charro));
        // A stray hit of the boss: the Condemned it hit calls no other Condemned against its ally.
        assertTrue(condemned.hurt(level.damageSources().mobAttack(charro), 1));
        TestWorld.tick(level, 2);
        assertNull(other.getTarget());
    }

    @Test
    void theKarakondjulFreezesWhatItHitsAndSleepsOffItsWounds() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        KarakondjulEntity karakondjul = TestWorld.spawn(level, MLEntities.KARAKONDJUL.get(), 0, 64, 0);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 1, 64, 0);
        skeleton.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        skeleton.setHealth(1000);

        karakondjul.doHurtTarget(skeleton);
        assertEquals(60, skeleton.getTicksFrozen());
        karakondjul.doHurtTarget(skeleton);
        karakondjul.doHurtTarget(skeleton);
        assertTrue(skeleton.getTicksFrozen() > 120, "frozen longer with each hit");

        skeleton.discard();
        karakondjul.setHealth(20);
        assertTrue(TestWorld.tickUntil(level, 2000, karakondjul::getIsSleeping));
        assertTrue(TestWorld.tickUntil(level, 41, () -> karakondjul.getHealth() > 20.0F));
    }

    @Test
    void scorchedSentinelsStandTogether() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ScorchedSentinelEntity sentinel = TestWorld.spawn(level, MLEntities.SCORCHED_SENTINEL.get(), 0, 64, 0);

        assertTrue(sentinel.isAlliedTo(TestWorld.spawn(level, MLEntities.SCORCHED_SENTINEL.get(), 2, 64, 0)));
        assertFalse(sentinel.isAlliedTo(TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, 2)));
    }

    @Test
    void theLampadBreaksALightAndGrowsStronger() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        BlockPos light = new BlockPos(1, 64, 0);
        level.setBlockAndUpdate(light, MLBlocks.ALTAR_OF_THE_DEAD.get().defaultBlockState());
        LampadEntity lampad = TestWorld.spawn(level, MLEntities.LAMPAD.get(), 0, 64, 0);

        assertTrue(TestWorld.tickUntil(level, 400, () -> level.getBlockState(light).isAir()));
        assertEquals(1, lampad.getPersistentData().getInt("StatBoosts"));
        assertEquals(33.0F, lampad.getMaxHealth(), 1e-4);
        assertEquals(33.0F, lampad.getHealth(), 1e-4);
    }
}
