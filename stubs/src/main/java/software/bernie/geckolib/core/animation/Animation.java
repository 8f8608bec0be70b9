// Stand-in for GeckoLib's older Animation: the newer one (and its LoopType) under its older name.
package software.bernie.geckolib.core.animation;

public class Animation extends software.bernie.geckolib.animation.Animation {
    protected Animation() {
    }
}
