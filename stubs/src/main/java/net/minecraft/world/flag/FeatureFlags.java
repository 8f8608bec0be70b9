// Stand-in for Minecraft's FeatureFlags: only the members this mod calls.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry();
    public static final FeatureFlagRegistry REGISTRY = f_244280_;
}
