/*
 * Makes the Stone Sanctum block's item form render through a GeckoLib model without any animation.
 * createGeoRenderer gives GeckoLib a provider that builds StoneSanctumBlockItemRenderer on first
 * use and reuses it afterwards, while geoCache backs the animation state GeckoLib asks for.
 */
package com.jalvenor.mythsandlegends.item;

import com.jalvenor.mythsandlegends.client.render.item.StoneSanctumBlockItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StoneSanctumBlockItem extends BlockItem implements GeoItem {
    private AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    public StoneSanctumBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private StoneSanctumBlockItemRenderer renderer;
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is created lazily on the first render request and then reused by
                // this provider.
                if (this.renderer == null) {
                    this.renderer = new StoneSanctumBlockItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    /**
     * No controllers are added here, so the model stays in its default pose.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
