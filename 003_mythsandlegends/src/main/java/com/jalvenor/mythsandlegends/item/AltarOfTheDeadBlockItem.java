/*
 * Makes the Altar of the Dead block's item form render as a GeckoLib model that plays a looping
 * idle animation. The render provider builds the client renderer on first request.
 * registerControllers wires predicate to the IDLE loop, and geoCache holds the animation state
 * that GeckoLib reads back through getAnimatableInstanceCache.
 */
package com.jalvenor.mythsandlegends.item;

import com.jalvenor.mythsandlegends.client.render.item.AltarOfTheDeadBlockItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AltarOfTheDeadBlockItem extends BlockItem implements GeoItem {
    private AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    public AltarOfTheDeadBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private AltarOfTheDeadBlockItemRenderer renderer;
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built lazily on the first render request and then reused, so
                // creating the item itself never constructs the client renderer.
                if (this.renderer == null) {
                    this.renderer = new AltarOfTheDeadBlockItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    /**
     * Runs on each animation tick. setAndContinue keeps IDLE as the current animation and returns
     * CONTINUE, so the loop never stops.
     */
    PlayState predicate(AnimationState<?> the) {
        return the.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This uses the constructor that takes no controller name, so GeckoLib's default name
        // applies.
        controllers.add(new AnimationController<>(this, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
