/*
 * Shield with a GeckoLib model that loops an idle animation, plus epic rarity, fire resistance and
 * 1000 durability. The render provider builds MaledictumShieldRenderer once and reuses it, and the
 * single "controller" keeps IDLE playing. The tooltip shows either a short description or, while
 * Shift is held, the effect text. Both forms end with an under-development line.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.render.item.MaledictumShieldRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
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

public class MaledictumShieldItem extends ShieldItem implements GeoItem {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public static final int MINIMUM_DURABILITY_DAMAGE = 1000;

    public MaledictumShieldItem(Properties properties) {
        // These values are applied after the caller's properties, so rarity, durability and fire
        // resistance set by the caller are replaced. Giving the item durability also limits it to
        // a stack of one.
        super(properties.rarity(Rarity.EPIC).durability(1000).fireResistant());
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private MaledictumShieldRenderer renderer;

            @Override
            public @Nullable BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first render request and reused for later frames.
                if (this.renderer == null) {
                    this.renderer = new MaledictumShieldRenderer();
                }

                return this.renderer;
            }
        });
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        // The Shift branch adds two lines, and the other branch adds three, ending with the
        // more-info hint.
        if (Screen.hasShiftDown()) {
            components.add(Component.translatable("tooltip.mythsandlegends.effect"));
            components.add(Component.translatable("tooltip.mythsandlegends.maledictum_shield_tooltip_shift_down"));
        } else {
            components.add(Component.translatable("tooltip.mythsandlegends.maledictum_shield_tooltip"));
            components.add(Component.translatable("tooltip.mythsandlegends.maledictum_shield_tooltip2"));
            components.add(Component.translatable("tooltip.mythsandlegends.more_info"));
        }

        components.add(Component.translatable("tooltip.mythsandlegends.under_development"));
        super.appendHoverText(stack, context, components, tooltipFlag);
    }

    /**
     * Runs on each animation tick. setAndContinue keeps the looping IDLE as the current animation,
     * so the shield never stops idling.
     */
    PlayState predicate(AnimationState<?> the) {
        return the.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is registered under the name "controller".
        controllers.add(new AnimationController<>(this, "controller", this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
