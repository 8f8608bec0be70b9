// Stand-in for FML's ModList: the containers of the loaded mods, by mod id.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    /** The loader adds a mod's container before it constructs the mod. */
    public void add(ModContainer container) {
        containers.put(container.getModId(), container);
    }
}
