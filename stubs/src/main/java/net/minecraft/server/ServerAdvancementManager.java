// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data packs on the class path
// (data/<namespace>/advancement/<path>.json), with the names of their criteria.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    /** The advancement with the id, or null when no data pack has it. */
    public AdvancementHolder get(ResourceLocation id) {
        // Reads the file on each call; Minecraft loads advancements once per reload.
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "advancement/" + id.getPath() + ".json");
        Path path = new ResourceManager().listResources("advancement", file::equals).get(file);
        if (path == null) return null;
        try {
            return new AdvancementHolder(id, JsonParser.parseString(Files.readString(path)).getAsJsonObject().getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
