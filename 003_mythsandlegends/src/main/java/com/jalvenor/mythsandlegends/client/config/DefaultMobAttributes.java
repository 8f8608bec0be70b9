/*
 * Holds one mutable static value per mob and stat, grouped by mob, as plain fields with no methods
 * or logic. Most entries are doubles, and the cooldown entries are ints, so they hold only whole
 * counts. A few entries are initialized from earlier ones, which Java evaluates once, in
 * declaration order, when the class is first initialized. None of the fields is final, so any code
 * can overwrite them at runtime, and such writes do not reach the fields derived from them.
 */
package com.jalvenor.mythsandlegends.client.config;

/**
 * Has only static members, so an instance carries no state; the implicit public constructor is
 * left in place.
 */
public class DefaultMobAttributes {

    /**
     * IMP_FLYING_SPEED and IMP_FOLLOW_RANGE in this group also seed the two matching clone fields
     * below.
     */
    public static double IMP_HEALTH = 5.0;
    public static double IMP_FLYING_SPEED = 0.6;
    public static double IMP_DAMAGE = 3.0;
    public static double IMP_FOLLOW_RANGE = 30.0;
    public static int IMP_SHOOT_ATTACK_COOLDOWN = 300;

    /**
     * Clone health and damage are half the imp's (5.0 to 2.5, 3.0 to 1.5) but are written as
     * literals, so they do not follow edits to the imp values.
     */
    public static double IMP_CLONE_HEALTH = 2.5;
    /**
     * Copied once from IMP_FLYING_SPEED at class initialization (0.6); a later assignment to
     * IMP_FLYING_SPEED leaves this at the old value, and the field must stay declared after its
     * source or the forward reference will not compile.
     */
    public static double IMP_CLONE_FLYING_SPEED = IMP_FLYING_SPEED;
    public static double IMP_CLONE_DAMAGE = 1.5;
    /**
     * Same one-time copy as the clone flying speed, giving 30.0 from IMP_FOLLOW_RANGE.
     */
    public static double IMP_CLONE_FOLLOW_RANGE = IMP_FOLLOW_RANGE;

    /**
     * The archer, lancer and inquisitor groups below repeat this stat list under longer prefixes,
     * each as independent literals.
     */
    public static double POSSESSED_ARMOR_HEALTH = 30;
    public static double POSSESSED_ARMOR_ARMOR = 8;
    public static double POSSESSED_ARMOR_ARMOR_TOUGHNESS = 8;
    public static double POSSESSED_ARMOR_DAMAGE = 2;
    public static double POSSESSED_ARMOR_ATTACK_KNOCKBACK = 1;
    public static double POSSESSED_ARMOR_MOVEMENT = 0.3;
    public static double POSSESSED_ARMOR_WATER_MOVEMENT = 0.2;
    public static double POSSESSED_ARMOR_KNOCKBACK_RESISTANCE = 1;
    public static double POSSESSED_ARMOR_FOLLOW_RANGE = 20.0;

    public static double POSSESSED_ARMOR_ARCHER_HEALTH = 25;
    public static double POSSESSED_ARMOR_ARCHER_ARMOR = 4;
    public static double POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS = 2;
    public static double POSSESSED_ARMOR_ARCHER_DAMAGE = 2;
    public static double POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK = 0.5;
    public static double POSSESSED_ARMOR_ARCHER_MOVEMENT = 0.32;
    public static double POSSESSED_ARMOR_ARCHER_WATER_MOVEMENT = 0.44;
    public static double POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE = 0.65;
    public static double POSSESSED_ARMOR_ARCHER_FOLLOW_RANGE = 25.0;

