/*
 * Hands GeckoLib a render provider that builds one BoundSoulArmorRenderer on the first armor draw
 * and returns that same renderer for every later draw. It also registers a single controller whose
 * predicate sets IDLE again on each evaluation. GeckoLib keeps this item's animation state in the
 * instance cache made when the item is constructed and reads it back through
 * getAnimatableInstanceCache.
 */
package com.jalvenor.mythsandlegends.item.armor;

import com.jalvenor.mythsandlegends.client.render.item.BoundSoulArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeckoLib armor piece of the bound soul set, drawn by BoundSoulArmorRenderer with a looping IDLE
 * animation.
 */
public class BoundSoulArmorItem extends ArmorItem implements GeoItem {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This is an instance field, so each item object builds its own. GeckoLib looks up "IDLE" by
     * name in the item's animation file.
     */
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public BoundSoulArmorItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private BoundSoulArmorRenderer renderer;

            @Override
            public @Nullable <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(@Nullable T livingEntity, ItemStack itemStack, @Nullable EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
                // The renderer is created only when armor is first drawn, so nothing client-only
                // is built before then.
                if (renderer == null) {
                    renderer = new BoundSoulArmorRenderer();
                }
                return renderer;
            }
        });
    }

    /**
     * setAndContinue returns CONTINUE, so the controller never stops, and thenLoop restarts the
     * animation when it ends.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The 0 is the transition time in ticks, so entering IDLE has no blend from a previous
        // pose.
        controllerRegistrar.add(new AnimationController<>(this, "predicateController", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
