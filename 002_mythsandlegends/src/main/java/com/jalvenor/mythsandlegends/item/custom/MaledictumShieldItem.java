/*
 * Defines a GeckoLib-animated shield. The constructor fixes EPIC rarity, a value of 1000 through
 * m_41503_ and the m_41486_ flag on the incoming Properties. initializeClient supplies a lazily
 * created MaledictumShieldRenderer as the custom item renderer, and registerControllers installs a
 * single controller whose predicate keeps the looping IDLE animation set. The tooltip shows either
 * detailed or summary keys depending on Screen.m_96638_(), then lets the base shield add its own
 * lines.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.render.item.MaledictumShieldRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MaledictumShieldItem extends ShieldItem implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built with thenLoop, so the idle animation repeats; it is an instance field, one per item,
     * unlike the static IDLE used by the warplate armor.
     */
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    /**
     * Passed to m_41503_ in the constructor, so every shield of this class is built with 1000
     * there whatever the caller's Properties held.
     */
    public static final int MINIMUM_DURABILITY_DAMAGE = 1000;

    public MaledictumShieldItem(Properties pProperties) {
        super(pProperties
                .m_41497_(Rarity.EPIC)
                .m_41503_(MINIMUM_DURABILITY_DAMAGE)
                .m_41486_()
        );
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private MaledictumShieldRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request and then returned unchanged on every later call, so one
                // renderer instance serves all draws through this extension.
                if (renderer == null)
                    renderer = new MaledictumShieldRenderer();

                return renderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        if (Screen.m_96638_()) {
            pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.effect"));
            pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.maledictum_shield_tooltip_shift_down"));
        } else {
            pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.maledictum_shield_tooltip"));
            pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.maledictum_shield_tooltip2"));
            pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.more_info"));
        }
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }

    PlayState predicate(AnimationState<?> animationState) {
        // setAndContinue keeps returning the looping IDLE animation each time GeckoLib evaluates
        // the controller registered under the name "controller".
        return animationState.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", this::predicate)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
