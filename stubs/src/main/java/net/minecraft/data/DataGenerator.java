// Stand-in for Minecraft's DataGenerator: keeps the providers the mods add and runs them into one pack output.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator {
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Keeps the provider when run is true; two providers of one name are refused. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providersToRun.putIfAbsent(provider.getName(), provider) != null) {
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
        }
        return provider;
    }

    /** Runs every kept provider, in the order they were added. */
    public void run() {
        for (DataProvider provider : providersToRun.values()) {
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
