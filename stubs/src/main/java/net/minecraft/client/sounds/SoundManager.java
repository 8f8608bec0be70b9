// Stand-in for Minecraft's SoundManager: nothing is heard; it records the sounds played and keeps the ones still playing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        playing.add(sound);
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** One client tick: each playing tickable sound ticks, and the ones that stopped are dropped. */
    public void tick(boolean paused) {
        if (paused) {
            return;
        }
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable && !tickable.isStopped()) {
                tickable.tick();
            }
        }
        playing.removeIf(sound -> sound instanceof TickableSoundInstance tickable && tickable.isStopped());
    }

    /** Every sound played, in order, whether or not it still plays. */
    public List<SoundInstance> getPlayedSounds() {
        return played;
    }
}
