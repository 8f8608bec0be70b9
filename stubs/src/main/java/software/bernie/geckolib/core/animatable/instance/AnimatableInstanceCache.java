// Stand-in for GeckoLib's older AnimatableInstanceCache: the newer cache under its older name, so a field of either type holds it.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableInstanceCache extends software.bernie.geckolib.animatable.instance.AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) {
        super(animatable);
    }
}
