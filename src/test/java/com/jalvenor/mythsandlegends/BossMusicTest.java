/*
 * Tests, run in a test world, that a boss's combat music reaches only the players near it, plays
 * on their client as a looping track, fades out once the dead boss is gone, and that a packet
 * naming an unknown sound plays nothing. Each test notes how many sounds the shared client sound
 * manager had played before it acts. It then checks only the sounds added after that point,
 * through playedSince. The sound manager comes from the single Minecraft client instance, so all
 * tests share one growing list of played sounds.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.client.sound.BossMusicSoundInstance;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.network.packet.BossMusicPacket;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class BossMusicTest {
    private static SoundManager soundManager() {
        return Minecraft.getInstance().getSoundManager();
    }

    /** The sounds the client started since it had played the given number. */
    private static List<SoundInstance> playedSince(int count) {
        // The list keeps growing over the whole run, so only the tail from index count holds this
        // test's sounds; count must not exceed the size or subList throws.
        List<SoundInstance> played = soundManager().getPlayedSounds();
        // Copied so that sounds started later do not show up in a list a test already holds.
        return List.copyOf(played.subList(count, played.size()));
    }

    private static ResourceLocation bossTrack() {
        return MLSounds.DUEL_OF_THE_SPECTRAL_OUTLAW.get().getLocation();
    }

    @Test
    void theBossSendsItsMusicToThePlayersInRangeAndTheClientPlaysItLooping() {
        ServerLevel level = TestWorld.level(18000);
        // This player is 40 blocks from the boss at the origin and the next is 100 blocks away, so
        // exactly one of them is in range.
        TestWorld.player(level, 40, 64, 0);
        TestWorld.player(level, 100, 64, 0);
        BlackCharroEntity boss = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get().create(level), 0, 64, 0);
        // Counted after the spawn but before any tick, so only what the first tick starts is
        // measured.
        int before = soundManager().getPlayedSounds().size();

        TestWorld.tick(level, 1);

        // One player is within 64 blocks, so one packet reached the client and started one track.
        List<SoundInstance> played = playedSince(before);
        assertEquals(1, played.size());
        SoundInstance music = played.get(0);
        assertInstanceOf(BossMusicSoundInstance.class, music);
        assertEquals(bossTrack(), music.getLocation());
        assertEquals(SoundSource.MUSIC, music.getSource());
        assertTrue(music.isLooping());
        assertTrue(music.isRelative());
        assertEquals(SoundInstance.Attenuation.NONE, music.getAttenuation());
        assertTrue(soundManager().isActive(music));
        assertTrue(boss.isCombatMusicPlaying());

        // Twenty more ticks must not add a second instance: the boss starts the track once and
        // does not restart it while it plays.
        TestWorld.tick(level, 20);
        assertEquals(1, playedSince(before).size());
    }

    @Test
    void whenTheDeadBossIsGoneItsMusicFadesOut() {
        ServerLevel level = TestWorld.level(18000);
        TestWorld.player(level, 10, 64, 0);
        BlackCharroEntity boss = TestWorld.spawn(level, MLEntities.BLACK_CHARRO.get().create(level), 0, 64, 0);
        int before = soundManager().getPlayedSounds().size();
        TestWorld.tick(level, 1);
        SoundInstance music = playedSince(before).get(0);

        boss.setHealth(0);
        // Zero health kills the boss; the test waits up to 200 server ticks for it to be removed,
        // and that removal sends the stop packet.
        assertTrue(TestWorld.tickUntil(level, 200, boss::isRemoved));

        // The stop packet starts a fade of 40 client ticks; then the track stops.
        soundManager().tick(false);
        // After one client tick of the fade the track is still active, but its volume has already
        // dropped below full.
        assertTrue(soundManager().isActive(music));
        assertTrue(music.getVolume() < 1.0F);
        // 1 tick above plus 39 here makes the 40 ticks of the fade, after which the track must be
        // inactive at volume 0.
        for (int i = 0; i < 39; i++) {
            soundManager().tick(false);
        }
        assertFalse(soundManager().isActive(music));
        assertEquals(0.0F, music.getVolume());
    }

    @Test
    void aPacketNamingNoRegisteredSoundPlaysNothing() {
        ServerLevel level = TestWorld.level(18000);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        int before = soundManager().getPlayedSounds().size();

        // Sent straight to the player with no boss in the world, so any sound could only come from
        // the client handler looking up this name.
        PacketDistributor.sendToPlayer(player, new BossMusicPacket(true, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "no_such_track")));

        assertTrue(playedSince(before).isEmpty());
    }
}
