// Stand-in for GeckoLib's SingletonGeoAnimatable: only the members this mod calls.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /**
     * Empty here; GeckoLib registers the animatable for syncing.
     */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    /** Records the trigger in the instance cache under the stack's id. */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().triggerAnim(instanceId, controllerName, animName);
    }
}
