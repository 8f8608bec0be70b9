// Stand-in for GeckoLib's AnimationProcessor: the bones of a model's active baked model, by name.
package software.bernie.geckolib.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private BakedGeoModel activeModel = new BakedGeoModel(List.of());

    /**
     * Registers every bone of the baked model, top-level bones and their children.
     */
    public void setActiveModel(BakedGeoModel model) {
        this.activeModel = model;
        this.bones.clear();
        for (GeoBone bone : model.topLevelBones())
            registerBone(bone);
    }

    private void registerBone(GeoBone bone) {
        this.bones.put(bone.getName(), bone);
        for (GeoBone child : bone.getChildBones())
            registerBone(child);
    }

    public BakedGeoModel getActiveModel() {
        return this.activeModel;
    }

    /**
     * The named bone, or null when the model has none of that name.
     */
    @Nullable
    public GeoBone getBone(String boneName) {
        return this.bones.get(boneName);
    }

    public Collection<GeoBone> getRegisteredBones() {
        return this.bones.values();
    }
}
