package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.effect.EffectCorruption;
import com.jalvenor.mythsandlegends.effect.PetrifiedEffect;
import com.jalvenor.mythsandlegends.effect.SpiritSuppressionEffect;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mythsandlegends");

    private static final double PETRIFIED_ATTRIBUTE_MODIFIER = -1;
    /**
     * The UUID string identifies this modifier on an entity's attribute. It must stay fixed so
     * that the modifier added when the effect starts is the one removed when it ends. Another
     * modifier reusing it on the same attribute would collide with this one.
     */
    public static final RegistryObject<MobEffect> PETRIFIED = MOB_EFFECTS.register("petrified",
            () -> new PetrifiedEffect(MobEffectCategory.HARMFUL, 0)
                    .m_19472_(Attributes.f_22279_, "4d7722bd-6a56-446b-8034-56da7450e231",
                            PETRIFIED_ATTRIBUTE_MODIFIER, AttributeModifier.Operation.MULTIPLY_TOTAL));

    /**
     * Folded in from the registries copy (colour 11141290, speed -25%). That copy names its
     * modifier "mythsandlegends:corruption"; this form needs a UUID, made from that name.
     */
    public static final RegistryObject<MobEffect> CORRUPTION = MOB_EFFECTS.register("corruption",
            () -> new EffectCorruption(MobEffectCategory.HARMFUL, 11141290)
                    .m_19472_(Attributes.f_22279_,
                            UUID.nameUUIDFromBytes("mythsandlegends:corruption".getBytes(StandardCharsets.UTF_8)).toString(),
                            -0.25f, AttributeModifier.Operation.MULTIPLY_TOTAL));

    /**
     * Registered with colour 0 and no attribute modifier, so anything this effect does comes from
     * SpiritSuppressionEffect itself.
     */
    public static final RegistryObject<MobEffect> SPIRIT_SUPPRESSION = MOB_EFFECTS.register("spirit_suppression",
            () -> new SpiritSuppressionEffect(MobEffectCategory.HARMFUL, 0));

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
