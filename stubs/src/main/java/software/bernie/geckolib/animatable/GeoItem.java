// Stand-in for GeckoLib's GeoItem: only the members this mod calls.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends SingletonGeoAnimatable {
    /** One id per stack object (the stand-in keeps no id in the stack). */
    static long getOrAssignId(net.minecraft.world.item.ItemStack stack, net.minecraft.server.level.ServerLevel level) {
        return System.identityHashCode(stack);
    }

    /**
     * The newer generation's way to hand over the item's renderer; the host collects the provider.
     */
    /** Whether the item animates by the perspective it is drawn in. */
    default boolean isPerspectiveAware() {
        return false;
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
