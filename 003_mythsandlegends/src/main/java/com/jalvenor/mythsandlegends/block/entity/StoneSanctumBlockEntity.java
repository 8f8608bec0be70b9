/*
 * Holds a seven-slot inventory and four integer counters (burn, fuel, cook progress and cook
 * total), and shows a looping idle GeckoLib animation. The anonymous ContainerData maps indices 0
 * to 3 onto those counters so a menu can read and write them by index. No code here changes the
 * counters or the inventory by itself.
 */
package com.jalvenor.mythsandlegends.block.entity;

import com.jalvenor.mythsandlegends.registry.MLBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StoneSanctumBlockEntity extends BlockEntity implements GeoBlockEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");

    private int burnTime = 0;
    private int fuelTime = 0;
    private int cookTime = 0;
    /**
     * The cook total defaults to 200, while the other counters start at 0.
     */
    private int cookTimeTotal = 200;

    /**
     * Seven slots. Which slot holds what is not decided in this class.
     */
    private final SimpleContainer container = new SimpleContainer(7);

    /**
     * The index order 0 burn, 1 fuel, 2 cook, 3 total must stay fixed for any menu reading it.
     * Outside 0 to 3, get returns 0 and set does nothing. getCount returns 4, matching those
     * indices.
     */
    private final ContainerData data = new ContainerData() {
        public int get(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> fuelTime;
                case 2 -> cookTime;
                case 3 -> cookTimeTotal;
                default -> 0;
            };
        }

        public void set(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> fuelTime = value;
                case 2 -> cookTime = value;
                case 3 -> cookTimeTotal = value;
            }
        }

        public int getCount() {
            return 4;
        }
    };

    public StoneSanctumBlockEntity(BlockPos pos, BlockState blockState) {
        super(MLBlockEntities.STONE_SANCTUM_ENTITY.get(), pos, blockState);
    }

    /**
     * Returns the idle loop on every call, whatever the counters hold.
     */
    PlayState predicate(AnimationState<?> state) {
        return state.setAndContinue(IDLE_ANIM);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar pControllers) {
        pControllers.add(new AnimationController<>(this, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
