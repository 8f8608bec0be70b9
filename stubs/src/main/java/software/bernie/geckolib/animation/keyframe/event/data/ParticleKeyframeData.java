// Stand-in for GeckoLib's ParticleKeyframeData: the particle effect named at a keyframe.
package software.bernie.geckolib.animation.keyframe.event.data;

public class ParticleKeyframeData {
    private final String effect;

    public ParticleKeyframeData(String effect) {
        this.effect = effect;
    }

    public String getEffect() {
        return this.effect;
    }
}
