// Stand-in for Minecraft's ResourceManager: the server's data packs are the data/ folders on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /**
     * The files under data/<namespace>/<path>/ whose id passes the filter, by id
     * (<namespace>:<path>/<file>), read from every class path folder.
     */
    public Map<ResourceLocation, Path> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Path> found = new TreeMap<>(java.util.Comparator.comparing(ResourceLocation::toString));
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources("data"))) {
                // Class path entries inside jars are skipped, so only folders act as data packs
                // here; Minecraft also reads packs from zip files.
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path data = Path.of(url.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : (Iterable<Path>) namespaces::iterator) {
                        Path folder = namespace.resolve(path);
                        if (!Files.isDirectory(folder)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                                String relative = namespace.relativize(file).toString().replace('\\', '/');
                                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), relative);
                                if (filter.test(id)) {
                                    found.put(id, file);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
