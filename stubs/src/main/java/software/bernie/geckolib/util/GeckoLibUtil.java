// Stand-in for GeckoLib's GeckoLibUtil: only the members this mod calls.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    /**
     * Returns the older cache type, which is also the newer one, so fields of either generation
     * can hold it.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // GeckoLib returns a singleton or instanced cache subtype instead.
        return new AnimatableInstanceCache(animatable);
    }
}
