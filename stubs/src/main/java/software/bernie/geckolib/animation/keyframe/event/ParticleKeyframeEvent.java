// Stand-in for GeckoLib's ParticleKeyframeEvent: what a controller's particle keyframe handler is given.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animation.keyframe.event.data.ParticleKeyframeData;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class ParticleKeyframeEvent<T extends GeoAnimatable> {
    private final T animatable;
    private final ParticleKeyframeData keyframeData;

    /**
     * GeckoLib's keyframe event also carries the animation tick and the controller; this one takes
     * neither.
     */
    public ParticleKeyframeEvent(T animatable, ParticleKeyframeData keyframeData) {
        this.animatable = animatable;
        this.keyframeData = keyframeData;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public ParticleKeyframeData getKeyframeData() {
        return this.keyframeData;
    }
}
