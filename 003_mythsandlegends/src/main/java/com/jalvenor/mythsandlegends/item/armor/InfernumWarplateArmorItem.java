/*
 * Armor piece for the Infernum Warplate set, whose worn model is drawn by a GeckoLib renderer
 * running a single idle animation. The constructor forces epic rarity and fire resistance onto
 * whatever properties are passed in. The render provider returns one shared renderer for every
 * wearer and slot. The tooltip switches between a short form and a detailed form depending on
 * whether Shift is held.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.client.render.item.InfernumWarplateRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class InfernumWarplateArmorItem extends ArmorItem implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * thenPlay runs the clip once rather than looping it, unlike the IDLE of the other items.
     * Because the field is static, every armor piece shares this one definition.
     */
    static final RawAnimation IDLE = RawAnimation.begin().thenPlay("IDLE");

    public InfernumWarplateArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        // Rarity and fire resistance are applied after the caller's settings, so values the caller
        // gave for either are replaced.
        super(material, type, properties.rarity(Rarity.EPIC).fireResistant());
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private InfernumWarplateRenderer renderer;

            // The entity, stack, slot and original model are all ignored. Every call after the
            // first, which builds the renderer, returns that same instance.
            public @Nullable <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(@Nullable T livingEntity, ItemStack itemStack, @Nullable EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
                if (this.renderer == null) {
                    this.renderer = new InfernumWarplateRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        // The check runs each time the tooltip is built, so the text flips while the key is held.
        if (Screen.hasShiftDown()) {
            components.add(Component.translatable("tooltip.mythsandlegends.full_set"));
            components.add(Component.translatable("tooltip.mythsandlegends.infernum_warplate_armor_tooltip_shift_down"));
        } else {
            components.add(Component.translatable("tooltip.mythsandlegends.infernum_warplate_armor_tooltip"));
            components.add(Component.translatable("tooltip.mythsandlegends.infernum_warplate_armor_tooltip2"));
            components.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }

        // Added after either branch and before whatever the parent appends.
        components.add(Component.translatable("tooltip.mythsandlegends.under_development"));
        super.appendHoverText(stack, context, components, tooltipFlag);
    }

    PlayState predicate(AnimationState<?> the) {
        return the.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is registered under the name "idle".
        controllers.add(new AnimationController<>(this, "idle", this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
