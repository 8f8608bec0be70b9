// Stand-in for Forge's ForgeAdvancementProvider: runs the generators and writes each advancement to data/<ns>/advancement/<path>.json.
package net.minecraftforge.common.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ForgeAdvancementProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper, List<AdvancementGenerator> generators) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    /** Each advancement is written once; an id saved twice is refused. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        HolderLookup.Provider lookup = registries.join();
        Set<ResourceLocation> ids = new HashSet<>();
        Consumer<Advancement> consumer = advancement -> {
            if (!ids.add(advancement.getId())) {
                throw new IllegalStateException("Duplicate advancement " + advancement.getId());
            }
            DataProvider.saveStable(output, advancement.serializeToJson(), paths.json(advancement.getId()));
        };
        generators.forEach(generator -> generator.generate(lookup, consumer, existingFileHelper));
        // Returns an already completed future and drops the futures from saveStable, where Forge
        // waits on all writes and chains on the registries instead of blocking with join.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Advancements";
    }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }
}
