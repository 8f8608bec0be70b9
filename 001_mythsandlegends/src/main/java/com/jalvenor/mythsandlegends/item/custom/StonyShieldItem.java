/*
 * Defines a shield that keeps ShieldItem's blocking behaviour and adds one tooltip line. At
 * construction it passes its properties through m_41503_ with a fixed 672. It renders through
 * GeckoLib, with a looping IDLE animation drawn by a lazily built StonyShieldRenderer.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.renderer.item.StonyShieldRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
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

public class StonyShieldItem extends ShieldItem implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    /**
     * Public and static, so other code can read the same 672 that the constructor applies.
     */
    public static final int MINIMUM_DURABILITY_DAMAGE = 672;

    public StonyShieldItem(Properties pProperties) {
        // The properties are changed before super is called, so ShieldItem receives them already
        // carrying the value from m_41503_.
        super(pProperties.m_41503_(MINIMUM_DURABILITY_DAMAGE));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private StonyShieldRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on the first request and reused for every later call on this extension.
                if (renderer == null) {
                    renderer = new StonyShieldRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // The custom line is added before super, so it appears ahead of any lines the parent adds.
        pTooltip.add(Component.m_237115_("tooltip.mythsandlegends.stony_shield"));
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }

    /**
     * Keeps the looping IDLE animation set each time the controller asks. The 0 transition in
     * registerControllers means changes apply without blending.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "predicateController", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
