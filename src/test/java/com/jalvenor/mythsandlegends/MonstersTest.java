/*
 * Spawns the mod's monsters one at a time in TestWorld levels, mostly at midnight, and drives them
 * with hurt calls, direct attacks, set fields and ticking. Each test then reads back health,
 * attributes, animation ids, cooldown fields, effects, targets, sounds and the entities added
 * nearby. TestWorld.tickUntil bounds every wait by a tick count, so a behaviour that comes too
 * late fails the test instead of hanging it. Small helpers give players 1000 health so they
 * survive long fights, seed an eidolon until it grabs, count door-breaking goals and read
 * classpath resources.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.CadejoEntity;
import com.jalvenor.mythsandlegends.entity.CandleKeeperEntity;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.entity.FrozenUndeadEntity;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbaddonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AlpEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AmarokEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.EidolonEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.LampadEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.ScorchedSentinelEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class MonstersTest {
    /**
     * A box 40 by 30 by 40 blocks around the origin, where the tests spawn, used to find item
     * drops and molten thorns near the mobs.
     */
    private static final AABB AROUND = new AABB(-20, 54, -20, 20, 84, 20);
    /**
     * Time of day 18000, midnight in the game's day cycle, passed to TestWorld.level by most tests
     * here.
     */
    private static final long MIDNIGHT = 18000;

    @Test
    void theAmarokShrugsOffMagic() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        AmarokEntity amarok = TestWorld.spawn(level, MLEntities.AMAROK.get(), 0, 64, 0);

        assertEquals(100.0F, amarok.getHealth());
        // Magic damage is refused: hurt returns false and health stays 100, so the generic hit
        // below takes it to 100 - 10 = 90.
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

        // Waits up to 400 ticks for the alp, three blocks from the player, to take the trident.
        assertTrue(TestWorld.tickUntil(level, 400, alp::hasStolen));
        assertTrue(alp.getMainHandItem().is(Items.TRIDENT));
        assertTrue(player.getMainHandItem().isEmpty());
        // Drowning damage does not land on the alp once it holds the trident.
        assertFalse(alp.hurt(new DamageSource(DamageTypes.DROWN), 5));

        // 100 points is more than the alp's 10 health, so it dies. Only one drop, the stolen
        // trident, is expected inside AROUND.
        alp.hurt(level.damageSources().generic(), 100);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, AROUND);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(Items.TRIDENT));
    }

    @Test
    void theAbaddonStandsOnLavaAndRaisesMoltenSpikesUnderItsTarget() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        // Lava one block under the spawn point, so the abaddon starts on the fluid it is expected
        // to stand on.
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.LAVA.defaultBlockState());
        AbaddonEntity abaddon = TestWorld.spawn(level, MLEntities.ABADDON.get(), 0, 64, 0);
        TestWorld.player(level, 8, 64, 0);

        assertTrue(abaddon.canStandOnFluid(level.getFluidState(new BlockPos(0, 63, 0))));
        assertTrue(TestWorld.tickUntil(level, 100, () -> !level.getEntitiesOfClass(MoltenThornEntity.class, AROUND).isEmpty()));
        // The first thorn rises under the player, eight blocks away on x, within one block.
        assertEquals(8.0, level.getEntitiesOfClass(MoltenThornEntity.class, AROUND).get(0).getX(), 1.0);
        // Checked 30 ticks after the first thorn appears, so the cooldown is still well above
        // zero.
        TestWorld.tick(level, 30);
        assertTrue(abaddon.moltenSpikeCooldown > 150, "the spell waits out its cooldown");
    }

    @Test
    void theCondemnedCannotBeHurtWhileItRisesFromTheGround() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CondemnedEntity condemned = TestWorld.spawn(level, MLEntities.CONDEMNED.get(), 0, 64, 0);

        // A fresh condemned has 40 spawn ticks and refuses damage while any remain. After 40 ticks
        // it reaches 0, and a 5-point hit takes its 12 health to 7.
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
        // Lets all three finish their 40 rising ticks, so the condemned can take the hit below.
        TestWorld.tick(level, 40);

        assertTrue(condemned.isAlliedTo(charro));
        // A stray hit of the boss: the Condemned it hit calls no other Condemned against its ally.
        assertTrue(condemned.hurt(level.damageSources().mobAttack(charro), 1));
        TestWorld.tick(level, 2);
        // Two ticks later the other condemned still has no target, so the hit by the allied charro
        // was not passed on.
        assertNull(other.getTarget());
    }

    @Test
    void theKarakondjulFreezesWhatItHitsAndSleepsOffItsWounds() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        KarakondjulEntity karakondjul = TestWorld.spawn(level, MLEntities.KARAKONDJUL.get(), 0, 64, 0);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 1, 64, 0);
        // Max health is raised before health is set, so the skeleton survives all three hits and
        // its frozen ticks can be read after each one.
        skeleton.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        skeleton.setHealth(1000);

        karakondjul.doHurtTarget(skeleton);
        // One hit freezes for 60 ticks, and three hits are expected to go past 120.
        assertEquals(60, skeleton.getTicksFrozen());
        karakondjul.doHurtTarget(skeleton);
        karakondjul.doHurtTarget(skeleton);
        assertTrue(skeleton.getTicksFrozen() > 120, "frozen longer with each hit");

        // With the skeleton gone the karakondjul has nothing to fight. At 20 health it is expected
        // to fall asleep within 2000 ticks, then regain health within 41 more.
        skeleton.discard();
        karakondjul.setHealth(20);
        assertTrue(TestWorld.tickUntil(level, 2000, karakondjul::getIsSleeping));
        assertTrue(TestWorld.tickUntil(level, 41, () -> karakondjul.getHealth() > 20.0F));
    }

    @Test
    void scorchedSentinelsStandTogether() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ScorchedSentinelEntity sentinel = TestWorld.spawn(level, MLEntities.SCORCHED_SENTINEL.get(), 0, 64, 0);

        // A second sentinel two blocks away counts as an ally, while a vanilla skeleton does not.
        assertTrue(sentinel.isAlliedTo(TestWorld.spawn(level, MLEntities.SCORCHED_SENTINEL.get(), 2, 64, 0)));
        assertFalse(sentinel.isAlliedTo(TestWorld.spawn(level, EntityType.SKELETON.create(level), 0, 64, 2)));
    }

    @Test
    void theLampadBreaksALightAndGrowsStronger() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        BlockPos light = new BlockPos(1, 64, 0);
        // The altar block serves as the light the lampad must break within 400 ticks, leaving air.
        level.setBlockAndUpdate(light, MLBlocks.ALTAR_OF_THE_DEAD.get().defaultBlockState());
        LampadEntity lampad = TestWorld.spawn(level, MLEntities.LAMPAD.get(), 0, 64, 0);

        assertTrue(TestWorld.tickUntil(level, 400, () -> level.getBlockState(light).isAir()));
        // One stat boost is recorded in the lampad's persistent data. Its 30 health from the stats
        // table rises to 33, and current health follows the new max.
        assertEquals(1, lampad.getPersistentData().getInt("StatBoosts"));
        assertEquals(33.0F, lampad.getMaxHealth(), 1e-4);
        assertEquals(33.0F, lampad.getHealth(), 1e-4);
    }

    @Test
    void aDraugrMadeFromItsTypeHasTheConfiguredAttributes() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        // What ZombieMixin does with a zombie that stayed in powder snow: create, then configure.
        DraugrEntity draugr = MLEntities.DRAUGR.get().create(level);
        // Only after this call are the attributes at their configured values; current health then
        // equals the new max of 35.
        draugr.setConfigAttributes();

        assertEquals(35.0, draugr.getAttributeValue(Attributes.MAX_HEALTH));
        assertEquals(3.0, draugr.getAttributeValue(Attributes.ARMOR));
        assertEquals(4.0, draugr.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // A double attribute, so it is compared within 1e-9 rather than exactly.
        assertEquals(0.18, draugr.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(35.0, draugr.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(35.0F, draugr.getHealth());
    }

    @Test
    void theMixinConfigTheMetadataNamesJoinsTheZombieMixin() throws Exception {
        // The mod metadata must name the mixin config file, and that file's package plus
        // ZombieMixin must load as a class.
        String metadata = read("META-INF/neoforge.mods.toml");
        assertTrue(metadata.contains("modId = \"mythsandlegends\""));
        assertTrue(metadata.contains("config = \"mythsandlegends.mixins.json\""));

        JsonObject config = JsonParser.parseString(read("mythsandlegends.mixins.json")).getAsJsonObject();
        String pkg = config.get("package").getAsString();
        // Only the first entry of each array is checked: ZombieMixin under mixins and SunMixin
        // under client.
        assertEquals("ZombieMixin", config.getAsJsonArray("mixins").get(0).getAsString());
        assertEquals("SunMixin", config.getAsJsonArray("client").get(0).getAsString());
        // Class.forName throws if the class is absent, so a wrong package in the config fails
        // here.
        assertEquals("com.jalvenor.mythsandlegends.mixin.ZombieMixin", Class.forName(pkg + ".ZombieMixin").getName());
    }

    @Test
    void aDraugrBreaksDoorsOnlyWhenAllowed() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        DraugrEntity draugr = TestWorld.spawn(level, MLEntities.DRAUGR.get(), 0, 64, 0);
        // A newly spawned draugr has no BreakDoorGoal at priority 1.
        assertEquals(0, doorBreakingGoals(draugr));

        draugr.setCanBreakDoors(true);
        // Enabling twice still leaves exactly one goal, so repeated calls add no duplicate.
        draugr.setCanBreakDoors(true);
        assertTrue(draugr.canBreakDoors());
        assertEquals(1, doorBreakingGoals(draugr), "added once, at priority 1");

        // Disabling removes the goal again.
        draugr.setCanBreakDoors(false);
        assertFalse(draugr.canBreakDoors());
        assertEquals(0, doorBreakingGoals(draugr));
    }

    @Test
    void aJiangshiFallsIntoStasisInsteadOfDyingUntilItsSpiritIsSuppressed() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        JiangshiEntity jiangshi = TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 0);
        assertEquals(25.0F, jiangshi.getHealth());

        // A 30-point hit would kill it. Instead hurt returns false, it enters stasis and its
        // health sits at 2.5, a tenth of 25, where a further hit leaves it unchanged.
        assertFalse(jiangshi.hurt(level.damageSources().generic(), 30));
        assertTrue(jiangshi.isInStasis());
        assertEquals(2.5F, jiangshi.getHealth(), 1e-4);
        assertFalse(jiangshi.hurt(level.damageSources().generic(), 1));
        assertEquals(2.5F, jiangshi.getHealth(), 1e-4);
        // One tick lets the stasis goal run and set animation 10.
        TestWorld.tick(level, 1);
        assertEquals(10, jiangshi.getAnimationId(), "the stasis goal holds the stasis animation");

        // Spirit suppression for 200 ticks ends the stasis on the next tick. A 5-point hit is then
        // more than the 2.5 left, so it dies.
        jiangshi.addEffect(new MobEffectInstance(MLEffects.SPIRIT_SUPPRESSION, 200));
        TestWorld.tick(level, 1);
        assertFalse(jiangshi.isInStasis());
        assertTrue(jiangshi.hurt(level.damageSources().generic(), 5));
        assertTrue(jiangshi.isDeadOrDying());
    }

    @Test
    void aJiangshiHitsForTheJiangshiDamage() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        JiangshiEntity jiangshi = TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 0);
        Skeleton skeleton = TestWorld.spawn(level, EntityType.SKELETON.create(level), 1, 64, 0);

        // The skeleton starts at 20 health, and one hit takes 4 from it.
        assertTrue(jiangshi.doHurtTarget(skeleton));
        assertEquals(20.0F - 4.0F, skeleton.getHealth());
    }

    @Test
    void aJiangshiThatClaimedASoulLeaves100TicksLater() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        JiangshiEntity jiangshi = TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 0);

        jiangshi.setHasClaimedSoul(true);
        // Removed exactly 100 ticks after the soul is claimed: still present after 99 ticks, gone
        // after the 100th.
        TestWorld.tick(level, 99);
        assertFalse(jiangshi.isRemoved());
        TestWorld.tick(level, 1);
        assertTrue(jiangshi.isRemoved());
    }

    @Test
    void theGearboundHeadsmanWakesForAPlayerInSightAndSleepsWhenAlone() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GearboundHeadsmanEntity headsman = TestWorld.spawn(level, MLEntities.GEARBOUND_HEADSMAN.get(), 0, 64, 0);
        // One tick with no player present leaves it dormant.
        TestWorld.tick(level, 1);
        assertFalse(headsman.isActive(), "dormant with nobody around");

        // A player five blocks away wakes it on the next tick, with 22 activation ticks and that
        // player as its target.
        ServerPlayer player = TestWorld.player(level, 5, 64, 0);
        TestWorld.tick(level, 1);
        assertTrue(headsman.isActive());
        assertEquals(22, headsman.getActivationTicks());
        assertSame(player, headsman.getTarget());

        // Removing the player starts the count toward dormancy.
        player.discard();
        // 22 ticks of activation, then 160 without a player in sight.
        TestWorld.tick(level, 181);
        assertTrue(headsman.isActive());
        TestWorld.tick(level, 1);
        // On tick 182 it goes dormant, starts 22 deactivation ticks and drops its target.
        assertFalse(headsman.isActive());
        assertEquals(22, headsman.deactivationTicks);
        assertNull(headsman.getTarget());
    }

    /**
     * Counts goals in the draugr's goal selector that are a BreakDoorGoal at priority 1; a door
     * goal at any other priority is not counted.
     */
    private static long doorBreakingGoals(DraugrEntity draugr) {
        return draugr.goalSelector.getAvailableGoals().stream()
                .filter(w -> w.getGoal() instanceof BreakDoorGoal && w.getPriority() == 1)
                .count();
    }

    /**
     * Reads a classpath resource as UTF-8 text. getResourceAsStream gives null for a missing
     * resource, so readAllBytes then throws instead of returning empty text.
     */
    private static String read(String resource) throws IOException {
        try (InputStream in = MonstersTest.class.getClassLoader().getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A player that outlives the mob's blows while the test waits for its move. */
    private static ServerPlayer toughPlayer(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = TestWorld.player(level, x, y, z);
        // Max health is raised before health is set because setHealth caps the value at the max.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);
        return player;
    }

    /** An eidolon that has just grabbed its target, a player. */
    private static EidolonEntity grabbing(ServerLevel level, ServerPlayer player) {
        EidolonEntity eidolon = TestWorld.spawn(level, MLEntities.EIDOLON.get(), 0, 64, 0);
        // Seeded, so the wandering and the grab come the same way each run.
        eidolon.getRandom().setSeed(7);
        level.random.setSeed(7);
        // Allows up to 3000 ticks for the grab, which shows as the player riding the eidolon.
        assertTrue(TestWorld.tickUntil(level, 3000, () -> player.getVehicle() == eidolon));
        return eidolon;
    }

    @Test
    void theEidolonGrabsItsTargetLiftsItEightBlocksAndLetsGo() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer player = toughPlayer(level, 4, 64, 0);
        EidolonEntity eidolon = grabbing(level, player);

        // Right after the grab it is abducting, holds the player in grabbedTarget and plays
        // animation 4.
        assertTrue(eidolon.isAbducting());
        assertSame(player, eidolon.grabbedTarget);
        assertEquals(4, eidolon.getAnimationId());
        double grabY = eidolon.getY();

        // A one-element array, so the lambda can record the highest y the player reaches while
        // riding.
        double[] highest = {player.getY()};
        assertTrue(TestWorld.tickUntil(level, 100, () -> {
            highest[0] = Math.max(highest[0], player.getY());
            return player.getVehicle() == null;
        }));
        // The eidolon ends 8 blocks above where it grabbed, within 0.3, and the player reached at
        // least that height before release.
        assertEquals(grabY + 8, eidolon.getY(), 0.3);
        assertTrue(highest[0] >= grabY + 8);
        assertFalse(eidolon.isAbducting());
        assertNull(eidolon.grabbedTarget);
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.EIDOLON_GRAB_PLAYER.get()));
    }

    @Test
    void aCeilingEndsTheEidolonsClimbAndItLetsGo() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        ServerPlayer player = toughPlayer(level, 4, 64, 0);
        EidolonEntity eidolon = grabbing(level, player);
        double grabY = eidolon.getY();
        // Stone two blocks above the eidolon's top, so the climb is blocked well short of 8
        // blocks.
        level.setBlockAndUpdate(BlockPos.containing(eidolon.getX(), grabY + eidolon.getBbHeight() + 2, eidolon.getZ()), Blocks.STONE.defaultBlockState());

        assertTrue(TestWorld.tickUntil(level, 100, () -> player.getVehicle() == null));
        // It lets go below grabY + 3, far short of the full 8-block lift.
        assertTrue(eidolon.getY() < grabY + 3);
        assertFalse(eidolon.isAbducting());
    }

    @Test
    void theCandleKeepersWaxBurstHurtsAndPushesEverythingAround() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        CandleKeeperEntity keeper = TestWorld.spawn(level, MLEntities.CANDLE_KEEPER.get(), 0, 64, 0);
        // The player stands 3.5 blocks from the keeper on x and has 1000 health, so the 10-point
        // burst leaves it alive.
        ServerPlayer player = toughPlayer(level, 3.5, 64, 0.5);
        // A frozen undead seven blocks away on z, also caught by the burst.
        FrozenUndeadEntity bystander = TestWorld.spawn(level, MLEntities.FROZEN_UNDEAD.get(), 0, 64, 7);

        double[] playerXBefore = new double[1];
        // Each tick before the hit records the player's x, so after the loop playerXBefore holds
        // the x from the last tick before the burst.
        assertTrue(TestWorld.tickUntil(level, 60, () -> {
            if (player.getHealth() < 1000) return true;
            playerXBefore[0] = player.getX();
            return false;
        }));
        // Hurt by 10 and thrown up and away from the keeper, in the tick of the burst.
        assertEquals(1000 - 10, player.getHealth());
        // Pushed more than half a block further along positive x, away from the keeper at x 0.
        assertTrue(player.getX() > playerXBefore[0] + 0.5);
        assertTrue(player.getY() > 64);
        // The bystander drops from 20 to 10 health and is also thrown upward.
        assertEquals(20 - 10, bystander.getHealth());
        assertTrue(bystander.getY() > 64);
        // The burst ends 10 ticks later and waits out its 300-tick cooldown.
        TestWorld.tick(level, 10);
        assertEquals(0, keeper.getAnimationId());
        // With a 300-tick cooldown, more than 290 ticks remain after the 10 ticks waited.
        assertTrue(keeper.explodeCooldown > 290);
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.CANDLE_KEEPER_EXPLOSION.get()));
    }

    @Test
    void theCadejosHowlBlindsAndSlowsOnlyThePlayersNearIt() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        // One player three blocks away and one eight blocks away on the other side; only the near
        // one is expected to be howled at.
        ServerPlayer near = toughPlayer(level, 3, 64, 0);
        ServerPlayer far = toughPlayer(level, -8, 64, 0);
        CadejoEntity cadejo = TestWorld.spawn(level, MLEntities.CADEJO.get(), 0, 64, 0);

        // The howl comes on tick 200: neither effect after 199 ticks, and after one more tick both
        // effects with 200 ticks of duration.
        TestWorld.tick(level, 199);
        assertFalse(near.hasEffect(MobEffects.BLINDNESS));
        TestWorld.tick(level, 1);
        assertEquals(200, near.getEffect(MobEffects.BLINDNESS).getDuration());
        assertEquals(200, near.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        assertFalse(far.hasEffect(MobEffects.BLINDNESS));
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == SoundEvents.WOLF_HOWL));
        // The cadejo stays alive through its howl.
        assertTrue(cadejo.isAlive());
    }

    /**
     * The goal is given by ServerEvents to mobs tagged FEARS_HECATE when they join a level; here it
     * is given the same way to a skeleton, one of the game's undead.
     */
    @Test
    void anUndeadRunsFromTheLanternOfHecate() {
        ServerLevel level = TestWorld.level(0);
        BlockPos lanternPos = new BlockPos(0, 64, 0);
        BlockState lantern = MLBlocks.LANTERN_OF_HECATE.get().defaultBlockState();
        // The lantern's default state is checked for the HECATE_REPELLENTS tag before it is
        // placed.
        assertTrue(lantern.is(MLTags.Blocks.HECATE_REPELLENTS));
        level.setBlockAndUpdate(lanternPos, lantern);
        // The undead fear Hecate (fears_hecate names minecraft:undead): the goal is theirs on joining.
        Skeleton undead = TestWorld.spawn(level, EntityType.SKELETON, 3, 64, 0);

        Vec3 center = Vec3.atBottomCenterOf(lanternPos);
        // Passes once the skeleton, spawned 3 blocks away, gets more than 12 blocks from the
        // lantern's bottom centre within 200 ticks.
        assertTrue(TestWorld.tickUntil(level, 200, () -> undead.position().distanceTo(center) > 12));
    }
}
