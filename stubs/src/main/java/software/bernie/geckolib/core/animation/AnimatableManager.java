// Stand-in for GeckoLib's older AnimatableManager: the newer manager under its older name. Its
// registrar is of both generations, so the animatable's override of either registerControllers runs.
package software.bernie.geckolib.core.animation;

import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimatableManager<T> {
    public AnimatableManager(GeoAnimatable animatable) {
        super(animatable);
    }

    @Override
    protected void registerControllers(List<software.bernie.geckolib.animation.AnimationController<?>> sink) {
        this.animatable.registerControllers(new ControllerRegistrar(sink));
    }

    public static class ControllerRegistrar extends software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar {
        public ControllerRegistrar(List<software.bernie.geckolib.animation.AnimationController<?>> controllers) {
            super(controllers);
        }
    }
}
