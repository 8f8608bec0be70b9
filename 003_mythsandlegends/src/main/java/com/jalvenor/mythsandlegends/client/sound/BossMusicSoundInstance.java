package com.jalvenor.mythsandlegends.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.Nullable;

/**
 * The boss fight's music on the client: one looping track, heard alike wherever the player stands,
 * started and faded out by the boss music packet.
 */
public class BossMusicSoundInstance extends AbstractTickableSoundInstance {
    private static final int FADE_OUT_TICKS = 40;

    @Nullable
    private static BossMusicSoundInstance current;

    /** Ticks left of the fade; 0 while the track plays at full volume. */
    private int fadeOutTicks = 0;

    private BossMusicSoundInstance(SoundEvent sound) {
        // The MUSIC source, so the player's music volume slider scales it.
        super(sound, SoundSource.MUSIC, SoundInstance.createUnseededRandom());
        this.looping = true;
        // Relative position with no attenuation: the track is equally loud wherever the player
        // stands.
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
    }

    /** Plays the track, stopping any boss music still playing. */
    public static void start(SoundEvent sound) {
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        // Only one boss track plays at a time. A new start cuts the old one off with no fade.
        if (current != null) {
            soundManager.stop(current);
        }
        current = new BossMusicSoundInstance(sound);
        soundManager.play(current);
    }

    /** Lowers the playing track to silence over two seconds, then stops it. */
    public static void fadeOut() {
        // A second fadeOut during a fade does not restart it.
        if (current != null && current.fadeOutTicks == 0) {
            current.fadeOutTicks = FADE_OUT_TICKS;
        }
    }

    @Override
    public void tick() {
        // Full volume until fadeOut sets the counter.
        if (fadeOutTicks == 0) {
            return;
        }
        fadeOutTicks--;
        // Linear fade: 39/40 after the first tick, 20/40 = 0.5 after twenty, 0 after forty.
        volume = fadeOutTicks / (float) FADE_OUT_TICKS;
        if (fadeOutTicks == 0) {
            stop();
            // Clears current only if no newer track has replaced this one during the fade.
            if (current == this) {
                current = null;
            }
        }
    }
}
