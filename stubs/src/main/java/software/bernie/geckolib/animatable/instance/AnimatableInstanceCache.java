// Stand-in for GeckoLib's newer AnimatableInstanceCache: keeps one animation manager per instance id and the last triggered animation.
package software.bernie.geckolib.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();
    private String lastTriggeredController;
    private String lastTriggeredAnimation;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public GeoAnimatable getAnimatable() {
        return this.animatable;
    }

    /**
     * An item is one object for many stacks, so it keeps a manager per stack id; every other
     * animatable has one manager whatever the id.
     */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        long key = this.animatable instanceof GeoItem ? uniqueId : 0;
        return (AnimatableManager<T>) this.managers.computeIfAbsent(key,
                id -> new software.bernie.geckolib.core.animation.AnimatableManager<>(this.animatable));
    }

    public void triggerAnim(long uniqueId, @Nullable String controllerName, String animName) {
        this.lastTriggeredController = controllerName;
        this.lastTriggeredAnimation = animName;
        getManagerForId(uniqueId).tryTriggerAnimation(controllerName, animName);
    }

    @Nullable
    public String getLastTriggeredController() {
        return this.lastTriggeredController;
    }

    @Nullable
    public String getLastTriggeredAnimation() {
        return this.lastTriggeredAnimation;
    }
}
