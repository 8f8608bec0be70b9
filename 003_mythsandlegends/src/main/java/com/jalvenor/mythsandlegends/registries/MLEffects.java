/*
 * Registers the mod's two harmful status effects. Each slows movement through a speed modifier
 * keyed by its own resource location under the mythsandlegends namespace. Other code applies them
 * through the holders of these RegistryObjects.
 */
package com.jalvenor.mythsandlegends.registries;

import com.jalvenor.mythsandlegends.effect.EffectCorruption;
import com.jalvenor.mythsandlegends.effect.PetrifiedEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MLEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS
            = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mythsandlegends");

    private static final double PETRIFIED_ATTRIBUTE_MODIFIER = -1.0;

    public static final RegistryObject<MobEffect> CORRUPTION = MOB_EFFECTS.register("corruption",
            () -> new EffectCorruption(MobEffectCategory.HARMFUL, 11141290)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "corruption"),
                            -0.25f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    public static final RegistryObject<MobEffect> PETRIFIED = MOB_EFFECTS.register("petrified",
            () -> new PetrifiedEffect(MobEffectCategory.HARMFUL, 0)
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("mythsandlegends", "petrified"),
                            PETRIFIED_ATTRIBUTE_MODIFIER, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
