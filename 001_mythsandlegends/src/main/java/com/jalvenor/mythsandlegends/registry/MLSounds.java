/*
 * Registers every sound event of the mod through one helper, registerSoundEvents, which gives each
 * event the id mythsandlegends: plus the string passed in. The fields only name events. Which
 * files play, at what volume and whether they stream all come from the sounds.json entry with the
 * same id. Other classes hold a field and call get() once registration has run, which happens only
 * after register has attached SOUNDS to the mod event bus.
 */
package com.jalvenor.mythsandlegends.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLSounds {
    /**
     * Declared before every field because static fields initialise top to bottom, and each one
     * calls registerSoundEvents, which uses SOUNDS. Placed lower it would still be null, and
     * loading the class would fail.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mythsandlegends");

    /**
     * sounds.json and playback look up the id corruption_effect_noise, so the field name can
     * change freely. MLEffects also has a CORRUPTION field, but effects and sounds are separate
     * registries, so even equal ids would not clash.
     */
    public static final RegistryObject<SoundEvent> CORRUPTION = registerSoundEvents("corruption_effect_noise");
    /**
     * Ids here use only lowercase letters and underscores, which ResourceLocation accepts. An
     * uppercase letter or a space would throw ResourceLocationException when the supplier runs.
     */
    public static final RegistryObject<SoundEvent> SHOCKWAVE = registerSoundEvents("shockwave");

    /**
     * Sounds of one creature are not all adjacent: GARGOYLE_STEP is declared further down beside
     * PETRIFIED. Search by id prefix rather than by block.
     */
    public static final RegistryObject<SoundEvent> GARGOYLE_ATTACK = registerSoundEvents("gargoyle_attack");
    public static final RegistryObject<SoundEvent> GARGOYLE_AMBIENT = registerSoundEvents("gargoyle_ambient");
    public static final RegistryObject<SoundEvent> GARGOYLE_HURT = registerSoundEvents("gargoyle_hurt");
    public static final RegistryObject<SoundEvent> GARGOYLE_DEATH = registerSoundEvents("gargoyle_death");
    public static final RegistryObject<SoundEvent> STONE_SANCTUM = registerSoundEvents("stone_sanctum");

    /**
     * Each of these eight ids needs its own entry in sounds.json; an id registered here but absent
     * there plays nothing.
     */
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_TELEPORT = registerSoundEvents("black_charro_teleport");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_HURT = registerSoundEvents("black_charro_hurt");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_RAGE = registerSoundEvents("black_charro_rage");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_AMBIENT = registerSoundEvents("black_charro_ambient");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_DEATH = registerSoundEvents("black_charro_death");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_ATTACK = registerSoundEvents("black_charro_attack");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_RITUAL = registerSoundEvents("black_charro_ritual");
    public static final RegistryObject<SoundEvent> BLACK_CHARRO_SUMMON = registerSoundEvents("black_charro_summon");
    /**
     * These ids carry no creature prefix, so only the code that plays them shows what they belong
     * to.
     */
    public static final RegistryObject<SoundEvent> DUEL_OF_THE_SPECTRAL_OUTLAW = registerSoundEvents("duel_of_the_spectral_outlaw");
    public static final RegistryObject<SoundEvent> SHADOW_HORSE = registerSoundEvents("shadow_horse");
    public static final RegistryObject<SoundEvent> UMBRAL_HAND_HIT = registerSoundEvents("umbral_hand_hit");
    public static final RegistryObject<SoundEvent> BLOOD_MOON_EVENT = registerSoundEvents("blood_moon_event");
    public static final RegistryObject<SoundEvent> BLOOD_MOON_WARNING = registerSoundEvents("blood_moon_warning");
    public static final RegistryObject<SoundEvent> CHRONICLER_UI_DIALOGUE = registerSoundEvents("chronicler_ui_dialogue");

    /**
     * Shoot and explosion are separate events, so each can be played at its own position and time.
     */
    public static final RegistryObject<SoundEvent> UMBRAL_DOOM_ORB_SHOOT = registerSoundEvents("umbral_doom_orb_shoot");
    public static final RegistryObject<SoundEvent> UMBRAL_DOOM_ORB_EXPLOSION = registerSoundEvents("umbral_doom_orb_explosion");

    /**
     * IGNIS_NEXUS_DESTROYED sits among these warborn_aegis ids. Field order changes nothing about
     * how a sound is found, since lookup goes by id.
     */
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_AMBIENT = registerSoundEvents("warborn_aegis_ambient");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_HURT = registerSoundEvents("warborn_aegis_hurt");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_DEATH = registerSoundEvents("warborn_aegis_death");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_ATTACK = registerSoundEvents("warborn_aegis_attack");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_STEP = registerSoundEvents("warborn_aegis_step");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_RAGE = registerSoundEvents("warborn_aegis_rage");
    public static final RegistryObject<SoundEvent> IGNIS_NEXUS_DESTROYED = registerSoundEvents("ignis_nexus_destroyed");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_JUMP = registerSoundEvents("warborn_aegis_jump");
    public static final RegistryObject<SoundEvent> WARBORN_AEGIS_STAMPEDE_HIT = registerSoundEvents("warborn_aegis_stampede_hit");

    /**
     * Shares its field name with MLEffects.PETRIFIED, but the two sit in different registries and
     * are reached through different classes.
     */
    public static final RegistryObject<SoundEvent> PETRIFIED = registerSoundEvents("petrified");
    public static final RegistryObject<SoundEvent> RUPTURE_BURST = registerSoundEvents("rupture_burst");
    public static final RegistryObject<SoundEvent> GARGOYLE_STEP = registerSoundEvents("gargoyle_step");
    public static final RegistryObject<SoundEvent> IMP_SHOOT = registerSoundEvents("imp_shoot");

    public static final RegistryObject<SoundEvent> ALP_AMBIENT = registerSoundEvents("alp_ambient");
    public static final RegistryObject<SoundEvent> ALP_DEATH = registerSoundEvents("alp_death");
    public static final RegistryObject<SoundEvent> ALP_STEP = registerSoundEvents("alp_step");

    public static final RegistryObject<SoundEvent> AMAROK_ATTACK = registerSoundEvents("amarok_attack");
    public static final RegistryObject<SoundEvent> AMAROK_GROWL = registerSoundEvents("amarok_growl");
    public static final RegistryObject<SoundEvent> AMAROK_HOWL = registerSoundEvents("amarok_howl");
    public static final RegistryObject<SoundEvent> AMAROK_HURT = registerSoundEvents("amarok_hurt");

    public static final RegistryObject<SoundEvent> ABADDON_AMBIENT = registerSoundEvents("abaddon_ambient");
    public static final RegistryObject<SoundEvent> ABADDON_ATTACK = registerSoundEvents("abaddon_attack");
    public static final RegistryObject<SoundEvent> ABADDON_DEATH = registerSoundEvents("abaddon_death");
    public static final RegistryObject<SoundEvent> ABADDON_HURT = registerSoundEvents("abaddon_hurt");

    public static final RegistryObject<SoundEvent> CONDEMNED_AMBIENT = registerSoundEvents("condemned_ambient");
    public static final RegistryObject<SoundEvent> CONDEMNED_DEATH = registerSoundEvents("condemned_death");
    public static final RegistryObject<SoundEvent> CONDEMNED_HURT = registerSoundEvents("condemned_hurt");

    public static final RegistryObject<SoundEvent> KARAKONDJUL_AMBIENT = registerSoundEvents("karakondjul_ambient");
    public static final RegistryObject<SoundEvent> KARAKONDJUL_DEATH = registerSoundEvents("karakondjul_death");
    public static final RegistryObject<SoundEvent> KARAKONDJUL_HURT = registerSoundEvents("karakondjul_hurt");

    public static final RegistryObject<SoundEvent> SCORCHED_SENTINEL_AMBIENT = registerSoundEvents("scorched_sentinel_ambient");
    public static final RegistryObject<SoundEvent> SCORCHED_SENTINEL_ATTACK = registerSoundEvents("scorched_sentinel_attack");
    public static final RegistryObject<SoundEvent> SCORCHED_SENTINEL_DEATH = registerSoundEvents("scorched_sentinel_death");
    public static final RegistryObject<SoundEvent> SCORCHED_SENTINEL_HURT = registerSoundEvents("scorched_sentinel_hurt");

    public static final RegistryObject<SoundEvent> LAMPAD_AMBIENT = registerSoundEvents("lampad_ambient");
    public static final RegistryObject<SoundEvent> LAMPAD_HURT = registerSoundEvents("lampad_hurt");
    public static final RegistryObject<SoundEvent> LAMPAD_DEATH = registerSoundEvents("lampad_death");

    public static final RegistryObject<SoundEvent> DRAUGR_AMBIENT = registerSoundEvents("draugr_ambient");
    public static final RegistryObject<SoundEvent> DRAUGR_ATTACK = registerSoundEvents("draugr_attack");
    public static final RegistryObject<SoundEvent> DRAUGR_DEATH = registerSoundEvents("draugr_death");
    public static final RegistryObject<SoundEvent> DRAUGR_HURT = registerSoundEvents("draugr_hurt");

    public static final RegistryObject<SoundEvent> GEARBOUND_HEADSMAN_ACTIVATION = registerSoundEvents("gearbound_headsman_activation");
    public static final RegistryObject<SoundEvent> GEARBOUND_HEADSMAN_AMBIENT = registerSoundEvents("gearbound_headsman_ambient");
    public static final RegistryObject<SoundEvent> GEARBOUND_HEADSMAN_ATTACK = registerSoundEvents("gearbound_headsman_attack");
    public static final RegistryObject<SoundEvent> GEARBOUND_HEADSMAN_DEATH = registerSoundEvents("gearbound_headsman_death");
    public static final RegistryObject<SoundEvent> GEARBOUND_HEADSMAN_HURT = registerSoundEvents("gearbound_headsman_hurt");

    public static final RegistryObject<SoundEvent> EIDOLON_AMBIENT = registerSoundEvents("eidolon_ambient");
    public static final RegistryObject<SoundEvent> EIDOLON_VANISH = registerSoundEvents("eidolon_vanish");
    public static final RegistryObject<SoundEvent> EIDOLON_GRAB_PLAYER = registerSoundEvents("eidolon_grab_player");

    public static final RegistryObject<SoundEvent> CANDLE_KEEPER_EXPLOSION = registerSoundEvents("candle_keeper_explosion");

    public static final RegistryObject<SoundEvent> OMECUAIME_AMBIENT = registerSoundEvents("omecuaime_ambient");
    public static final RegistryObject<SoundEvent> OMECUAIME_ATTACK = registerSoundEvents("omecuaime_attack");
    public static final RegistryObject<SoundEvent> OMECUAIME_DEATH = registerSoundEvents("omecuaime_death");
    public static final RegistryObject<SoundEvent> OMECUAIME_HURT = registerSoundEvents("omecuaime_hurt");
    public static final RegistryObject<SoundEvent> OMECUAIME_ROAR = registerSoundEvents("omecuaime_roar");

    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_AMBIENT = registerSoundEvents("cogwork_construct_ambient");
    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_HURT = registerSoundEvents("cogwork_construct_hurt");
    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_DEATH = registerSoundEvents("cogwork_construct_death");
    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_STUN = registerSoundEvents("cogwork_construct_stun");
    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_ACTIVATE = registerSoundEvents("cogwork_construct_activate");
    public static final RegistryObject<SoundEvent> COGWORK_CONSTRUCT_SLAM_ATTACK = registerSoundEvents("cogwork_construct_slam_attack");

    public static final RegistryObject<SoundEvent> POSSESSED_ARMOR_AMBIENT = registerSoundEvents("possessed_armor_ambient");
    public static final RegistryObject<SoundEvent> POSSESSED_ARMOR_HURT = registerSoundEvents("possessed_armor_hurt");
    public static final RegistryObject<SoundEvent> POSSESSED_ARMOR_DEATH = registerSoundEvents("possessed_armor_death");
    public static final RegistryObject<SoundEvent> POSSESSED_ARMOR_STEP = registerSoundEvents("possessed_armor_step");
    /**
     * INQUISITOR_SUMMONING lacks the possessed_armor prefix although it is declared with that
     * group. Code finds it by the field, and resources find it by this id.
     */
    public static final RegistryObject<SoundEvent> INQUISITOR_SUMMONING = registerSoundEvents("inquisitor_summoning");
    public static final RegistryObject<SoundEvent> GENERIC_ARMOR_EQUIPMENT = registerSoundEvents("generic_armor_equipment");
    public static final RegistryObject<SoundEvent> SVAROGS_RING = registerSoundEvents("svarogs_ring");
    public static final RegistryObject<SoundEvent> NIGHTFROST_DAGGER_ABILITY = registerSoundEvents("nightfrost_dagger_ability");
    public static final RegistryObject<SoundEvent> JUMP_SCARE = registerSoundEvents("jump_scare");
    /**
     * Whether this ambient sound loops is set on the sound instance that plays it, not on the
     * SoundEvent registered here.
     */
    public static final RegistryObject<SoundEvent> AMBIENT_UMBRAL_WASTELAND_LOOP = registerSoundEvents("ambient_umbral_wasteland_loop");
    /**
     * Disc tracks are registered like short sounds. The stream flag for long tracks belongs in
     * sounds.json, not here.
     */
    public static final RegistryObject<SoundEvent> MUSIC_DISC_CURSED_RIDER = registerSoundEvents("music_disc_cursed_rider");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_DORMANT_SENTINEL = registerSoundEvents("music_disc_dormant_sentinel");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_BLOODY_REMNANTS = registerSoundEvents("music_disc_bloody_remnants");

    /**
     * Builds the id from the single name argument: "shockwave" becomes mythsandlegends:shockwave.
     * The same name is also the registry key, so key and sound location cannot disagree.
     * SOUNDS.register rejects a name used twice with an immediate exception, so a duplicate breaks
     * this class's initialisation rather than registration.
     */
    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        // The ResourceLocation is made inside the supplier, so a bad name surfaces only when
        // Forge's sound registration runs.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("mythsandlegends", name)));
    }

    /**
     * Call once with the mod event bus during construction. Until the registry event has run,
     * get() on any field here throws.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
