// Stand-in for GeckoLib's SoundKeyframeData: the sound named at a keyframe.
package software.bernie.geckolib.animation.keyframe.event.data;

public class SoundKeyframeData {
    private final String sound;

    public SoundKeyframeData(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return this.sound;
    }
}
