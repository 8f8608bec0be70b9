/*
 * Registers the mod's jukebox songs for data generation. bootstrap passes each song key, its sound
 * event and a length in seconds to register, which builds the JukeboxSong entry.
 */
package com.jalvenor.mythsandlegends.datagen.jukebox;

import com.jalvenor.mythsandlegends.registry.MLJukeboxSounds;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;

public class MLJukeboxSongs {
	public static void bootstrap(BootstrapContext<JukeboxSong> context) {
		register(context, MLJukeboxSounds.CURSED_RIDER, MLSounds.MUSIC_DISC_CURSED_RIDER.value(), 140);
		register(context, MLJukeboxSounds.DORMANT_SENTINEL, MLSounds.MUSIC_DISC_DORMANT_SENTINEL.value(), 140);
		register(context, MLJukeboxSounds.BLOODY_REMNANTS, MLSounds.MUSIC_DISC_BLOODY_REMNANTS.value(), 140);
	}

	private static void register(BootstrapContext<JukeboxSong> context, ResourceKey<JukeboxSong> key, SoundEvent sound, int length) {
		// The description key comes from the song key's id: a key mythsandlegends:x gives
		// jukebox_song.mythsandlegends.x. The final 15 is the comparator output, the top of the
		// 0–15 redstone range.
		context.register(key, new JukeboxSong(Holder.direct(sound), Component.translatable("jukebox_song."+key.location().getNamespace()+"."+key.location().getPath()), length, 15));
	}
}
