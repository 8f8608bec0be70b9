/*
 * Declares one Forge configuration spec for the mod's creatures: a boolean switch for the Imp and
 * a set of double-valued combat attributes for each mob. The static initializer walks a single
 * builder through named sections. It defines each entry with its default taken from
 * DefaultMobAttributes and a lower bound, then turns the result into SPEC. Each public field is a
 * handle that other code can read. The handles and SPEC are all created together when the class is
 * first initialized.
 */
package com.jalvenor.mythsandlegends;

import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Used only inside the static block. Each push, define and pop moves or fills its current
     * position, so the order of calls in the initializer decides which section an entry lands in.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, after every entry is defined; the handles below read their values through
     * this spec.
     */
    public static final ForgeConfigSpec SPEC;

    //Mob Disabler Values

    public static final ForgeConfigSpec.BooleanValue DISABLE_IMP;

    //Mob Attribute Values

    public static final ForgeConfigSpec.DoubleValue IMP_HEALTH;
    public static final ForgeConfigSpec.DoubleValue IMP_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue IMP_FLYING_SPEED;
    public static final ForgeConfigSpec.DoubleValue IMP_CLONE_HEALTH;
    public static final ForgeConfigSpec.DoubleValue IMP_CLONE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue IMP_CLONE_FLYING_SPEED;

    /**
     * Fields are grouped per mob here, but the section each one lands in and its order in the file
     * come from the static block, not from this declaration order.
     */
    public static final ForgeConfigSpec.DoubleValue GARGOYLE_HEALTH;
    public static final ForgeConfigSpec.DoubleValue GARGOYLE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue GARGOYLE_ATTACK_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue GARGOYLE_KNOCKBACK_RESISTANCE;

    public static final ForgeConfigSpec.DoubleValue BLACK_CHARRO_HEALTH;
    public static final ForgeConfigSpec.DoubleValue BLACK_CHARRO_ARMOR;
    public static final ForgeConfigSpec.DoubleValue BLACK_CHARRO_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BLACK_CHARRO_MOVEMENT;
    public static final ForgeConfigSpec.DoubleValue BLACK_CHARRO_KNOCKBACK_RESISTANCE;

    public static final ForgeConfigSpec.DoubleValue CONDEMNED_HEALTH;
    public static final ForgeConfigSpec.DoubleValue CONDEMNED_DAMAGE;

    /**
     * The archer handles are declared before the plain Possessed Armor ones. The static block
     * defines the plain section first, so the file lists possessed_armor before
     * possessed_armor_archer.
     */
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_HEALTH;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ARMOR;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_HEALTH;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARMOR;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_ATTACK_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_KNOCKBACK_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_HEALTH;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ARMOR;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_ATTACK_KNOCKBACK;
    public static final ForgeConfigSpec.DoubleValue POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE;

    public static final ForgeConfigSpec.DoubleValue ALP_HEALTH;

    public static final ForgeConfigSpec.DoubleValue ABADDON_HEALTH;
    public static final ForgeConfigSpec.DoubleValue ABADDON_ARMOR;
    public static final ForgeConfigSpec.DoubleValue ABADDON_DAMAGE;

    public static final ForgeConfigSpec.DoubleValue SCORCHED_SENTINEL_HEALTH;
    public static final ForgeConfigSpec.DoubleValue SCORCHED_SENTINEL_DAMAGE;

    public static final ForgeConfigSpec.DoubleValue KARAKONDJUL_HEALTH;
    public static final ForgeConfigSpec.DoubleValue KARAKONDJUL_ARMOR;
    public static final ForgeConfigSpec.DoubleValue KARAKONDJUL_ARMOR_TOUGHNESS;
    public static final ForgeConfigSpec.DoubleValue KARAKONDJUL_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue KARAKONDJUL_KNOCKBACK_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue LAMPAD_HEALTH;
    public static final ForgeConfigSpec.DoubleValue LAMPAD_ARMOR;
    public static final ForgeConfigSpec.DoubleValue LAMPAD_DAMAGE;
    /**
     * Runs once on class initialization, so every final handle is assigned exactly once here and
     * SPEC is complete before any other code can read the class's fields.
     */
    static
    {
        // Opens the "mobs" section, so the Imp switch below is stored under the path mobs.disable.
        BUILDER.push("mobs");

        // A boolean entry with no range. The value false is its default when the key is absent
        // from the file.
        DISABLE_IMP = BUILDER.comment("Enable or disable Imp").define("disable", false);

        BUILDER.pop(); //by using the pop and push we can set up groups of config values

        // Opened at top level after the pop, so this section is a sibling of "mobs", not nested in
        // it. The Imp's keys become imp.health, imp.damage and imp.flying_speed.
        BUILDER.push("imp");

        // defineInRange takes the key, the default, then the lower and upper bounds. With
        // Double.MAX_VALUE as the upper bound, only the lower bound limits the setting in
        // practice. For example, a health of 2.0 falls outside the allowed range because it is
        // below 2.5, while 2.5 itself is accepted because the bounds are inclusive.
        IMP_HEALTH = BUILDER
                .comment("Health for Imp")
                .defineInRange("health", DefaultMobAttributes.IMP_HEALTH, 2.5, Double.MAX_VALUE);

        IMP_DAMAGE = BUILDER
                .comment("Damage for Imp")
                .defineInRange("damage", DefaultMobAttributes.IMP_DAMAGE, 1.5, Double.MAX_VALUE);

        IMP_FLYING_SPEED = BUILDER
                .comment("Flying Speed for Imp")
                .defineInRange("flying_speed", DefaultMobAttributes.IMP_FLYING_SPEED, 0.5, Double.MAX_VALUE);

        BUILDER.pop();

        // Reuses the same key names as the Imp section. They stay distinct because the path
        // includes the section, e.g. imp_clone.health versus imp.health.
        BUILDER.push("imp_clone");

        // Lower bounds for the clone are half of the Imp's for health and damage (1.25 against
        // 2.5, 0.75 against 1.5), while the flying speed bound of 0.5 is the same for both.
        IMP_CLONE_HEALTH = BUILDER
                .comment("Health for Imp Clone")
                .defineInRange("health", DefaultMobAttributes.IMP_CLONE_HEALTH, 1.25, Double.MAX_VALUE);

        IMP_CLONE_DAMAGE = BUILDER
                .comment("Damage for Imp Clone")
                .defineInRange("damage", DefaultMobAttributes.IMP_CLONE_DAMAGE, 0.75, Double.MAX_VALUE);

        IMP_CLONE_FLYING_SPEED = BUILDER
                .comment("Flying Speed for Imp Clone")
                .defineInRange("flying_speed", DefaultMobAttributes.IMP_CLONE_FLYING_SPEED, 0.5, Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("gargoyle");

        GARGOYLE_HEALTH = BUILDER
                .comment("Health for Gargoyle")
                .defineInRange("health", DefaultMobAttributes.GARGOYLE_HEALTH, 30.0, Double.MAX_VALUE);

        GARGOYLE_DAMAGE = BUILDER
                .comment("Damage for Gargoyle")
                .defineInRange("damage", DefaultMobAttributes.GARGOYLE_DAMAGE, 4.0, Double.MAX_VALUE);

        // A lower bound of 0.0 lets knockback be set to zero; any negative value falls outside the
        // range.
        GARGOYLE_ATTACK_KNOCKBACK = BUILDER
                .comment("Attack Knockback for Gargoyle")
                .defineInRange("attack_knockback", DefaultMobAttributes.GARGOYLE_ATTACK_KNOCKBACK, 0.0, Double.MAX_VALUE);

        GARGOYLE_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Gargoyle")
                .defineInRange("knockback_resistance", DefaultMobAttributes.GARGOYLE_KNOCKBACK_RESISTANCE, 0.0, Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("black_charro");

        // This is the highest lower bound in the spec: Black Charro health may not go below 300.0,
        // so any smaller value in the file is out of range.
        BLACK_CHARRO_HEALTH = BUILDER
                .comment("Health for Black Charro")
                .defineInRange("health", DefaultMobAttributes.BLACK_CHARRO_HEALTH, 300.0, Double.MAX_VALUE);

        BLACK_CHARRO_ARMOR = BUILDER
                .comment("Armor for Black Charro")
                .defineInRange("armor", DefaultMobAttributes.BLACK_CHARRO_ARMOR, 0.0, Double.MAX_VALUE);

        BLACK_CHARRO_DAMAGE = BUILDER
                .comment("Damage for Black Charro")
                .defineInRange("damage", DefaultMobAttributes.BLACK_CHARRO_DAMAGE, 3.0, Double.MAX_VALUE);

        BLACK_CHARRO_MOVEMENT = BUILDER
                .comment("Movement for Black Charro")
                .defineInRange("movement", DefaultMobAttributes.BLACK_CHARRO_MOVEMENT, 0.3, Double.MAX_VALUE);

        BLACK_CHARRO_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Black Charro")
                .defineInRange("knockback_resistance", DefaultMobAttributes.BLACK_CHARRO_KNOCKBACK_RESISTANCE, 0.25, Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("condemned");

        CONDEMNED_HEALTH = BUILDER
                .comment("Health for Condemned Soul")
                .defineInRange("health", DefaultMobAttributes.CONDEMNED_HEALTH, 8.0, Double.MAX_VALUE);

        CONDEMNED_DAMAGE = BUILDER
                .comment("Damage for Condemned Soul")
                .defineInRange("damage", DefaultMobAttributes.CONDEMNED_DAMAGE, 2.0, Double.MAX_VALUE);

        BUILDER.pop();

        // Six entries share this section. The key armor_toughness is separate from armor, and each
        // has its own lower bound of 4.0.
        BUILDER.push("possessed_armor");

        POSSESSED_ARMOR_HEALTH = BUILDER
                .comment("Health for Possessed Armor")
                .defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_HEALTH, 15.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARMOR = BUILDER
                .comment("Armor value for Possessed Armor")
                .defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARMOR_TOUGHNESS = BUILDER
                .comment("Armor toughness for Possessed Armor")
                .defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR_TOUGHNESS, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_DAMAGE = BUILDER
                .comment("Damage for Possessed Armor")
                .defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ATTACK_KNOCKBACK = BUILDER
                .comment("Attack Knockback for Possessed Armor")
                .defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_KNOCKBACK, 0.4, Double.MAX_VALUE);
        POSSESSED_ARMOR_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Possessed Armor")
                .defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE, 0.4, Double.MAX_VALUE);
        BUILDER.pop();

        // The archer section reads its defaults from the same POSSESSED_ARMOR_* constants and uses
        // the same bounds as possessed_armor, so a fresh file starts both sections with equal
        // values. Each section can still be edited on its own, since the keys live under different
        // paths.
        BUILDER.push("possessed_armor_archer");

        POSSESSED_ARMOR_ARCHER_HEALTH = BUILDER
                .comment("Health for Possessed Armor Archer")
                .defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_HEALTH, 15.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ARMOR = BUILDER
                .comment("Armor value for Possessed Armor Archer")
                .defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS = BUILDER
                .comment("Armor toughness for Possessed Armor Archer")
                .defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_ARMOR_TOUGHNESS, 4.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_DAMAGE = BUILDER
                .comment("Damage for Possessed Armor Archer")
                .defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK = BUILDER
                .comment("Attack Knockback for Possessed Armor Archer")
                .defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_KNOCKBACK, 0.4, Double.MAX_VALUE);
        POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Possessed Armor Archer")
                .defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE, 0.4, Double.MAX_VALUE);
        BUILDER.pop();

        // The inquisitor's bounds are higher than those of the other two possessed sections: 120.0
        // for health, 10.0 for armor and toughness, and 0.6 for both knockback entries.
        BUILDER.push("possessed_armor_inquisitor");

        POSSESSED_ARMOR_INQUISITOR_HEALTH = BUILDER
                .comment("Health for Possessed Armor Inquisitor")
                .defineInRange("health", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_HEALTH, 120.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ARMOR = BUILDER
                .comment("Armor value for Possessed Armor Inquisitor")
                .defineInRange("armor", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR, 10.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS = BUILDER
                .comment("Armor toughness for Possessed Armor Inquisitor")
                .defineInRange("armor_toughness", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_ARMOR_TOUGHNESS, 10.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_DAMAGE = BUILDER
                .comment("Damage for Possessed Armor Inquisitor")
                .defineInRange("damage", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_DAMAGE, 6.0, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_ATTACK_KNOCKBACK = BUILDER
                .comment("Attack Knockback for Possessed Armor Inquisitor")
                .defineInRange("attack_knockback", DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_INQUISITOR_KNOCKBACK, 0.6, Double.MAX_VALUE);
        POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Possessed Armor Inquisitor")
                .defineInRange("knockback_resistance", DefaultMobAttributes.POSSESSED_ARMOR_INQUISITOR_KNOCKBACK_RESISTANCE, 0.6, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("alp");

        // Only health is configurable for the Alp, so the section holds a single key, alp.health.
        ALP_HEALTH = BUILDER
                .comment("Health for Alp")
                .defineInRange("health", DefaultMobAttributes.ALP_HEALTH, 10.0 , Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("abaddon");

        ABADDON_HEALTH = BUILDER
                .comment("Health for Abaddon")
                .defineInRange("health", DefaultMobAttributes.ABADDON_HEALTH, 35.0, Double.MAX_VALUE);

        // The armor floor of 3.5 sits between Abaddon's damage floor of 5.0 and zero, so armor can
        // be lowered further than damage.
        ABADDON_ARMOR = BUILDER
                .comment("Armor value for Abaddon")
                .defineInRange("armor", DefaultMobAttributes.ABADDON_ARMOR, 3.5 , Double.MAX_VALUE);

        ABADDON_DAMAGE = BUILDER
                .comment("Damage for Abaddon")
                .defineInRange("damage", DefaultMobAttributes.ABADDON_DAMAGE, 5.0, Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("scorched_sentinel");

        // The integer literals 30 and 5 are widened to double by Java because defineInRange takes
        // double bounds. They therefore behave exactly like 30.0 and 5.0.
        SCORCHED_SENTINEL_HEALTH = BUILDER
                .comment("Health for Scorched Sentinel")
                .defineInRange("health", DefaultMobAttributes.SCORCHED_HEALTH, 30 , Double.MAX_VALUE);

        SCORCHED_SENTINEL_DAMAGE = BUILDER
                .comment("Damage for Scorched Sentinel")
                .defineInRange("damage", DefaultMobAttributes.SCORCHED_DAMAGE, 5 , Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("karakondjul");

        // The same widening applies to the integer bounds 35 and 5 in this section.
        KARAKONDJUL_HEALTH = BUILDER
                .comment("Health for Karakondjul")
                .defineInRange("health", DefaultMobAttributes.KARAKONDJUL_HEALTH, 35, Double.MAX_VALUE);

        KARAKONDJUL_ARMOR = BUILDER
                .comment("Armor for Karakondjul")
                .defineInRange("armor", DefaultMobAttributes.KARAKONDJUL_ARMOR, 2.5, Double.MAX_VALUE);

        KARAKONDJUL_ARMOR_TOUGHNESS = BUILDER
                .comment("Armor Toughness for Karakondjul")
                .defineInRange("armor_toughness", DefaultMobAttributes.KARAKONDJUL_ARMOR_TOUGHNESS, 1.5, Double.MAX_VALUE);

        KARAKONDJUL_DAMAGE = BUILDER
                .comment("Damage for Karakondjul")
                .defineInRange("damage", DefaultMobAttributes.KARAKONDJUL_DAMAGE, 5, Double.MAX_VALUE);

        KARAKONDJUL_KNOCKBACK_RESISTANCE = BUILDER
                .comment("Knockback Resistance for Karakondjul")
                .defineInRange("knockback_resistance", DefaultMobAttributes.KARAKONDJUL_KNOCKBACK_RESISTANCE, 0.2, Double.MAX_VALUE);

        BUILDER.pop();

        BUILDER.push("lampad");

        // Lampad shares Karakondjul's health and damage floors (35 and 5.0) but allows armor down
        // to 0.0.
        LAMPAD_HEALTH = BUILDER
                .comment("Health for Lampad")
                .defineInRange("health", DefaultMobAttributes.LAMPAD_HEALTH, 35, Double.MAX_VALUE);

        LAMPAD_ARMOR = BUILDER
                .comment("Armor for Lampad")
                .defineInRange("armor", DefaultMobAttributes.LAMPAD_ARMOR, 0.0, Double.MAX_VALUE);

        LAMPAD_DAMAGE = BUILDER
                .comment("Damage for Lampad")
                .defineInRange("damage", DefaultMobAttributes.LAMPAD_DAMAGE, 5.0, Double.MAX_VALUE);

        // Every push above is matched by a pop before build, so the builder is back at the top
        // level. An unmatched push would nest all later sections inside the last open one.
        BUILDER.pop();


        // build() collects the whole defined tree into the spec. It must come last in the block so
        // that every entry above is included.
        SPEC = BUILDER.build();
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
    }
}
