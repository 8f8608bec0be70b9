/*
 * Block item for the altar that is drawn through GeckoLib with a single looping "IDLE" animation.
 * createGeoRenderer hands GeckoLib a provider that builds the item renderer on demand.
 * registerControllers adds one controller whose predicate selects IDLE on every evaluation, and
 * GeckoLib keeps per-instance animation state in the cache built when the item is constructed.
 */
package com.jalvenor.mythsandlegends.item.custom;

import com.jalvenor.mythsandlegends.client.renderer.item.AltarOfTheDeadBlockItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AltarOfTheDeadBlockItem extends BlockItem implements GeoItem, GeoAnimatable {
    /**
     * The cache is created during construction and bound to this item instance.
     */
    private AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);


    private RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public AltarOfTheDeadBlockItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private AltarOfTheDeadBlockItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is created on the first request and then reused by the same
                // provider.
                if (renderer == null)
                    renderer = new AltarOfTheDeadBlockItemRenderer();
                return renderer;
            }
        });
    }

    PlayState predicate(AnimationState<?> state) {
        // The same looping animation is returned on each tick, so playback simply continues.
        return state.setAndContinue(IDLE);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar animatableManager) {
        animatableManager.add(new AnimationController(this, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Returns 0 for any argument.
     */
    public double getTick(Object itemStack) {
        return 0;
    }
}
