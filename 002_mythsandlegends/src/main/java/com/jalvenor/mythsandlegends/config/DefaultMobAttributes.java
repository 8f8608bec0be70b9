/*
 * Holds default combat and movement numbers for each custom mob as public static fields, grouped
 * by mob under header comments. Health, armor, damage, speed, knockback and follow range are
 * doubles, and special-attack cooldowns are ints. No field is final, so any code can overwrite a
 * value at runtime, and every later read sees the new one. Initialisers run once, in source order,
 * when the class is first loaded.
 */
package com.jalvenor.mythsandlegends.config;

/**
 * Declares no constructor or methods, so its only content is the static fields, which are read by
 * class name.
 */
public class DefaultMobAttributes {

    // IMP
    public static double IMP_HEALTH = 5.0;
    public static double IMP_FLYING_SPEED = 0.6;
    public static double IMP_DAMAGE = 3.0;
    public static double IMP_FOLLOW_RANGE = 30.0;
    /**
     * Typed int like every cooldown field here, while the health, speed and range fields are
     * doubles.
     */
    public static int IMP_SHOOT_ATTACK_COOLDOWN = 300;

    // IMP Clone
    public static double IMP_CLONE_HEALTH = 2.5;
    /**
     * Copies IMP_FLYING_SPEED once, during class initialisation, which works because that field is
     * declared above. The value is not recomputed, so assigning IMP_FLYING_SPEED later leaves this
     * one at 0.6. IMP_CLONE_FOLLOW_RANGE and its copied 30.0 behave the same way.
     */
    public static double IMP_CLONE_FLYING_SPEED = IMP_FLYING_SPEED;
    /**
     * The literal 1.5 is half of IMP_DAMAGE 3.0, and the 2.5 health above it is half of IMP_HEALTH
     * 5.0. Neither is computed, so both must be edited by hand if the imp values change.
     */
    public static double IMP_CLONE_DAMAGE = 1.5;
    public static double IMP_CLONE_FOLLOW_RANGE = IMP_FOLLOW_RANGE;

    // POSSESSED ARMOR
    public static double POSSESSED_ARMOR_HEALTH = 30.0;
    public static double POSSESSED_ARMOR_ARMOR = 8.0;
    public static double POSSESSED_ARMOR_ARMOR_TOUGHNESS = 8.0;
    public static double POSSESSED_ARMOR_DAMAGE = 2.0;
    public static double POSSESSED_ARMOR_ATTACK_KNOCKBACK = 1.0;
    public static double POSSESSED_ARMOR_MOVEMENT = 0.3;
    public static double POSSESSED_ARMOR_WATER_MOVEMENT = 0.2;
    public static double POSSESSED_ARMOR_KNOCKBACK_RESISTANCE = 1.0;
    public static double POSSESSED_ARMOR_FOLLOW_RANGE = 20.0;

    // POSSESSED ARMOR ARCHER
    public static double POSSESSED_ARMOR_ARCHER_HEALTH = 25.0;
    public static double POSSESSED_ARMOR_ARCHER_ARMOR = 4.0;
    public static double POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS = 2.0;
    public static double POSSESSED_ARMOR_ARCHER_DAMAGE = 2.0;
    public static double POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK = 0.5;
    public static double POSSESSED_ARMOR_ARCHER_MOVEMENT = 0.32;
    public static double POSSESSED_ARMOR_ARCHER_WATER_MOVEMENT = 0.44;
    public static double POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE = 0.65;
    public static double POSSESSED_ARMOR_ARCHER_FOLLOW_RANGE = 25.0;

    // POSSESSED ARMOR INQUISITOR
    public static double POSSESSED_ARMOR_INQUISITOR_HEALTH = 120.0;
    /**
     * The inquisitor's health of 120.0 is four times POSSESSED_ARMOR_HEALTH 30.0, and its armor
     * and toughness of 12.0 are above the plain armor's 8.0.
     */
    public static double POSSESSED_ARMOR_INQUISITOR_ARMOR = 12.0;
    public static double POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS = 12.0;
    public static double POSSESSED_ARMOR_INQUISITOR_DAMAGE = 8.0;
    public static double POSSESSED_ARMOR_ATTACK_INQUISITOR_KNOCKBACK = 1.0;
    public static double POSSESSED_ARMOR_INQUISITOR_MOVEMENT = 0.3;
    public static double POSSESSED_ARMOR_INQUISITOR_WATER_MOVEMENT = 0.2;
    public static double POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE = 1.0;
    public static double POSSESSED_ARMOR_FOLLOW_RANGE_INQUISITOR = 25.0;

