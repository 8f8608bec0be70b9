// Stand-in for GeckoLib's newer Animation: only its loop types, which the older Animation inherits.
package software.bernie.geckolib.animation;

public class Animation {
    protected Animation() {
    }

    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
