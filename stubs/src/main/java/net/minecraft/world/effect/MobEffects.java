// Stand-in for Minecraft's MobEffects: the vanilla effects this mod applies or tests.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers eight effects under the minecraft namespace with colour 0 and no attribute modifiers,
 * unlike Minecraft, which registers many more, each with its own colour.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19620_ = register("levitation", MobEffectCategory.HARMFUL);

    public static final Holder<MobEffect> MOVEMENT_SPEED = Holder.direct(f_19596_);
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(f_19597_);
    public static final Holder<MobEffect> REGENERATION = Holder.direct(f_19605_);
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = Holder.direct(f_19606_);
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(f_19610_);
    public static final Holder<MobEffect> WITHER = Holder.direct(f_19615_);
    public static final Holder<MobEffect> LEVITATION = Holder.direct(f_19620_);
    public static final Holder<MobEffect> WEAKNESS = Holder.direct(register("weakness", MobEffectCategory.HARMFUL));

    private static MobEffect register(String id, MobEffectCategory category) {
        return Registry.register(BuiltInRegistries.MOB_EFFECT, new ResourceLocation("minecraft", id), new MobEffect(category, 0));
    }
}
