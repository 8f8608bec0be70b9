// Stand-in for Minecraft's DamageTypeTags: the tags this mod tests, with the damage kinds in each.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    /*
     * The SRG names are matched to the readable ones by the copies of one mob in both generations:
     * the Imp (IS_FIRE, WITHER, IS_FALL), the Gargoyle (IS_PROJECTILE, IS_FIRE, IS_FREEZING,
     * IS_DROWNING) and the Amarok (MAGIC, INDIRECT_MAGIC, IS_FREEZING).
     */
    public static final TagKey<DamageType> f_268745_ = tag("is_fire");
    public static final TagKey<DamageType> IS_FIRE = f_268745_;
    public static final TagKey<DamageType> f_268581_ = tag("is_drowning");
    public static final TagKey<DamageType> IS_DROWNING = f_268581_;
    public static final TagKey<DamageType> f_268549_ = tag("is_fall");
    public static final TagKey<DamageType> IS_FALL = f_268549_;
    public static final TagKey<DamageType> f_268524_ = tag("is_projectile");
    public static final TagKey<DamageType> IS_PROJECTILE = f_268524_;
    public static final TagKey<DamageType> f_268419_ = tag("is_freezing");
    public static final TagKey<DamageType> IS_FREEZING = f_268419_;
    public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion");
    public static final TagKey<DamageType> IS_LIGHTNING = tag("is_lightning");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability");
    public static final TagKey<DamageType> BYPASSES_SHIELD = tag("bypasses_shield");
    /** Tags that the older code names with no newer copy to tell which they are; no damage kind is put in them. */
    public static final TagKey<DamageType> f_268484_ = tag("f_268484_");
    public static final TagKey<DamageType> f_268415_ = tag("f_268415_");

    /** Which damage kinds each tag holds. */
    public static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> MEMBERS = Map.of(
            IS_FIRE, Set.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.FIREBALL),
            IS_EXPLOSION, Set.of(DamageTypes.EXPLOSION),
            IS_FALL, Set.of(DamageTypes.FALL),
            IS_DROWNING, Set.of(DamageTypes.DROWN),
            IS_PROJECTILE, Set.of(DamageTypes.ARROW, DamageTypes.MOB_PROJECTILE, DamageTypes.FIREBALL),
            IS_FREEZING, Set.of(DamageTypes.FREEZE),
            BYPASSES_INVULNERABILITY, Set.of(DamageTypes.GENERIC_KILL),
            IS_LIGHTNING, Set.of(DamageTypes.LIGHTNING_BOLT));

    private static TagKey<DamageType> tag(String name) {
        return TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}
