// Stand-in for GeckoLib's older AnimationState: the newer state under its older name. The host
// hands one of these to models, so a model written against either generation reads the same state.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> extends software.bernie.geckolib.animation.AnimationState<T> {
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        super(animatable, limbSwing, limbSwingAmount, partialTick, isMoving);
    }

    /**
     * An older-generation controller is the only kind that hands out this state, so its
     * controller is an older one (or null for the state given to a model).
     */
    @Override
    public AnimationController<T> getController() {
        return (AnimationController<T>) super.getController();
    }

    @Override
    public PlayState setAndContinue(software.bernie.geckolib.animation.RawAnimation animation) {
        setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
