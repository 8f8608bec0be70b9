// Stand-in for Minecraft's SimpleSoundInstance: only the members this mod calls. It keeps the sound and its pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    private final float pitch;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch) {
        super(sound, source, SoundInstance.createUnseededRandom());
        this.volume = volume;
        this.pitch = pitch;
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
    }

    /** A sound of the interface: heard at the listener, at a quarter of full volume. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch);
    }
}
