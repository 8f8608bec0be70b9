// Stand-in for GeckoLib's newer RawAnimation: the list of animation stages it is given.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    protected RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.PLAY_ONCE);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof RawAnimation other && this.animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    @Override
    public String toString() {
        return "RawAnimation" + this.animationList;
    }

    /**
     * Only the name and loop type are kept; GeckoLib's stage also carries extra ticks, which its
     * wait stages use.
     */
    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
