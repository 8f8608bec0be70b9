// Stand-in for GeckoLib's newer AnimatableManager: the controllers one animatable instance registered.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    protected final GeoAnimatable animatable;
    private Map<String, AnimationController<T>> animationControllers;

    public AnimatableManager(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /**
     * The animatable's controllers, registered on first use (after the animatable's own fields are
     * set, unlike at cache creation).
     */
    @SuppressWarnings("unchecked")
    public Map<String, AnimationController<T>> getAnimationControllers() {
        if (this.animationControllers == null) {
            List<AnimationController<?>> registered = new ArrayList<>();
            registerControllers(registered);
            Map<String, AnimationController<T>> map = new LinkedHashMap<>();
            for (AnimationController<?> controller : registered)
                map.put(controller.getName(), (AnimationController<T>) controller);
            this.animationControllers = Collections.unmodifiableMap(map);
        }
        return this.animationControllers;
    }

    protected void registerControllers(List<AnimationController<?>> sink) {
        this.animatable.registerControllers(new ControllerRegistrar(sink));
    }

    /**
     * Triggers the named animation on the named controller, or on every controller that has it
     * when the controller name is null.
     */
    public void tryTriggerAnimation(@Nullable String controllerName, String animName) {
        for (AnimationController<T> controller : getAnimationControllers().values()) {
            if (controllerName == null || controllerName.equals(controller.getName()))
                controller.tryTriggerAnimation(animName);
        }
    }

    /** Stops the named triggered animation on the named controller, or on every controller when the name is null. */
    public void stopTriggeredAnimation(@Nullable String controllerName, @Nullable String animName) {
        for (AnimationController<T> controller : getAnimationControllers().values()) {
            if (controllerName == null || controllerName.equals(controller.getName()))
                controller.stopTriggeredAnimation(animName);
        }
    }

    public static class ControllerRegistrar {
        protected final List<AnimationController<?>> controllers;

        public ControllerRegistrar(List<AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public List<AnimationController<?>> controllers() {
            return this.controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            Collections.addAll(this.controllers, controllers);
            return this;
        }
    }
}
