/*
 * Builds the mod's configuration spec: a boss-music switch, an imp on/off flag, and numeric
 * attributes for each mob, each with a default taken from DefaultMobAttributes and a lower bound,
 * plus an upper bound for some keys. The static initializer drives one shared builder through a
 * fixed push, define, pop pattern per section and finishes by building SPEC once. Each define call
 * returns a value holder that is stored in a public static final field, and other code reads
 * settings through those holders. The onLoad handler receives config events on the mod bus but has
 * an empty body, so nothing is cached here and every read goes through a holder.
 */
package com.jalvenor.mythsandlegends;

import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "mythsandlegends", bus = EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every push, define and pop in the static block goes through this one builder in textual
     * order. The order of those calls, not the order of the field declarations, decides where each
     * key appears in the generated file. It is declared above the static block because Java runs
     * static initializers top to bottom, and the block reads it by simple name.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Assigned exactly once, at the end of the static block, after every define call has run, so
     * the spec covers all sections and keys defined above it.
     */
    public static final ModConfigSpec SPEC;

    static {
        // Each push opens a named section and must be closed by the matching pop before the next
        // section starts. Without the pop, the following section would nest inside this one:
        // "mobs" would become music.mobs, and its key path would become music.mobs.disable_imp.
        BUILDER.push("music");
        // Passing a boolean default selects the define overload that yields a BooleanValue. The
        // full key path is music.enable and its default is true.
        ENABLE_BOSS_MUSIC = BUILDER.comment("Enable or disable Boss Music").define("enable", true);
        BUILDER.pop();

        // The key stored under this section is "disable_imp", with a default of false. Code
        // reading DISABLE_IMP gets that key's value.
        BUILDER.push("mobs");
        DISABLE_IMP = BUILDER.comment("Enable or disable Imp").define("disable_imp", false);
        BUILDER.pop();

        // Keys such as "health", "damage" and "flying_speed" repeat in many sections, but they do
        // not collide because the section name is part of each key's path. For example, imp.health
        // and imp_clone.health are separate entries.
        BUILDER.push("imp");
        // defineInRange takes a key, a default, a minimum and a maximum, and with double arguments
        // it yields a DoubleValue. Using Double.MAX_VALUE as the maximum leaves the range
        // effectively open above, so here only the 2.5 lower bound restricts the value.
        IMP_HEALTH = BUILDER.comment("Health for Imp").defineInRange("health", DefaultMobAttributes.IMP_HEALTH, 2.5, Double.MAX_VALUE);
        IMP_DAMAGE = BUILDER.comment("Damage for Imp").defineInRange("damage", DefaultMobAttributes.IMP_DAMAGE, 1.5, Double.MAX_VALUE);
        IMP_FLYING_SPEED = BUILDER.comment("Flying Speed for Imp").defineInRange("flying_speed", DefaultMobAttributes.IMP_FLYING_SPEED, 0.5, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("imp_clone");
        // The clone's minimums are half of the imp's: 1.25 against 2.5 for health and 0.75 against
        // 1.5 for damage. Flying speed keeps the same 0.5 floor in both sections.
        IMP_CLONE_HEALTH = BUILDER.comment("Health for Imp Clone").defineInRange("health", DefaultMobAttributes.IMP_CLONE_HEALTH, 1.25, Double.MAX_VALUE);
        IMP_CLONE_DAMAGE = BUILDER.comment("Damage for Imp Clone").defineInRange("damage", DefaultMobAttributes.IMP_CLONE_DAMAGE, 0.75, Double.MAX_VALUE);
        IMP_CLONE_FLYING_SPEED = BUILDER.comment("Flying Speed for Imp Clone").defineInRange("flying_speed", DefaultMobAttributes.IMP_CLONE_FLYING_SPEED, 0.5, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("gargoyle");
        GARGOYLE_HEALTH = BUILDER.comment("Health for Gargoyle").defineInRange("health", DefaultMobAttributes.GARGOYLE_HEALTH, 30.0, Double.MAX_VALUE);
        GARGOYLE_DAMAGE = BUILDER.comment("Damage for Gargoyle").defineInRange("damage", DefaultMobAttributes.GARGOYLE_DAMAGE, 4.0, Double.MAX_VALUE);
        // This key is bounded on both sides, from 0.5 to 2.0. A file value such as 3.0 falls
        // outside that range and fails the check the spec applies to the file on load.
        GARGOYLE_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Gargoyle").defineInRange("attack_knockback", DefaultMobAttributes.GARGOYLE_ATTACK_KNOCKBACK, 0.5, 2.0);
        // Here the knockback resistance upper bound is 1.0, as it is in the black_charro, eidolon
        // and gearbound_headsman sections. The possessed armor sections, karakondjul and
        // shade_jelly instead leave it open at Double.MAX_VALUE.
        GARGOYLE_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Gargoyle").defineInRange("knockback_resistance", DefaultMobAttributes.GARGOYLE_KNOCKBACK_RESISTANCE, 0.3, 1.0);
        BUILDER.pop();

        BUILDER.push("black_charro");
        BLACK_CHARRO_HEALTH = BUILDER.comment("Health for Black Charro").defineInRange("health", DefaultMobAttributes.BLACK_CHARRO_HEALTH, 300.0, Double.MAX_VALUE);
        // A minimum of 0.0 means an armor value of zero passes the range check. The lampad armor
        // key uses the same floor.
        BLACK_CHARRO_ARMOR = BUILDER.comment("Armor for Black Charro").defineInRange("armor", DefaultMobAttributes.BLACK_CHARRO_ARMOR, 0.0, Double.MAX_VALUE);
        BLACK_CHARRO_DAMAGE = BUILDER.comment("Damage for Black Charro").defineInRange("damage", DefaultMobAttributes.BLACK_CHARRO_DAMAGE, 3.0, Double.MAX_VALUE);
        BLACK_CHARRO_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Black Charro").defineInRange("knockback_resistance", DefaultMobAttributes.BLACK_CHARRO_KNOCKBACK_RESISTANCE, 0.25, 1.0);
        // The bounds 300 and Integer.MAX_VALUE are ints, which selects the int overload and
        // produces the IntValue that the field declared below expects. The default constant must
        // therefore be an int-compatible value for this line to compile.
        BLACK_CHARRO_MESSAGE_COOLDOWN = BUILDER.comment("Message Cooldown for Black Charro").defineInRange("message_cooldown", DefaultMobAttributes.BLACK_CHARRO_MESSAGE_COOLDOWN, 300, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("condemned");
        CONDEMNED_HEALTH = BUILDER.comment("Health for Condemned Soul").defineInRange("health", DefaultMobAttributes.CONDEMNED_HEALTH, 8.0, Double.MAX_VALUE);
        CONDEMNED_DAMAGE = BUILDER.comment("Damage for Condemned Soul").defineInRange("damage", DefaultMobAttributes.CONDEMNED_DAMAGE, 2.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("possessed_armor");
        // The armor and armor toughness keys in this section both have a floor of 4.0. Health, at
        // 15.0, and damage, at 6.0, have the highest minimums among the simpler mobs defined
        // above.
        POSSESSED_ARMOR_HEALTH = BUILDER.comment("Health for Possessed Armor").defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_HEALTH, 15.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARMOR = BUILDER.comment("Armor value for Possessed Armor").defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARMOR_TOUGHNESS = BUILDER.comment("Armor toughness for Possessed Armor").defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR_TOUGHNESS, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_DAMAGE = BUILDER.comment("Damage for Possessed Armor").defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Possessed Armor").defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_KNOCKBACK, 0.4, Double.MAX_VALUE);
        POSSESSED_ARMOR_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Possessed Armor").defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE, 0.4, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("possessed_armor_archer");
        // The archer section reuses the POSSESSED_ARMOR_* defaults and the same minimums as the
        // possessed_armor section, but under its own section name. Both start with equal values,
        // yet possessed_armor.health and possessed_armor_archer.health can be changed
        // independently in the file.
        POSSESSED_ARMOR_ARCHER_HEALTH = BUILDER.comment("Health for Possessed Armor Archer").defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_HEALTH, 15.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ARMOR = BUILDER.comment("Armor value for Possessed Armor Archer").defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS = BUILDER.comment("Armor toughness for Possessed Armor Archer").defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR_TOUGHNESS, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_DAMAGE = BUILDER.comment("Damage for Possessed Armor Archer").defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Possessed Armor Archer").defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_KNOCKBACK, 0.4, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Possessed Armor Archer").defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE, 0.4, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("possessed_armor_lancer");
        // Unlike the archer, the lancer has its own default constants, and its minimums differ
        // from the base section: 30.0 health, 5.0 armor and toughness, 4.0 damage, and 0.5
        // knockback resistance.
        POSSESSED_ARMOR_LANCER_HEALTH = BUILDER.comment("Health for Possessed Armor Lancer").defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_HEALTH, 30.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_LANCER_ARMOR = BUILDER.comment("Armor value for Possessed Armor Lancer").defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_ARMOR, 5.0, Double.MAX_VALUE);
        // The field name does not have to match the key. The string "armor_toughness" alone
        // determines the entry in the file, so the key path is
        // possessed_armor_lancer.armor_toughness.
        POSSESSED_ARMOR_LANCER_TOUGHNESS = BUILDER.comment("Armor toughness for Possessed Armor Lancer").defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_TOUGHNESS, 5.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_LANCER_DAMAGE = BUILDER.comment("Damage for Possessed Armor Lancer").defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_DAMAGE, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_LANCER_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Possessed Armor Lancer").defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_ATTACK_KNOCKBACK, 0.4, Double.MAX_VALUE);
        POSSESSED_ARMOR_LANCER_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Possessed Armor Lancer").defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_LANCER_KNOCKBACK_RESISTANCE, 0.5, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("possessed_armor_inquisitor");
        // The inquisitor has the highest floors in the possessed armor family: 120.0 health, and
        // 10.0 for both armor and armor toughness.
        POSSESSED_ARMOR_INQUISITOR_HEALTH = BUILDER.comment("Health for Possessed Armor Inquisitor").defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_HEALTH, 120.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ARMOR = BUILDER.comment("Armor value for Possessed Armor Inquisitor").defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR, 10.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS = BUILDER.comment("Armor toughness for Possessed Armor Inquisitor").defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS, 10.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_DAMAGE = BUILDER.comment("Damage for Possessed Armor Inquisitor").defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Possessed Armor Inquisitor").defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_INQUISITOR_KNOCKBACK, 0.6, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Possessed Armor Inquisitor").defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE, 0.6, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("alp");
        // Even a section with a single key is wrapped in push and pop, so its path becomes
        // alp.health rather than a top-level health key.
        ALP_HEALTH = BUILDER.comment("Health for Alp").defineInRange("health", DefaultMobAttributes.ALP_HEALTH, 10.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("abaddon");
        // The health, armor and damage keys here follow the same open-ended pattern: only the
        // minimums of 35.0, 3.5 and 5.0 are enforced.
        ABADDON_HEALTH = BUILDER.comment("Health for Abaddon").defineInRange("health", DefaultMobAttributes.ABADDON_HEALTH, 35.0, Double.MAX_VALUE);
        ABADDON_ARMOR = BUILDER.comment("Armor value for Abaddon").defineInRange("armor", DefaultMobAttributes.ABADDON_ARMOR, 3.5, Double.MAX_VALUE);
        ABADDON_DAMAGE = BUILDER.comment("Damage for Abaddon").defineInRange("damage", DefaultMobAttributes.ABADDON_DAMAGE, 5.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("scorched_sentinel");
        // The section name, scorched_sentinel, is what appears in the file. The default constants
        // come from DefaultMobAttributes under their own names.
        SCORCHED_SENTINEL_HEALTH = BUILDER.comment("Health for Scorched Sentinel").defineInRange("health", DefaultMobAttributes.SCORCHED_HEALTH, 30.0, Double.MAX_VALUE);
        SCORCHED_SENTINEL_DAMAGE = BUILDER.comment("Damage for Scorched Sentinel").defineInRange("damage", DefaultMobAttributes.SCORCHED_DAMAGE, 5.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("karakondjul");
        KARAKONDJUL_HEALTH = BUILDER.comment("Health for Karakondjul").defineInRange("health", DefaultMobAttributes.KARAKONDJUL_HEALTH, 35.0, Double.MAX_VALUE);
        KARAKONDJUL_ARMOR = BUILDER.comment("Armor for Karakondjul").defineInRange("armor", DefaultMobAttributes.KARAKONDJUL_ARMOR, 2.5, Double.MAX_VALUE);
        KARAKONDJUL_ARMOR_TOUGHNESS = BUILDER.comment("Armor Toughness for Karakondjul").defineInRange("armor_toughness", DefaultMobAttributes.KARAKONDJUL_ARMOR_TOUGHNESS, 1.5, Double.MAX_VALUE);
        KARAKONDJUL_DAMAGE = BUILDER.comment("Damage for Karakondjul").defineInRange("damage", DefaultMobAttributes.KARAKONDJUL_DAMAGE, 5.0, Double.MAX_VALUE);
        // Knockback resistance has a floor of 0.2 and no effective ceiling, which differs from the
        // 1.0 cap used in sections such as gargoyle.
        KARAKONDJUL_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Karakondjul").defineInRange("knockback_resistance", DefaultMobAttributes.KARAKONDJUL_KNOCKBACK_RESISTANCE, 0.2, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("lampad");
        LAMPAD_HEALTH = BUILDER.comment("Health for Lampad").defineInRange("health", DefaultMobAttributes.LAMPAD_HEALTH, 35.0, Double.MAX_VALUE);
        LAMPAD_ARMOR = BUILDER.comment("Armor for Lampad").defineInRange("armor", DefaultMobAttributes.LAMPAD_ARMOR, 0.0, Double.MAX_VALUE);
        LAMPAD_DAMAGE = BUILDER.comment("Damage for Lampad").defineInRange("damage", DefaultMobAttributes.LAMPAD_DAMAGE, 5.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("amarok");
        AMAROK_HEALTH = BUILDER.comment("Health for Amarok").defineInRange("health", DefaultMobAttributes.AMAROK_HEALTH, 50.0, Double.MAX_VALUE);
        // This is the only armor key with a finite upper bound, running from 2.0 to 6.0. A file
        // value of 8.0 is outside the range, and so is 1.0.
        AMAROK_ARMOR = BUILDER.comment("Armor for Amarok").defineInRange("armor", DefaultMobAttributes.AMAROK_ARMOR, 2.0, 6.0);
        AMAROK_DAMAGE = BUILDER.comment("Damage for Amarok").defineInRange("damage", DefaultMobAttributes.AMAROK_DAMAGE, 6.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("eidolon");
        EIDOLON_HEALTH = BUILDER.comment("Health for Eidolon").defineInRange("health", DefaultMobAttributes.EIDOLON_HEALTH, 35.0, Double.MAX_VALUE);
        EIDOLON_DAMAGE = BUILDER.comment("Damage for Eidolon").defineInRange("damage", DefaultMobAttributes.EIDOLON_DAMAGE, 4.0, Double.MAX_VALUE);
        // With a range of 0.5 to 1.0, eidolon knockback resistance can only vary between half and
        // one.
        EIDOLON_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Eidolon").defineInRange("knockback_resistance", DefaultMobAttributes.EIDOLON_KNOCKBACK_RESISTANCE, 0.5, 1.0);
        BUILDER.pop();

        BUILDER.push("jiangshi");
        JIANGSHI_HEALTH = BUILDER.comment("Health for Jiangshi").defineInRange("health", DefaultMobAttributes.JIANGSHI_HEALTH, 15.0, Double.MAX_VALUE);
        JIANGSHI_ARMOR = BUILDER.comment("Armor for Jiangshi").defineInRange("armor", DefaultMobAttributes.JIANGSHI_ARMOR, 1.0, Double.MAX_VALUE);
        JIANGSHI_DAMAGE = BUILDER.comment("Damage for Jiangshi").defineInRange("damage", DefaultMobAttributes.JIANGSHI_DAMAGE, 4.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("gearbound_headsman");
        GEARBOUND_HEADSMAN_HEALTH = BUILDER.comment("Health for Gearbound Headsman").defineInRange("health", DefaultMobAttributes.GEARBOUND_HEADSMAN_HEALTH, 30.0, Double.MAX_VALUE);
        // This section defines armor toughness but no armor key, so only these four entries appear
        // under gearbound_headsman.
        GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS = BUILDER.comment("Armor Toughness for Gearbound Headsman").defineInRange("armor_toughness", DefaultMobAttributes.GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS, 1.0, Double.MAX_VALUE);
        GEARBOUND_HEADSMAN_DAMAGE = BUILDER.comment("Damage for Gearbound Headsman").defineInRange("damage", DefaultMobAttributes.GEARBOUND_HEADSMAN_DAMAGE, 5.0, Double.MAX_VALUE);
        GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Gearbound Headsman").defineInRange("knockback_resistance", DefaultMobAttributes.GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE, 0.5, 1.0);
        BUILDER.pop();

        BUILDER.push("shade_jelly");
        SHADE_JELLY_HEALTH = BUILDER.comment("Health for Shade Jelly").defineInRange("health", DefaultMobAttributes.SHADE_JELLY_HEALTH, 8.0, Double.MAX_VALUE);
        // The flying speed floor is 0.35, below the 0.5 floor used for the imp and imp clone.
        SHADE_JELLY_FLYING_SPEED = BUILDER.comment("Flying Speed for Shade Jelly").defineInRange("flying_speed", DefaultMobAttributes.SHADE_JELLY_FLYING_SPEED, 0.35, Double.MAX_VALUE);
        SHADE_JELLY_KNOCKBACK_RESISTANCE = BUILDER.comment("Knockback Resistance for Shade Jelly").defineInRange("knockback_resistance", DefaultMobAttributes.SHADE_JELLY_KNOCKBACK_RESISTANCE, 0.1, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("omecuaime");
        OMECUAIME_HEALTH = BUILDER.comment("Health for Omecuaime").defineInRange("health", DefaultMobAttributes.OMECUAIME_HEALTH, 100.0, Double.MAX_VALUE);
        OMECUAIME_ARMOR = BUILDER.comment("Armor for Omecuaime").defineInRange("armor", DefaultMobAttributes.OMECUAIME_ARMOR, 2.0, Double.MAX_VALUE);
        // At 12.0, the damage floor here is the highest of any section; the next highest, 6.0,
        // appears in possessed_armor, its archer variant, the inquisitor and amarok.
        OMECUAIME_DAMAGE = BUILDER.comment("Damage for Omecuaime").defineInRange("damage", DefaultMobAttributes.OMECUAIME_DAMAGE, 12.0, Double.MAX_VALUE);
        // Attack knockback has a 1.5 floor with an open ceiling, unlike the gargoyle's key, which
        // is capped at 2.0.
        OMECUAIME_ATTACK_KNOCKBACK = BUILDER.comment("Attack Knockback for Omecuaime").defineInRange("attack_knockback", DefaultMobAttributes.OMECUAIME_ATTACK_KNOCKBACK, 1.5, Double.MAX_VALUE);
        BUILDER.pop();

        // This runs after the last pop, so every section is closed. Any define call placed after
        // this line would not be part of SPEC, so new sections must be added above it.
        SPEC = BUILDER.build();
    }

    /**
     * These blank finals have no initializers because the static block above assigns each one
     * exactly once. Java permits a plain assignment by simple name before the textual declaration,
     * although reading a field there would not compile. Their declaration order does not affect
     * the file layout.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_BOSS_MUSIC;
    public static final ModConfigSpec.BooleanValue DISABLE_IMP;
    public static final ModConfigSpec.DoubleValue IMP_HEALTH;
    public static final ModConfigSpec.DoubleValue IMP_DAMAGE;
    public static final ModConfigSpec.DoubleValue IMP_FLYING_SPEED;
    public static final ModConfigSpec.DoubleValue IMP_CLONE_HEALTH;
    public static final ModConfigSpec.DoubleValue IMP_CLONE_DAMAGE;
    public static final ModConfigSpec.DoubleValue IMP_CLONE_FLYING_SPEED;
    public static final ModConfigSpec.DoubleValue GARGOYLE_HEALTH;
    public static final ModConfigSpec.DoubleValue GARGOYLE_DAMAGE;
    public static final ModConfigSpec.DoubleValue GARGOYLE_ATTACK_KNOCKBACK;
    public static final ModConfigSpec.DoubleValue GARGOYLE_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue BLACK_CHARRO_HEALTH;
    public static final ModConfigSpec.DoubleValue BLACK_CHARRO_ARMOR;
    public static final ModConfigSpec.DoubleValue BLACK_CHARRO_DAMAGE;
    public static final ModConfigSpec.DoubleValue BLACK_CHARRO_KNOCKBACK_RESISTANCE;
    /**
     * This is the only integer setting: it is declared as IntValue to match the int overload of
     * defineInRange used for message_cooldown.
     */
    public static final ModConfigSpec.IntValue BLACK_CHARRO_MESSAGE_COOLDOWN;
    public static final ModConfigSpec.DoubleValue CONDEMNED_HEALTH;
    public static final ModConfigSpec.DoubleValue CONDEMNED_DAMAGE;
    /**
     * The archer fields are declared before the base possessed armor fields, which is the reverse
     * of their section order in the static block. Only the define order shapes the file.
     */
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_HEALTH;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ARMOR;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_DAMAGE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_HEALTH;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARMOR;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ARMOR_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_DAMAGE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_ATTACK_KNOCKBACK;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_HEALTH;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_ARMOR;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_DAMAGE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_ATTACK_KNOCKBACK;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_LANCER_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_HEALTH;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ARMOR;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_DAMAGE;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ATTACK_KNOCKBACK;
    public static final ModConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue ALP_HEALTH;
    public static final ModConfigSpec.DoubleValue ABADDON_HEALTH;
    public static final ModConfigSpec.DoubleValue ABADDON_ARMOR;
    public static final ModConfigSpec.DoubleValue ABADDON_DAMAGE;
    public static final ModConfigSpec.DoubleValue SCORCHED_SENTINEL_HEALTH;
    public static final ModConfigSpec.DoubleValue SCORCHED_SENTINEL_DAMAGE;
    public static final ModConfigSpec.DoubleValue KARAKONDJUL_HEALTH;
    public static final ModConfigSpec.DoubleValue KARAKONDJUL_ARMOR;
    public static final ModConfigSpec.DoubleValue KARAKONDJUL_ARMOR_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue KARAKONDJUL_DAMAGE;
    public static final ModConfigSpec.DoubleValue KARAKONDJUL_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue LAMPAD_HEALTH;
    public static final ModConfigSpec.DoubleValue LAMPAD_ARMOR;
    public static final ModConfigSpec.DoubleValue LAMPAD_DAMAGE;
    public static final ModConfigSpec.DoubleValue AMAROK_HEALTH;
    public static final ModConfigSpec.DoubleValue AMAROK_ARMOR;
    public static final ModConfigSpec.DoubleValue AMAROK_DAMAGE;
    public static final ModConfigSpec.DoubleValue EIDOLON_HEALTH;
    public static final ModConfigSpec.DoubleValue EIDOLON_DAMAGE;
    public static final ModConfigSpec.DoubleValue EIDOLON_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue JIANGSHI_HEALTH;
    public static final ModConfigSpec.DoubleValue JIANGSHI_ARMOR;
    public static final ModConfigSpec.DoubleValue JIANGSHI_DAMAGE;
    public static final ModConfigSpec.DoubleValue SHADE_JELLY_HEALTH;
    public static final ModConfigSpec.DoubleValue SHADE_JELLY_FLYING_SPEED;
    public static final ModConfigSpec.DoubleValue SHADE_JELLY_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue GEARBOUND_HEADSMAN_HEALTH;
    public static final ModConfigSpec.DoubleValue GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS;
    public static final ModConfigSpec.DoubleValue GEARBOUND_HEADSMAN_DAMAGE;
    public static final ModConfigSpec.DoubleValue GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE;
    public static final ModConfigSpec.DoubleValue OMECUAIME_HEALTH;
    public static final ModConfigSpec.DoubleValue OMECUAIME_ARMOR;
    public static final ModConfigSpec.DoubleValue OMECUAIME_DAMAGE;
    public static final ModConfigSpec.DoubleValue OMECUAIME_ATTACK_KNOCKBACK;

    /**
     * The handler receives ModConfigEvent, whose subtypes cover both loading and reloading. Its
     * body is empty, so nothing is copied out of the holders, and callers read the current value
     * from the fields above each time.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
    }
}
