// Stand-in for GeckoLib's GeoEntity: only the members this mod calls.
package software.bernie.geckolib.animatable;

import org.jetbrains.annotations.Nullable;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Records the trigger in the instance cache and starts the animation on the named controller
     * (every controller that has it when the name is null).
     */
    default void triggerAnim(@Nullable String controllerName, String animName) {
        // Sends no packet, unlike GeckoLib, which syncs server-side triggers to clients.
        getAnimatableInstanceCache().triggerAnim(0, controllerName, animName);
    }

    /** Stops the triggered animation on the named controller (every controller when the name is null). */
    default void stopTriggeredAnim(@Nullable String controllerName, @Nullable String animName) {
        getAnimatableInstanceCache().getManagerForId(0).stopTriggeredAnimation(controllerName, animName);
    }
}
