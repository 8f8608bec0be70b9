/*
 * Runs the blood moon through the test world's ticks with joined players. The saved schedule picks
 * a night 20 to 29 days ahead, and a warning comes the day before. The start at night buffs
 * monsters and sets the client flag, and dawn removes the buffs and grants the survival
 * advancement to players who did not die. Other tests cover Jiangshi hunters and their cap, the
 * /bloodmoon command, and saving the schedule.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.data.BloodMoonSavedData;
import com.jalvenor.mythsandlegends.entity.enemy.monster.DraugrEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.JiangshiEntity;
import com.jalvenor.mythsandlegends.event.BloodMoonServerEvents;
import com.jalvenor.mythsandlegends.event.ClientEvents;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The blood moon, run by the overworld's ticks as the mod joins it. */
class BloodMoonTest {
    /**
     * Ticks in one Minecraft day; day d starts at tick d * DAY.
     */
    private static final long DAY = 24000L;

    /**
     * Builds a player with a fresh random id and passes it through the server's player list, so
     * the level sees it join as a real player would.
     */
    private static ServerPlayer join(ServerLevel level, double x) {
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Steve"));
        player.setPos(x, 64, 0);
        level.getServer().getPlayerList().placeNewPlayer(player);
        return player;
    }

    private static List<String> keys(List<Component> messages) {
        return messages.stream().map(Component::getKey).toList();
    }

    @Test
    void aScheduledBloodMoonIsWarnedStartsAtNightBuffsMonstersAndEndsAtDayWithTheAdvancement() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer survivor = join(level, 0);
        ServerPlayer fallen = join(level, 200);
        // One tick lets the mod set up the schedule before it is read.
        TestWorld.tick(level, 1);
        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        long next = data.getNextBloodMoon();
        // With the level starting on day 0, the first blood moon falls on day 20 to 29.
        assertTrue(next >= 20 && next < 30, "next blood moon on day " + next);