    public static double POSSESSED_ARMOR_LANCER_HEALTH = 60;
    public static double POSSESSED_ARMOR_LANCER_ARMOR = 10;
    public static double POSSESSED_ARMOR_LANCER_ARMOR_TOUGHNESS = 10;
    /**
     * Holds 8 beside POSSESSED_ARMOR_LANCER_ARMOR_TOUGHNESS at 10; the two are separate fields, so
     * editing one leaves the other unchanged.
     */
    public static double POSSESSED_ARMOR_LANCER_TOUGHNESS = 8;
    public static double POSSESSED_ARMOR_LANCER_DAMAGE = 6;
    public static double POSSESSED_ARMOR_LANCER_ATTACK_KNOCKBACK = 1;
    public static double POSSESSED_ARMOR_LANCER_MOVEMENT = 0.3;
    public static double POSSESSED_ARMOR_LANCER_WATER_MOVEMENT = 0.2;
    public static double POSSESSED_ARMOR_LANCER_KNOCKBACK_RESISTANCE = 1;
    public static double POSSESSED_ARMOR_LANCER_FOLLOW_RANGE = 20.0;

    public static double POSSESSED_ARMOR_INQUISITOR_HEALTH = 120.0;
    public static double POSSESSED_ARMOR_INQUISITOR_ARMOR = 12.0;
    public static double POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS = 12.0;
    public static double POSSESSED_ARMOR_INQUISITOR_DAMAGE = 8.0;
    /**
     * This field and POSSESSED_ARMOR_FOLLOW_RANGE_INQUISITOR place INQUISITOR differently from the
     * rest of the group, so a search on the POSSESSED_ARMOR_INQUISITOR_ prefix misses them.
     */
    public static double POSSESSED_ARMOR_ATTACK_INQUISITOR_KNOCKBACK = 1.0;
    public static double POSSESSED_ARMOR_INQUISITOR_MOVEMENT = 0.3;
    public static double POSSESSED_ARMOR_INQUISITOR_WATER_MOVEMENT = 0.2;
    public static double POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE = 1.0;
    public static double POSSESSED_ARMOR_FOLLOW_RANGE_INQUISITOR = 25.0;

    public static double GARGOYLE_HEALTH = 60;
    public static double GARGOYLE_DAMAGE = 6;
    public static double GARGOYLE_ATTACK_KNOCKBACK = 1.2;
    public static double GARGOYLE_MOVEMENT = 0.25;
    public static double GARGOYLE_KNOCKBACK_RESISTANCE = 1;
    public static double GARGOYLE_FOLLOW_RANGE = 20.0;
    /**
     * Holds 200, the same as COGWORK_ABILITY_COOLDOWN, but the two are independent fields.
     */
    public static int GARGOYLE_ABILITY_COOLDOWN = 200;

    /**
     * At 370, second only to WARBORN_AEGIS_HEALTH (400.0) among the health values here, and the
     * 50.0 follow range below is the largest in the class.
     */
    public static double BLACK_CHARRO_HEALTH = 370;
    public static double BLACK_CHARRO_ARMOR = 4;
    public static double BLACK_CHARRO_DAMAGE = 5;
    public static double BLACK_CHARRO_KNOCKBACK_RESISTANCE = 1;
    public static double BLACK_CHARRO_MOVEMENT = 0.3;
    public static double BLACK_CHARRO_FOLLOW_RANGE = 50.0;
    public static int BLACK_CHARRO_MESSAGE_COOLDOWN = 350;

    public static double CONDEMNED_HEALTH = 12.0;
    public static double CONDEMNED_DAMAGE = 2.0;
    public static double CONDEMNED_MOVEMENT = 0.35;
    public static double CONDEMNED_FOLLOW_RANGE = 30.0;

    public static double LAMPAD_HEALTH = 30.0;
    public static double LAMPAD_ARMOR = 2.0;
    public static double LAMPAD_DAMAGE = 6.0;
    public static double LAMPAD_MOVEMENT = 0.36;
    public static double LAMPAD_FOLLOW_RANGE = 20.0;

