// Stand-in for NeoForge's ModelFile: a model named by its location.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model taken on trust. */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) {
            this(ResourceLocation.parse(location));
        }

        public UncheckedModelFile(ResourceLocation location) {
            super(location);
        }
    }

    /** A model the file helper knows (the stand-in's helper knows every one). */
    public static class ExistingModelFile extends ModelFile {
        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
        }
    }
}
