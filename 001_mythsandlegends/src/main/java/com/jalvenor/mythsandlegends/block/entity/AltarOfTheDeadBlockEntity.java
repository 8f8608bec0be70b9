/*
 * Holds per-altar animation state for GeckoLib. The instance cache keeps this altar's animation
 * data, and registerControllers installs one controller whose predicate keeps the IDLE loop
 * running. Its block entity type comes from the MLBlockEntities registry.
 */
package com.jalvenor.mythsandlegends.block.entity;

import com.jalvenor.mythsandlegends.registry.MLBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AltarOfTheDeadBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * The cache is created once per block entity from this instance and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * thenLoop repeats the animation named IDLE, which is looked up in the animation resource the
     * model supplies.
     */
    private RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

    public AltarOfTheDeadBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), pPos, pBlockState);
    }

    PlayState predicate(final AnimationState<?> state) {
        // setAndContinue both selects IDLE and keeps the controller playing, so no other animation
        // is ever chosen here.
        return state.setAndContinue(IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){
        // This is the only controller, and its state is driven entirely by predicate.
        controllers.add(new AnimationController(this, (this::predicate)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
