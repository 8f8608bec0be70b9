/*
 * Item form of the altar block, animated through GeckoLib. One controller keeps the IDLE animation
 * looping, per-instance animation state lives in geoCache, and on the client a custom renderer
 * draws the item. GeckoLib reads the controllers from registerControllers and the cache from
 * getAnimatableInstanceCache.
 */
package com.jalvenor.mythsandlegends.item;

import com.jalvenor.mythsandlegends.client.render.item.AltarOfTheDeadBlockItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AltarOfTheDeadBlockItem extends BlockItem implements GeoItem, GeoAnimatable{

    /**
     * Built from this object when the item is constructed, so each item instance owns exactly one
     * cache.
     */
    private AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public AltarOfTheDeadBlockItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private AltarOfTheDeadBlockItemRenderer renderer;

            // The renderer is created on the first request and then reused, so it is built only
            // once the client first asks to draw this item.
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if(this.renderer == null) {
                    this.renderer = new AltarOfTheDeadBlockItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    /**
     * Returns the same looping IDLE animation on every call, so the controller never moves to
     * another state.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Returns a constant 0 for any stack passed in.
     */
    @Override
    public double getTick(Object itemStack) {
        return 0;
    }
}