    // GARGOYLE
    public static double GARGOYLE_HEALTH = 60.0;
    public static double GARGOYLE_DAMAGE = 6.0;
    public static double GARGOYLE_ATTACK_KNOCKBACK = 1.2;
    public static double GARGOYLE_MOVEMENT = 0.27;
    public static double GARGOYLE_KNOCKBACK_RESISTANCE = 1.0;
    public static double GARGOYLE_FOLLOW_RANGE = 20.0;
    public static int GARGOYLE_SHOCKWAVE_COOLDOWN = 200;

    // BLACK CHARRO
    public static double BLACK_CHARRO_HEALTH = 350.0;
    /**
     * Set to 0.0 explicitly, unlike the mobs that declare no armor field at all.
     */
    public static double BLACK_CHARRO_ARMOR = 0.0;
    public static double BLACK_CHARRO_DAMAGE = 5.0;
    public static double BLACK_CHARRO_KNOCKBACK_RESISTANCE = 0.5;
    public static double BLACK_CHARRO_MOVEMENT = 0.35;
    public static double BLACK_CHARRO_FOLLOW_RANGE = 30.0;
    public static int BLACK_CHARRO_SUMMON_COOLDOWN = 300;

    // CONDEMNED
    public static double CONDEMNED_HEALTH = 12.0;
    public static double CONDEMNED_DAMAGE = 2.0;
    public static double CONDEMNED_MOVEMENT = 0.35;
    public static double CONDEMNED_FOLLOW_RANGE = 30.0;

    // LAMPAD
    public static double LAMPAD_HEALTH = 30.0;
    public static double LAMPAD_ARMOR = 2.0;
    public static double LAMPAD_DAMAGE = 6.0;
    public static double LAMPAD_MOVEMENT = 0.36;
    public static double LAMPAD_FOLLOW_RANGE = 20.0;

    // WARBORN AEGIS
    public static double WARBORN_AEGIS_HEALTH = 400.0;
    public static double WARBORN_AEGIS_ARMOR = 12.0;
    public static double WARBORN_AEGIS_ARMOR_TOUGHNESS = 6.0;
    public static double WARBORN_AEGIS_ATTACK_DAMAGE = 8.0;
    /**
     * The Warborn Aegis is the only mob in this class with an attack speed field.
     */
    public static double WARBORN_AEGIS_ATTACK_SPEED = 4.0;
    public static double WARBORN_AEGIS_MOVEMENT = 0.35;
    public static double WARBORN_AEGIS_KNOCKBACK_RESISTANCE = 1.0;
    public static double WARBORN_AEGIS_FOLLOW_RANGE = 30.0;
    /**
     * Each of these cooldowns has a shorter RAGE_ counterpart: meteor goes from 210 to 140,
     * stampede from 180 to 110 and kick from 100 to 50. COMBO_COOLDOWN, at 15, has no rage
     * variant.
     */
    public static int WARBORN_AEGIS_METEOR_COOLDOWN = 210;
    public static int WARBORN_AEGIS_RAGE_METEOR_COOLDOWN = 140;
    public static int WARBORN_AEGIS_STAMPEDE_COOLDOWN = 180;
    public static int WARBORN_AEGIS_RAGE_STAMPEDE_COOLDOWN = 110;
    public static int WARBORN_AEGIS_KICK_COOLDOWN = 100;
    public static int WARBORN_AEGIS_RAGE_KICK_COOLDOWN = 50;
    public static int WARBORN_AEGIS_COMBO_COOLDOWN = 15;

    // ALP
    public static double ALP_HEALTH = 10.0;
    /**
     * The Alp has no damage field, only health, speed and follow range.
     */
    public static double ALP_MOVEMENT_SPEED = 0.25;
    public static double ALP_FOLLOW_RANGE = 20.0;

    // SCORCHED
    public static double SCORCHED_HEALTH = 35.0;
    public static double SCORCHED_DAMAGE = 6.0;
    public static double SCORCHED_MOVEMENT = 0.25;
    public static double SCORCHED_FOLLOW_RANGE = 20.0;

    // ABADDON
    public static double ABADDON_HEALTH = 45.0;
    public static double ABADDON_DAMAGE = 6.5;
    public static double ABADDON_ARMOR = 3.5;
    public static double ABADDON_MOVEMENT = 0.37;
    public static double ABADDON_FOLLOW_RANGE = 20.0;

    // KARAKONDJUL
    public static double KARAKONDJUL_HEALTH = 50.0;
    public static double KARAKONDJUL_DAMAGE = 5.5;
    public static double KARAKONDJUL_ARMOR = 5.0;
    public static double KARAKONDJUL_ARMOR_TOUGHNESS= 2.5;
    public static double KARAKONDJUL_MOVEMENT = 0.23;
    public static double KARAKONDJUL_FOLLOW_RANGE = 15.0;
    /**
     * Karakondjul's follow range of 15.0 is the shortest in this class.
     */
    public static double KARAKONDJUL_KNOCKBACK_RESISTANCE = 0.3;
}
