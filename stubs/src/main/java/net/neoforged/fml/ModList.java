// Stand-in for NeoForge's ModList: only the members this mod calls. The stand-in loader lists no mod containers,
// so no mod is found by id.
package net.neoforged.fml;

import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.empty();
    }
}
