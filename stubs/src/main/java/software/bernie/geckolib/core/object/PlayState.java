// Stand-in for GeckoLib's older PlayState: only the values this mod uses.
package software.bernie.geckolib.core.object;

public enum PlayState implements software.bernie.geckolib.animation.PlayState {
    CONTINUE,
    STOP
}
