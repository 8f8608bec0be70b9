// Stand-in for GeckoLib's older GeoAnimatable: the root of both generations, so one GeoModel or renderer accepts either.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public interface GeoAnimatable {
    /**
     * Declared with the newer cache type; the older cache type is a subclass of it, so an override
     * returning either compiles.
     */
    AnimatableInstanceCache getAnimatableInstanceCache();

    /**
     * The older generation's registrar. The host always calls this one (its registrar is of both
     * types); a class that overrides only the newer form is reached through it.
     */
    default void registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar controllers) {
        registerControllers((software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar) controllers);
    }

    default void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers) {
    }

    /**
     * Always 0 here; GeckoLib leaves the tick to each animatable.
     */
    default double getTick(Object object) {
        return 0;
    }
}