    public static double WARBORN_AEGIS_HEALTH = 400.0;
    public static double WARBORN_AEGIS_ARMOR = 12.0;
    public static double WARBORN_AEGIS_ARMOR_TOUGHNESS = 6.0;
    public static double WARBORN_AEGIS_ATTACK_DAMAGE = 8.0;
    /**
     * The only attack-speed entry in the class.
     */
    public static double WARBORN_AEGIS_ATTACK_SPEED = 4.0;
    public static double WARBORN_AEGIS_MOVEMENT = 0.35;
    public static double WARBORN_AEGIS_KNOCKBACK_RESISTANCE = 1.0;
    public static double WARBORN_AEGIS_FOLLOW_RANGE = 30.0;

    /**
     * Base for the derived rage meteor cooldown below.
     */
    public static int WARBORN_AEGIS_METEOR_COOLDOWN = 210;
    /**
     * Evaluated once: 210 - 70 = 140; raising WARBORN_AEGIS_METEOR_COOLDOWN later leaves this at
     * 140, and a base initializer below 70 would make it negative since nothing clamps it.
     */
    public static int WARBORN_AEGIS_RAGE_METEOR_COOLDOWN = WARBORN_AEGIS_METEOR_COOLDOWN - 70;
    public static int WARBORN_AEGIS_STAMPEDE_COOLDOWN = 180;
    /**
     * 180 - 70 = 110, with the same one-time evaluation as the rage meteor cooldown.
     */
    public static int WARBORN_AEGIS_RAGE_STAMPEDE_COOLDOWN = WARBORN_AEGIS_STAMPEDE_COOLDOWN - 70;
    public static int WARBORN_AEGIS_KICK_COOLDOWN = 100;
    /**
     * Reduced by 50 instead of 70: 100 - 50 = 50, half the normal kick cooldown.
     */
    public static int WARBORN_AEGIS_RAGE_KICK_COOLDOWN = WARBORN_AEGIS_KICK_COOLDOWN - 50;
    /**
     * Has no rage variant; at 15 it is the shortest cooldown in the class.
     */
    public static int WARBORN_AEGIS_COMBO_COOLDOWN = 15;

    public static double ALP_HEALTH = 10;
    public static double ALP_MOVEMENT_SPEED = 0.25;
    public static double ALP_FOLLOW_RANGE = 20.0;

    public static double SCORCHED_HEALTH = 35;
    public static double SCORCHED_DAMAGE = 6;
    public static double SCORCHED_MOVEMENT = 0.25;
    public static double SCORCHED_FOLLOW_RANGE = 20.0;

    public static double ABADDON_HEALTH = 45;
    public static double ABADDON_DAMAGE = 6.5;
    public static double ABADDON_ARMOR = 3.5;
    public static double ABADDON_MOVEMENT = 0.37;
    public static double ABADDON_FOLLOW_RANGE = 20.0;

    public static double KARAKONDJUL_HEALTH = 50.0;
    public static double KARAKONDJUL_DAMAGE = 5.5;
    public static double KARAKONDJUL_ARMOR = 5.0;
    public static double KARAKONDJUL_ARMOR_TOUGHNESS = 2.5;
    public static double KARAKONDJUL_MOVEMENT = 0.23;
    public static double KARAKONDJUL_FOLLOW_RANGE = 15.0;
    public static double KARAKONDJUL_KNOCKBACK_RESISTANCE = 0.3;

    public static double AMAROK_HEALTH = 100.0;
    public static double AMAROK_ARMOR = 4.0;
    public static double AMAROK_DAMAGE = 8.0;
    public static double AMAROK_MOVEMENT = 0.25;
    public static double AMAROK_KNOCKBACK_RESISTANCE = 0.2;
    public static double AMAROK_FOLLOW_RANGE = 25.0;
    /**
     * The only safe-fall-distance entry in the class.
     */
    public static double AMAROK_SAFE_FALL_DISTANCE = 5.0;

    /**
     * Independent literals; unlike the Warborn Aegis group, this group derives no rage values.
     */
    public static int AMAROK_SPIN_COOLDOWN = 80;
    public static int AMAROK_RANGED_COOLDOWN = 140;

    // --- COGWORKS ---

