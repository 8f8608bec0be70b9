// Stand-in for Minecraft's SoundEvent: a sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return m_262824_(location);
    }

    /**
     * The range is dropped here; Minecraft keeps it as the sound's fixed range.
     */
    public static SoundEvent createFixedRangeEvent(ResourceLocation location, float range) {
        return new SoundEvent(location);
    }

    public ResourceLocation m_11660_() {
        return location;
    }

    public ResourceLocation getLocation() {
        return m_11660_();
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
