package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.GearboundHeadsmanEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.monster.Skeleton;

import org.junit.jupiter.api.Test;

class Monsters2Test {
    private static final long MIDNIGHT = 18000;

    @Test
    void aDraugrMadeFromItsTypeHasTheConfiguredAttributes() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        // What ZombieMixin does with a zombie that stayed in powder snow: create, then configure.
        DraugrEntity draugr = MLEntities.DRAUGR.get().create(level);
        draugr.setConfigAttributes();

        assertEquals(35.0, draugr.getAttributeValue(Attributes.MAX_HEALTH));
        assertEquals(3.0, draugr.getAttributeValue(Attributes.ARMOR));
        assertEquals(4.0, draugr.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(0.18, draugr.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(35.0, draugr.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(35.0F, draugr.getHealth());
    }

    @Test
    void theMixinConfigTheMetadataNamesJoinsTheZombieMixin() throws Exception {
        String metadata = read("META-INF/neoforge.mods.toml");
        assertTrue(metadata.contains("modId = \"mythsandlegends\""));
        assertTrue(metadata.contains("config = \"mythsandlegends.mixins.json\""));

        JsonObject config = JsonParser.parseString(read("mythsandlegends.mixins.json")).getAsJsonObject();
        String pkg = config.get("package").getAsString();
        assertEquals("ZombieMixin", config.getAsJsonArray("mixins").get(0).getAsString());
        assertEquals("SunMixin", config.getAsJsonArray("client").get(0).getAsString());
        assertEquals("com.jalvenor.mythsandlegends.mixin.ZombieMixin", Class.forName(pkg + ".ZombieMixin").getName());
    }

    @Test
    void aDraugrBreaksDoorsOnlyWhenAllowed() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        DraugrEntity draugr = TestWorld.spawn(level, MLEntities.DRAUGR.get(), 0, 64, 0);
        assertEquals(0, doorBreakingGoals(draugr));

        draugr.setCanBreakDoors(true);
        draugr.setCanBreakDoors(true);
        assertTrue(draugr.canBreakDoors());
        assertEquals(1, doorBreakingGoals(draugr), "added once, at priority 1");

        draugr.setCanBreakDoors(false);
        assertFalse(draugr.canBreakDoors());
        assertEquals(0, doorBreakingGoals(draugr));
    }

    @Test
    void aJiangshiFallsIntoStasisInsteadOfDyingUntilItsSpiritIsSuppressed() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        JiangshiEntity jiangshi = TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 0);
        assertEquals(25.0F, jiangshi.getHealth());

        assertFalse(jiangshi.hurt(level.damageSources().generic(), 30));
        assertTrue(jiangshi.isInStasis());
        assertEquals(2.5F, jiangshi.getHealth(), 1e-4);
        assertFalse(jiangshi.hurt(level.damageSources().generic(), 1));
        assertEquals(2.5F, jiangshi.getHealth(), 1e-4);
        TestWorld.tick(level, 1);
        assertEquals(10, jiangshi.getAnimationId(), "the stasis goal holds the stasis animation");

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

        assertTrue(jiangshi.doHurtTarget(skeleton));
        assertEquals(20.0F - 4.0F, skeleton.getHealth());
    }

    @Test
    void aJiangshiThatClaimedASoulLeaves100TicksLater() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        JiangshiEntity jiangshi = TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 0);

        jiangshi.setHasClaimedSoul(true);
        TestWorld.tick(level, 99);
        assertFalse(jiangshi.isRemoved());
        TestWorld.tick(level, 1);
        assertTrue(jiangshi.isRemoved());
    }

    @Test
    void theGearboundHeadsmanWakesForAPlayerInSightAndSleepsWhenAlone() {
        ServerLevel level = TestWorld.level(MIDNIGHT);
        GearboundHeadsmanEntity headsman = TestWorld.spawn(level, MLEntities.GEARBOUND_HEADSMAN.get(), 0, 64, 0);
        TestWorld.tick(level, 1);
        assertFalse(headsman.isActive(), "dormant with nobody around");

        ServerPlayer player = TestWorld.player(level, 5, 64, 0);
        TestWorld.tick(level, 1);
        assertTrue(headsman.isActive());
        assertEquals(22, headsman.getActivationTicks());
        assertSame(player, headsman.getTarget());

        player.discard();
        // 22 ticks of activation, then 160 without a player in sight.
        TestWorld.tick(level, 181);
        assertTrue(headsman.isActive());
        TestWorld.tick(level, 1);
        assertFalse(headsman.isActive());
        assertEquals(22, headsman.deactivationTicks);
        assertNull(headsman.getTarget());
    }

    private static long doorBreakingGoals(DraugrEntity draugr) {
        return draugr.goalSelector.getAvailableGoals().stream()
                .filter(w -> w.getGoal() instanceof BreakDoorGoal && w.getPriority() == 1)
                .count();
    }

    private static String read(String resource) throws IOException {
        try (InputStream in = Monsters2Test.class.getClassLoader().getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
