/*
 * Builds resource keys in the jukebox song registry for three songs; a key only names an entry, so
 * creating one registers nothing.
 */
package com.jalvenor.mythsandlegends.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.JukeboxSong;

/**
 * Keys of the mod's jukebox songs; MLJukeboxSongs gives each its sound and length.
 */
public class MLJukeboxSounds {
    public static final ResourceKey<JukeboxSong> CURSED_RIDER = createSong("cursed_rider");
    public static final ResourceKey<JukeboxSong> DORMANT_SENTINEL = createSong("dormant_sentinel");
    public static final ResourceKey<JukeboxSong> BLOODY_REMNANTS = createSong("bloody_remnants");

    /**
     * Every key gets the mythsandlegends namespace, so the name passed in is only the path, e.g.
     * cursed_rider.
     */
    private static ResourceKey<JukeboxSong> createSong(String name) {
        return ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }
}
