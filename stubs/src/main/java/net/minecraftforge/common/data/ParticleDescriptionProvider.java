// Stand-in for Forge's ParticleDescriptionProvider: the textures of each particle type, in assets/<mod>/particles/<type>.json.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class ParticleDescriptionProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Map<ResourceLocation, JsonArray> descriptions = new LinkedHashMap<>();

    /**
     * The file helper is dropped, so no texture is checked to exist, unlike Forge, which rejects a
     * texture missing from the known packs.
     */
    protected ParticleDescriptionProvider(PackOutput output, ExistingFileHelper fileHelper) {
        this.paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "particles");
    }

    protected abstract void addDescriptions();

    protected void sprite(ParticleType<?> type, ResourceLocation texture) {
        spriteSet(type, java.util.List.of(texture));
    }

    /** count textures named <texture>_0 .. _<count-1>, in reverse order when reverse is set. */
    protected void spriteSet(ParticleType<?> type, ResourceLocation baseName, int numOfTextures, boolean reverse) {
        java.util.List<ResourceLocation> textures = new java.util.ArrayList<>();
        // No check that numOfTextures is positive here, unlike Forge; zero or less gives an empty
        // texture list.
        for (int i = 0; i < numOfTextures; i++) {
            textures.add(new ResourceLocation(baseName.getNamespace(), baseName.getPath() + "_" + (reverse ? numOfTextures - 1 - i : i)));
        }
        spriteSet(type, textures);
    }

    protected void spriteSet(ParticleType<?> type, Iterable<ResourceLocation> textures) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        if (descriptions.containsKey(id)) {
            throw new IllegalArgumentException(id + " is already defined");
        }
        JsonArray list = new JsonArray();
        textures.forEach(texture -> list.add(texture.toString()));
        descriptions.put(id, list);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        addDescriptions();
        descriptions.forEach((id, textures) -> {
            JsonObject json = new JsonObject();
            json.add("textures", textures);
            DataProvider.saveStable(cache, json, paths.json(id));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Particle Descriptions";
    }
}
