/*
 * Generates the mod's sound definitions during data generation: registerSounds maps each
 * registered SoundEvent from MLSounds to one or more sound files in the mythsandlegends namespace.
 * It works through two helpers, addSingleSound for one file and addMultipleSounds for a set of
 * variants, which both build a SoundDefinition and pass it to the inherited add. Subtitle keys
 * come from defaultSubtitleKey, so every event gets a key of the form
 * subtitles.mythsandlegends.<path>.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

/**
 * Extends Forge's SoundDefinitionsProvider, which calls registerSounds and writes out the
 * collected definitions.
 */
public class MLSoundDefinitionProvider extends SoundDefinitionsProvider {
    /**
     * Passes the fixed namespace mythsandlegends to the parent, the same namespace used for every
     * ResourceLocation built below; the constructor is protected, so it is reached only from this
     * package or from subclasses.
     */
    protected MLSoundDefinitionProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "mythsandlegends", helper);
    }

    /**
     * Each line resolves a registry object with get(), so the MLSounds entries must already be
     * registered when data generation runs. Events that have several recorded takes use
     * addMultipleSounds, and the rest use addSingleSound.
     */
    @Override
    public void registerSounds() {
        addSingleSound(MLSounds.PETRIFIED.get(), "petrified_effect");
        addSingleSound(MLSounds.IMP_SHOOT.get(), "imp_shoot");
        // Example: POSSESSED_ARMOR_AMBIENT gets the files mythsandlegends:possessed_armor_ambient
        // and mythsandlegends:possessed_armor_ambient1 in one definition, both under the subtitle
        // key subtitles.mythsandlegends.possessed_armor_ambient.
        addMultipleSounds(MLSounds.POSSESSED_ARMOR_AMBIENT.get(), List.of("possessed_armor_ambient", "possessed_armor_ambient1"));
        addMultipleSounds(MLSounds.POSSESSED_ARMOR_HURT.get(), List.of("possessed_armor_hurt", "possessed_armor_hurt1", "possessed_armor_hurt2", "possessed_armor_hurt3"));
        addMultipleSounds(MLSounds.POSSESSED_ARMOR_DEATH.get(), List.of("possessed_armor_death", "possessed_armor_death1"));
        addSingleSound(MLSounds.POSSESSED_ARMOR_STEP.get(), "possessed_armor_step");
        addSingleSound(MLSounds.INQUISITOR_SUMMONING.get(), "inquisitor_summoning");
        addSingleSound(MLSounds.SHOCKWAVE.get(), "shockwave");
        addMultipleSounds(MLSounds.GARGOYLE_ATTACK.get(), List.of("gargoyle_attack", "gargoyle_attack1"));
        addMultipleSounds(MLSounds.GARGOYLE_AMBIENT.get(), List.of("gargoyle_ambient", "gargoyle_ambient1", "gargoyle_ambient2"));
        addSingleSound(MLSounds.GARGOYLE_STEP.get(), "gargoyle_step");
        addMultipleSounds(MLSounds.GARGOYLE_HURT.get(), List.of("gargoyle_hurt", "gargoyle_hurt1"));
        addSingleSound(MLSounds.GARGOYLE_DEATH.get(), "gargoyle_death");
        addSingleSound(MLSounds.BLACK_CHARRO_RITUAL.get(), "black_charro_ritual");
        addSingleSound(MLSounds.BLACK_CHARRO_DEATH.get(), "black_charro_death");
        addSingleSound(MLSounds.BLACK_CHARRO_TELEPORT.get(), "black_charro_teleport");
        addSingleSound(MLSounds.BLACK_CHARRO_SUMMON.get(), "black_charro_summon");
        addSingleSound(MLSounds.BLACK_CHARRO_RAGE.get(), "black_charro_rage");
        addMultipleSounds(MLSounds.BLACK_CHARRO_HURT.get(), List.of("black_charro_hurt", "black_charro_hurt1"));
        addMultipleSounds(MLSounds.BLACK_CHARRO_AMBIENT.get(), List.of("black_charro_ambient", "black_charro_ambient1", "black_charro_ambient2", "black_charro_ambient3"));
        addSingleSound(MLSounds.UMBRAL_DOOM_ORB_SHOOT.get(), "umbral_doom_orb_shoot");
        addSingleSound(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), "umbral_doom_orb_explosion");
        addMultipleSounds(MLSounds.CONDEMNED_AMBIENT.get(), List.of("condemned_ambient", "condemned_ambient1"));
        addMultipleSounds(MLSounds.CONDEMNED_HURT.get(), List.of("condemned_hurt", "condemned_hurt1"));
        addSingleSound(MLSounds.CONDEMNED_DEATH.get(), "condemned_death");
        addSingleSound(MLSounds.LAMPAD_AMBIENT.get(), "lampad_ambient");
        addMultipleSounds(MLSounds.LAMPAD_HURT.get(), List.of("lampad_hurt", "lampad_hurt1"));
        addSingleSound(MLSounds.LAMPAD_DEATH.get(), "condemned_death");
        addMultipleSounds(MLSounds.WARBORN_AEGIS_AMBIENT.get(), List.of("warborn_aegis_ambient", "warborn_aegis_ambient1"));
        addMultipleSounds(MLSounds.WARBORN_AEGIS_ATTACK.get(), List.of("warborn_aegis_attack", "warborn_aegis_attack1"));
        addSingleSound(MLSounds.WARBORN_AEGIS_DEATH.get(), "warborn_aegis_death");
        addMultipleSounds(MLSounds.WARBORN_AEGIS_HURT.get(), List.of("warborn_aegis_hurt", "warborn_aegis_hurt1"));
        addSingleSound(MLSounds.WARBORN_AEGIS_JUMP.get(), "warborn_aegis_jump");
        addSingleSound(MLSounds.WARBORN_AEGIS_STAMPEDE_HIT.get(), "warborn_aegis_stampede_hit");
        addSingleSound(MLSounds.WARBORN_AEGIS_STEP.get(), "warborn_aegis_step");
        addSingleSound(MLSounds.WARBORN_AEGIS_RAGE.get(), "warborn_aegis_rage");
        addSingleSound(MLSounds.IGNIS_NEXUS_DESTROYED.get(), "ignis_nexus_destroyed");
        addMultipleSounds(MLSounds.ABADDON_AMBIENT.get(), List.of("abaddon_ambient", "abaddon_ambient1", "abaddon_ambient2", "abaddon_ambient3"));
        addMultipleSounds(MLSounds.ABADDON_ATTACK.get(), List.of("abaddon_attack", "abaddon_attack1", "abaddon_attack2"));
        addMultipleSounds(MLSounds.ABADDON_HURT.get(), List.of("abaddon_hurt", "abaddon_hurt1", "abaddon_hurt2", "abaddon_hurt3"));
        addMultipleSounds(MLSounds.ABADDON_DEATH.get(), List.of("abaddon_death", "abaddon_death1", "abaddon_death2"));
        addMultipleSounds(MLSounds.SCORCHED_SENTINEL_AMBIENT.get(), List.of("scorched_sentinel_ambient", "scorched_sentinel_ambient1", "scorched_sentinel_ambient2", "scorched_sentinel_ambient3"));
        addMultipleSounds(MLSounds.SCORCHED_SENTINEL_ATTACK.get(), List.of("scorched_sentinel_attack", "scorched_sentinel_attack1"));
        addMultipleSounds(MLSounds.SCORCHED_SENTINEL_HURT.get(), List.of("scorched_sentinel_hurt", "scorched_sentinel_hurt1", "scorched_sentinel_hurt2", "scorched_sentinel_hurt3", "scorched_sentinel_hurt4"));
        addMultipleSounds(MLSounds.SCORCHED_SENTINEL_DEATH.get(), List.of("scorched_sentinel_death", "scorched_sentinel_death1", "scorched_sentinel_death2"));
        addMultipleSounds(MLSounds.ALP_AMBIENT.get(), List.of("alp_ambient", "alp_ambient1", "alp_ambient2", "alp_ambient3"));
        addSingleSound(MLSounds.ALP_DEATH.get(), "alp_death");
        addSingleSound(MLSounds.ALP_STEP.get(), "alp_step");
        addMultipleSounds(MLSounds.KARAKONDJUL_AMBIENT.get(), List.of("karakondjul_ambient", "karakondjul_ambient1", "karakondjul_ambient2", "karakondjul_ambient3"));
        addMultipleSounds(MLSounds.KARAKONDJUL_HURT.get(), List.of("karakondjul_hurt", "karakondjul_hurt1", "karakondjul_hurt2", "karakondjul_hurt3"));
        addSingleSound(MLSounds.KARAKONDJUL_DEATH.get(), "karakondjul_death");
        addSingleSound(MLSounds.RUPTURE_BURST.get(), "rupture_burst");
        addSingleSound(MLSounds.GENERIC_ARMOR_EQUIPMENT.get(), "generic_armor_equipment");
        addSingleSound(MLSounds.SVAROGS_RING.get(), "svarogs_ring");
    }

    /**
     * Builds a definition that holds exactly one sound at mythsandlegends:<pPath> and reuses pPath
     * for the subtitle; for example "imp_shoot" yields the sound mythsandlegends:imp_shoot and the
     * subtitle subtitles.mythsandlegends.imp_shoot.
     */
    protected void addSingleSound(SoundEvent pName, String pPath) {
        this.add(pName, definition().with(sound(ResourceLocation.fromNamespaceAndPath("mythsandlegends", pPath))).subtitle(defaultSubtitleKey(pPath)));
    }

    /**
     * Collects every path in pPaths, in list order, into one shared SoundDefinition and registers
     * it once. With an empty list the loop never runs and pPaths.get(0) is never reached, so a
     * definition with no sounds and no subtitle is added.
     */
    protected void addMultipleSounds(SoundEvent pName, List<String> pPaths) {
        SoundDefinition definition = definition();
        // every variant shares the subtitle of the first path
        for (String soundPath : pPaths) {
            // Setting the subtitle inside the loop writes the same key on each pass, and it means
            // get(0) runs only when the list has at least one element.
            definition.with(sound(ResourceLocation.fromNamespaceAndPath("mythsandlegends", soundPath))).subtitle(defaultSubtitleKey(pPaths.get(0)));
        }
        // Registration happens after the loop, so the definition already holds all variants when
        // add receives it.
        this.add(pName, definition);
    }

    /**
     * Both helpers use this, so single and multi-variant events follow one key format: "shockwave"
     * becomes subtitles.mythsandlegends.shockwave.
     */
    private String defaultSubtitleKey(String pSoundPath) {
        return "subtitles.mythsandlegends." + pSoundPath;
    }
}
