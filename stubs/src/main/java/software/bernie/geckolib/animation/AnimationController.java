// Stand-in for GeckoLib's newer AnimationController: keeps its handler, its triggerable animations
// and the animation it was last told to play; process() runs one step of it.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected State animationState = State.STOPPED;
    protected SoundKeyframeHandler<T> soundKeyframeHandler;
    protected ParticleKeyframeHandler<T> particleKeyframeHandler;

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    public int getTransitionLength() {
        return this.transitionLength;
    }

    /** The stand-in's controllers always take triggered animations. */
    public AnimationController<T> receiveTriggeredAnimations() {
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    /** Kept; the stand-in plays no animation files, so no keyframe reaches it. */
    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
        this.soundKeyframeHandler = handler;
        return this;
    }

    /** Kept; the stand-in plays no animation files, so no keyframe reaches it. */
    public AnimationController<T> setParticleKeyframeHandler(ParticleKeyframeHandler<T> handler) {
        this.particleKeyframeHandler = handler;
        return this;
    }

    /**
     * Stops the named triggerable animation (any, when the name is null): a pending trigger is
     * dropped, and the controller stops if it is playing it.
     */
    public void stopTriggeredAnimation(@Nullable String animName) {
        RawAnimation anim = animName == null ? null : this.triggerableAnimations.get(animName);
        if (animName != null && anim == null)
            return;
        if (anim == null || anim.equals(this.triggeredAnimation))
            this.triggeredAnimation = null;
        if (this.currentRawAnimation != null && (anim == null ? this.triggerableAnimations.containsValue(this.currentRawAnimation) : anim.equals(this.currentRawAnimation)))
            this.animationState = State.STOPPED;
    }

    /**
     * Starts a triggerable animation by name. It is played on the next process() call.
     */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = this.triggerableAnimations.get(animName);
        if (anim == null)
            return false;
        this.triggeredAnimation = anim;
        return true;
    }

    @Nullable
    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    @Nullable
    public RawAnimation getTriggeredAnimation() {
        return this.triggeredAnimation;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    /**
     * A new animation (or any animation while stopped) starts running; null stops the controller.
     */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            this.animationState = State.STOPPED;
            return;
        }
        if (this.animationState == State.STOPPED || !Objects.equals(this.currentRawAnimation, rawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            // This stub never sets TRANSITIONING, whatever the transition length; GeckoLib's
            // controller passes through it when it changes animation.
            this.animationState = State.RUNNING;
        }
    }

    /**
     * Marks the current animation to start over: the controller counts as stopped until it is
     * given an animation again.
     */
    public void forceAnimationReset() {
        this.animationState = State.STOPPED;
    }

    /**
     * One animation step: a triggered animation plays and is consumed; otherwise the handler
     * decides, and STOP stops the controller.
     */
    public PlayState process(AnimationState<T> source) {
        if (this.triggeredAnimation != null) {
            RawAnimation triggered = this.triggeredAnimation;
            // The trigger is cleared after this single step, so the handler decides again on the
            // next one; GeckoLib's controller keeps a triggered animation playing until it
            // finishes.
            this.triggeredAnimation = null;
            this.animationState = State.STOPPED;
            setAnimation(triggered);
            return PlayState.CONTINUE;
        }
        AnimationState<T> state = createAnimationState(source);
        state.withController(this);
        PlayState result = this.stateHandler.handle(state);
        if (result == PlayState.STOP)
            this.animationState = State.STOPPED;
        return result;
    }

    /**
     * The state handed to this controller's handler, of this controller's generation.
     */
    protected AnimationState<T> createAnimationState(AnimationState<T> source) {
        AnimationState<T> state = new AnimationState<>(source.getAnimatable(), source.getLimbSwing(),
                source.getLimbSwingAmount(), source.getPartialTick(), source.isMoving());
        copyData(source, state);
        return state;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void copyData(AnimationState<?> from, AnimationState<?> to) {
        from.getExtraData().forEach((ticket, value) -> to.setData((software.bernie.geckolib.core.object.DataTicket) ticket, value));
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(software.bernie.geckolib.animation.keyframe.event.SoundKeyframeEvent<A> event);
    }

    @FunctionalInterface
    public interface ParticleKeyframeHandler<A extends GeoAnimatable> {
        void handle(software.bernie.geckolib.animation.keyframe.event.ParticleKeyframeEvent<A> event);
    }
}
