// Stand-in for GeckoLib's newer PlayState. Enums cannot extend one another, so this one is an
// interface whose constants are the older enum's values; an older-generation result is then also a
// newer one, and the older AnimationState can stand for the newer.
package software.bernie.geckolib.animation;

public interface PlayState {
    PlayState CONTINUE = software.bernie.geckolib.core.object.PlayState.CONTINUE;
    PlayState STOP = software.bernie.geckolib.core.object.PlayState.STOP;
}
