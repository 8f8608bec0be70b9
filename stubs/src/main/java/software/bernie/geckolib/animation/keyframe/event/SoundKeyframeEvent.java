// Stand-in for GeckoLib's SoundKeyframeEvent: what a controller's sound keyframe handler is given.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animation.keyframe.event.data.SoundKeyframeData;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class SoundKeyframeEvent<T extends GeoAnimatable> {
    private final T animatable;
    private final SoundKeyframeData keyframeData;

    /**
     * GeckoLib's keyframe event also carries the animation tick and the controller; this one takes
     * neither.
     */
    public SoundKeyframeEvent(T animatable, SoundKeyframeData keyframeData) {
        this.animatable = animatable;
        this.keyframeData = keyframeData;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public SoundKeyframeData getKeyframeData() {
        return this.keyframeData;
    }
}
