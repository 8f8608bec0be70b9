// Stand-in for GeckoLib's newer GeoAnimatable: the older one under its newer name.
package software.bernie.geckolib.animatable;

public interface GeoAnimatable extends software.bernie.geckolib.core.animatable.GeoAnimatable {
}
