// Stand-in for GeckoLib's GeoModel: only the members this mod calls. Its type bound is the root of
// both GeckoLib generations, and setCustomAnimations exists for both generations' AnimationState.
package software.bernie.geckolib.model;

import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(this.processor.getBone(name));
    }

    /**
     * Older-generation form. The host calls this one; a model overriding only the newer form is
     * reached through it.
     */
    public void setCustomAnimations(T animatable, long instanceId, software.bernie.geckolib.core.animation.AnimationState<T> animationState) {
        setCustomAnimations(animatable, instanceId, (AnimationState<T>) animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /**
     * One animation step: every controller of the instance processes the state, then the model's
     * own setCustomAnimations runs.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Unlike GeckoLib's, this applies no keyframes to bones; bones change only where
        // setCustomAnimations sets them.
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values())
            controller.process(animationState);
        if (animationState instanceof software.bernie.geckolib.core.animation.AnimationState<T> olderState)
            setCustomAnimations(animatable, instanceId, olderState);
        else
            setCustomAnimations(animatable, instanceId, animationState);
    }
}
