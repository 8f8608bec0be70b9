// Stand-in for Minecraft's FeatureFlagSet: the enabled feature flags (every flag, here).
package net.minecraft.world.flag;

public class FeatureFlagSet {
}
