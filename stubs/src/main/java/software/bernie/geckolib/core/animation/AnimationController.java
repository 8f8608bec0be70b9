// Stand-in for GeckoLib's older AnimationController: the newer controller under its older name,
// taking a handler written with the older AnimationState and PlayState.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimationController<T> {
    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        // The cast holds because createAnimationState below builds the older state, and process()
        // hands that state to the handler.
        super(animatable, name, transitionTickTime, state -> animationHandler.handle((AnimationState<T>) state));
    }

    @Override
    public AnimationController<T> triggerableAnim(String name, software.bernie.geckolib.animation.RawAnimation animation) {
        super.triggerableAnim(name, animation);
        return this;
    }

    @Override
    protected software.bernie.geckolib.animation.AnimationState<T> createAnimationState(software.bernie.geckolib.animation.AnimationState<T> source) {
        AnimationState<T> state = new AnimationState<>(source.getAnimatable(), source.getLimbSwing(),
                source.getLimbSwingAmount(), source.getPartialTick(), source.isMoving());
        copyData(source, state);
        return state;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
