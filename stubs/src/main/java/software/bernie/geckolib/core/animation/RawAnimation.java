// Stand-in for GeckoLib's older RawAnimation: the newer one under its older name, so either generation's controller plays it.
package software.bernie.geckolib.core.animation;

public class RawAnimation extends software.bernie.geckolib.animation.RawAnimation {
    protected RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    @Override
    public RawAnimation thenPlay(String animationName) {
        super.thenPlay(animationName);
        return this;
    }

    @Override
    public RawAnimation thenLoop(String animationName) {
        super.thenLoop(animationName);
        return this;
    }

    @Override
    public RawAnimation then(String animationName, software.bernie.geckolib.animation.Animation.LoopType loopType) {
        super.then(animationName, loopType);
        return this;
    }
}
