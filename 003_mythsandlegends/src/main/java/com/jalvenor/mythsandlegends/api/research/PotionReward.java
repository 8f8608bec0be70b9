/*
 * Builds a potion-type item stack as a research reward. A registered potion id takes precedence;
 * otherwise the custom effects are resolved against the mob-effect registry. The container enum
 * chooses between drinkable, splash and lingering forms, and the finished stack goes to the
 * inventory or is dropped at the player.
 */
package com.jalvenor.mythsandlegends.api.research;

import com.jalvenor.mythsandlegends.MythsAndLegends;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

/**
 * Reward that gives a potion, either a registered potion or one with custom effects.
 */
public record PotionReward(ResourceLocation potionId,
        List<CustomEffect> customEffects, PotionContainer container, int count) implements Reward {
    @Override public void grant(ServerPlayer p, ResearchDefinition d) {
        // With no potion id and an empty effect list, the stack keeps the container item's default
        // contents.
        ItemStack stack = new ItemStack(container.item(), count);
        // A non-null potionId wins, and customEffects are then not read at all.
        if (potionId != null) {
            // Use potion registry
            var reg = p.level().registryAccess().registryOrThrow(Registries.POTION);
            var holder = reg.getHolder(ResourceKey.create(Registries.POTION, potionId)).orElse(null);
            // An unknown potion aborts the whole reward, so nothing is given.
            if (holder == null) { MythsAndLegends.LOGGER.warn("Unknown potion reward: {}", potionId); return; }
            stack.set(DataComponents.POTION_CONTENTS, new PotionContents(holder));
        } else if (!customEffects.isEmpty()) {
            // Build custom effect list
            var effectReg = p.level().registryAccess().registryOrThrow(Registries.MOB_EFFECT);
            List<MobEffectInstance> instances = new ArrayList<>();
            for (CustomEffect ce : customEffects) {
                var effect = effectReg.getHolder(ResourceKey.create(
                    Registries.MOB_EFFECT, ce.effect())).orElse(null);
                // An unknown effect is skipped with a warning instead of aborting, so the potion
                // may carry fewer effects than configured, or none.
                if (effect == null) { MythsAndLegends.LOGGER.warn("Unknown mob effect in potion reward: {}", ce.effect()); continue; }
                // Duration is in game ticks, and amplifier 0 is the effect's first level.
                instances.add(new MobEffectInstance(effect, ce.duration(), ce.amplifier()));
            }
            // Both empty optionals leave the base potion and the custom colour unset; only the
            // resolved effect instances are stored.
            stack.set(DataComponents.POTION_CONTENTS,
                new PotionContents(Optional.empty(), Optional.empty(), instances));
        }
        if (!p.addItem(stack)) p.drop(stack, false);
    }

    public record CustomEffect(ResourceLocation effect, int duration, int amplifier) {}
    public enum PotionContainer {
        POTION(Items.POTION), SPLASH_POTION(Items.SPLASH_POTION), LINGERING_POTION(Items.LINGERING_POTION);
        private final Item item;
        PotionContainer(Item item) { this.item = item; }
        public Item item() { return item; }
    }
}