        // The day before: one warning, however many ticks run.
        level.setDayTime((next - 1) * DAY + 1000);
        // Three ticks 1000 ticks into the day before must still give exactly one warning, so the
        // warning is not repeated every tick.
        TestWorld.tick(level, 3);
        assertEquals(1, keys(survivor.getSystemMessages()).stream().filter("text.mythsandlegends.blood_moon_warning.message"::equals).count());
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == MLSounds.BLOOD_MOON_WARNING.get()));

        DraugrEntity draugr = TestWorld.spawn(level, MLEntities.DRAUGR.get(), 100, 64, 100);
        // The draugr is spawned before the start so its unbuffed health and damage can be
        // recorded.
        float baseHealth = draugr.getMaxHealth();
        double baseDamage = draugr.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Tick 13000 of the blood moon day is nightfall, when it starts.
        level.setDayTime(next * DAY + 13000);
        TestWorld.tick(level, 1);

        assertTrue(data.isActive());
        assertTrue(ClientEvents.isBloodMoonActive);
        // Starting also schedules the next one 20 to 29 days later.
        assertTrue(data.getNextBloodMoon() >= next + 20 && data.getNextBloodMoon() < next + 30);
        // Max health grows by at least 30% but less than double; e.g. a base of 20 must end
        // between 26 and 40. Current health is raised to the new maximum.
        assertTrue(draugr.getMaxHealth() >= baseHealth * 1.3f - 0.01f && draugr.getMaxHealth() < baseHealth * 2);
        assertEquals(draugr.getMaxHealth(), draugr.getHealth(), 0.01f);
        // Attack damage must rise by at least 20%.
        assertTrue(draugr.getAttributeValue(Attributes.ATTACK_DAMAGE) >= baseDamage * 1.2 - 1e-6);
        assertTrue(survivor.connection.getSent().contains(new ClientboundSetTitleTextPacket(Component.translatable("text.mythsandlegends.blood_moon_start.title"))));
        assertTrue(keys(survivor.getSystemMessages()).contains("text.mythsandlegends.blood_moon_start.message"));
        // A monster that joins during the blood moon is buffed too.
        DraugrEntity late = TestWorld.spawn(level, MLEntities.DRAUGR.get(), 110, 64, 100);
        assertTrue(late.getMaxHealth() > baseHealth);

        // Killing one player during the night must keep the advancement from them at dawn.
        fallen.hurt(fallen.damageSources().magic(), 1000);
        level.setDayTime((next + 1) * DAY + 1000);
        TestWorld.tick(level, 1);

        assertFalse(data.isActive());
        assertFalse(ClientEvents.isBloodMoonActive);
        assertEquals(baseHealth, draugr.getMaxHealth(), 0.01f);
        assertEquals(baseDamage, draugr.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        var advancement = level.getServer().getAdvancements().get(BloodMoonServerEvents.SURVIVE_BLOOD_MOON);
        assertTrue(survivor.getAdvancements().getOrStartProgress(advancement).isDone());
        assertFalse(fallen.getAdvancements().getOrStartProgress(advancement).isDone());
        assertTrue(keys(survivor.getSystemMessages()).contains("text.mythsandlegends.blood_moon_end.message"));
    }

    @Test
    void theJiangshiHuntsAPlayerAtABloodMoonNightUpToTheCapAndClaimsTheSoulOfOneWhoDies() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = join(level, 0);
        BloodMoonServerEvents.forceStart(level, BloodMoonSavedData.get(level));
        // The world border's bounds serve as a box covering the whole level for entity searches.
        AABB world = level.getWorldBorder().getCollisionShape().bounds();

        // Within 40 ticks a Jiangshi must appear, targeting the only player.
        assertTrue(TestWorld.tickUntil(level, 40, () -> !level.getEntitiesOfClass(JiangshiEntity.class, world).isEmpty()));
        JiangshiEntity hunter = level.getEntitiesOfClass(JiangshiEntity.class, world).get(0);
        assertEquals(player.getUUID(), hunter.getTargetPlayer());
        // A squared distance of at least 64 means it appeared at least 8 blocks from the player.
        assertTrue(hunter.distanceToSqr(player) >= 64);

        // Five in the level already: a player far from them draws none.
        for (int i = 1; i < 5; i++) {
            // One hunter is added at each z of 5, 10, 15 and 20, so with the first there are five
            // in the level.
            TestWorld.spawn(level, MLEntities.JIANGSHI.get(), 0, 64, 5 * i);
        }
        join(level, 1000);
        TestWorld.tick(level, 20);
        // After 20 ticks the count is still five, so the new player at x 1000 drew no hunter.
        assertEquals(5, level.getEntitiesOfClass(JiangshiEntity.class, world).size());

        // Within 32 blocks of the hunter, the player's death lets it claim the soul.
        player.setPos(hunter.getX() + 20, 64, hunter.getZ());
        // The player was moved 20 blocks from the hunter, inside the 32-block range, so this death
        // lets the hunter claim the soul.
        player.hurt(player.damageSources().magic(), 1000);
        assertTrue(hunter.hasClaimedSoul());
        assertNull(hunter.getTarget());
    }

    @Test
    void theBloodmoonCommandStartsReportsAndStopsItAndNeedsPermission() throws CommandSyntaxException {
        ServerLevel level = TestWorld.level(DAY * 3 + 2000);
        ServerPlayer player = join(level, 0);
        var dispatcher = TestWorld.LOADER.getServer().getCommands().getDispatcher();
        CommandSourceStack source = new CommandSourceStack(player, level, 2);
        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        // Sets up the schedule as if it began on day 3, the current day.
        data.initIfNeeded(3, level.random);

        dispatcher.execute("/bloodmoon next", source);
        assertEquals("Next Blood Moon on day " + data.getNextBloodMoon() + " (" + (data.getNextBloodMoon() - 3) + " day(s) from now).", last(source));
        dispatcher.execute("/bloodmoon start", source);
        assertEquals("Blood Moon started.", last(source));
        assertTrue(data.isActive());
        // Starting jumps the clock to nightfall, tick 13000, of the current day 3, and stopping
        // puts it back to 1000.
        assertEquals(3 * DAY + 13000, level.getDayTime());
        dispatcher.execute("/bloodmoon status", source);
        assertEquals("Blood Moon Active: true", last(source));
        dispatcher.execute("/bloodmoon stop", source);
        assertFalse(data.isActive());
        assertEquals(3 * DAY + 1000, level.getDayTime());

        // A source with permission level 0 is refused with a syntax exception, and nothing starts.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("/bloodmoon start", new CommandSourceStack(player, level, 0)));
        assertFalse(data.isActive());
    }

    private static String last(CommandSourceStack source) {
        return source.getSuccesses().get(source.getSuccesses().size() - 1).getString();
    }

    @Test
    void theScheduleIsSavedAndRestored() {
        ServerLevel level = TestWorld.level(0);
        BloodMoonSavedData data = BloodMoonSavedData.get(level);
        data.initIfNeeded(4, level.random);
        data.setActive(true);
        // A round trip through a fresh CompoundTag keeps the active flag and the scheduled day.
        BloodMoonSavedData restored = BloodMoonSavedData.load(data.save(new net.minecraft.nbt.CompoundTag(), null), null);
        assertTrue(restored.isActive());
        assertEquals(data.getNextBloodMoon(), restored.getNextBloodMoon());
        // isDue turns true on the scheduled day, not the day before.
        assertFalse(restored.isDue(data.getNextBloodMoon() - 1));
        assertTrue(restored.isDue(data.getNextBloodMoon()));
    }
}