    // Cogwork Construct
    public static double COGWORK_CONSTRUCT_HEALTH = 280;
    public static double COGWORK_CONSTRUCT_ARMOR = 6;
    public static double COGWORK_CONSTRUCT_ARMOR_TOUGHNESS = 3.0;
    public static double COGWORK_CONSTRUCT_DAMAGE = 8;
    public static double COGWORK_CONSTRUCT_MOVEMENT = 0.25;
    public static double COGWORK_CONSTRUCT_KNOCKBACK_RESISTANCE = 1.0;
    public static double COGWORK_CONSTRUCT_FOLLOW_RANGE = 25.0;
    /**
     * Lacks the CONSTRUCT part of the prefix used by the rest of this group; its 200 matches
     * GARGOYLE_ABILITY_COOLDOWN, but the two are set separately.
     */
    public static int COGWORK_ABILITY_COOLDOWN = 200;

    // Coglin
    public static double COGLIN_HEALTH = 5.0;
    public static double COGLIN_ARMOR = 0.5;
    public static double COGLIN_DAMAGE = 1.5;
    public static double COGLIN_MOVEMENT = 0.37;
    public static double COGLIN_FOLLOW_RANGE = 20.0;

    // Jiangshi
    public static double JIANGSHI_HEALTH = 25.0;
    public static double JIANGSHI_ARMOR = 2.0;
    public static double JIANGSHI_DAMAGE = 4.0;
    public static double JIANGSHI_MOVEMENT = 0.35;
    public static double JIANGSHI_FOLLOW_RANGE = 20.0;

    // Shade Jelly
    public static double SHADE_JELLY_HEALTH = 10.0;
    public static double SHADE_JELLY_MOVEMENT_SPEED = 0.3;
    /**
     * Shade Jelly and Eidolon are the only groups with both a ground and a flying speed.
     */
    public static double SHADE_JELLY_FLYING_SPEED = 0.45;
    public static double SHADE_JELLY_KNOCKBACK_RESISTANCE = 0.15;
    public static double SHADE_JELLY_FOLLOW_RANGE = 10.0;

    // Eidolon
    public static double EIDOLON_HEALTH = 45;
    public static double EIDOLON_DAMAGE = 6.5;
    public static double EIDOLON_FLYING_SPEED = 0.7;
    public static double EIDOLON_MOVEMENT = 0.25;
    public static double EIDOLON_FOLLOW_RANGE = 25.0;
    public static double EIDOLON_KNOCKBACK_RESISTANCE = 0.8;

    // Gearbound Headsman
    public static double GEARBOUND_HEADSMAN_HEALTH = 45;
    /**
     * Armor toughness is set here with no armor field for this mob.
     */
    public static double GEARBOUND_HEADSMAN_ARMOR_TOUGHNESS = 2.0;
    public static double GEARBOUND_HEADSMAN_DAMAGE = 6.5;
    public static double GEARBOUND_HEADSMAN_MOVEMENT = 0.25;
    public static double GEARBOUND_HEADSMAN_FOLLOW_RANGE = 25.0;
    public static double GEARBOUND_HEADSMAN_KNOCKBACK_RESISTANCE = 0.8;

    // Omecuaime
    public static double OMECUAIME_HEALTH = 125.0;
    public static double OMECUAIME_ARMOR = 4.0;
    public static double OMECUAIME_DAMAGE = 12.0;
    public static double OMECUAIME_ATTACK_KNOCKBACK = 2.0;
    /**
     * At 0.18, tied with DRAUGR_MOVEMENT as the lowest ground movement value in the class.
     */
    public static double OMECUAIME_MOVEMENT = 0.18;
    public static double OMECUAIME_FOLLOW_RANGE = 40.0;
    public static double OMECUAIME_KNOCKBACK_RESISTANCE = 1.0;

    // Draugr
    public static double DRAUGR_HEALTH = 35.0;
    public static double DRAUGR_ARMOR = 3.0;
    public static double DRAUGR_DAMAGE = 4.0;
    public static double DRAUGR_MOVEMENT = 0.18;
    public static double DRAUGR_FOLLOW_RANGE = 35.0;

}
