/*
 * Keeps the set of contributor UUIDs that other code checks through isContributor. The first call
 * to init reads the cached JSON from the game directory at once, then starts an asynchronous HTTP
 * GET. A response that parses replaces the set and overwrites the cache. The set is swapped whole
 * through a volatile field, so readers on other threads see either the old set or the new one.
 * Every failure is logged and leaves the current set as it was.
 */
package com.jalvenor.mythsandlegends.api.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvenor.mythsandlegends.MythsAndLegends;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Lista de colaboradores.
 *
 * La lista se descarga sola al llamar a {@link #init()} y queda guardada en
 * disco, así sigue funcionando sin internet. Si nunca hubo internet, usa el
 * último guardado (vacío la primera vez).
 *
 * ── Formato del JSON ────────────────────────────────────────────────────────
 *   { "contributors": [
 *       { "name": "Ejemplo",     "uuid": "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx" }
 *   ] }
 */
public class ContributorList {

    /**
     * A JVM system property can replace the default address; it is read once, when the class
     * loads.
     */
    private static final String URL =
            System.getProperty("mythsandlegends.contributors.url", "https://contributors.example/mythsandlegends/contributors.json");
    /**
     * The limit counts characters of the decoded string, not bytes; a longer body is rejected
     * without being parsed.
     */
    private static final int MAX_BODY_CHARS = 1_000_000;

    /**
     * Starts empty, so isContributor returns false until a cache or a download parses. It is
     * volatile because the HTTP callback thread writes it while other threads read it.
     */
    private static volatile Set<UUID> contributors = Set.of();
    private static boolean started = false;

    private ContributorList() {}

    /** True si el UUID está en la lista cargada. */
    public static boolean isContributor(UUID uuid) {
        return contributors.contains(uuid);
    }

    /** Carga la caché e inicia la descarga; solo la primera llamada tiene efecto. */
    public static synchronized void init() {
        // Later calls return here even if the first download failed, so this class never retries.
        if (started) return;
        started = true;

        // Loading the cache first makes the last good list usable straight away; a later
        // successful download replaces it.
        loadCache(); // instantáneo, sin esperar red

        try {
            HttpClient client = HttpClient.newBuilder()
                    .connectTimeout(Duration.ofSeconds(5))
                    .build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(URL))
                    .timeout(Duration.ofSeconds(10))
                    .header("User-Agent", "mythsandlegends")
                    .GET()
                    .build();
            // sendAsync returns at once and the callbacks run on another thread. Only a 200 whose
            // body is within the limit is parsed, and the cache is written only after parse
            // succeeds, so a malformed reply never overwrites a good cache.
            client.sendAsync(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8))
                    .thenAccept(response -> {
                        String body = response.body();
                        if (response.statusCode() == 200 && body != null && body.length() <= MAX_BODY_CHARS) {
                            if (parse(body)) {
                                saveCache(body);
                            }
                        } else {
                            MythsAndLegends.LOGGER.warn("Contributor list: invalid response (HTTP {})", response.statusCode());
                        }
                    })
                    .exceptionally(e -> {
                        // This catches connection failures and timeouts (5 s to connect, 10 s for
                        // the request), plus exceptions thrown inside thenAccept. Returning null
                        // ends the chain normally.
                        MythsAndLegends.LOGGER.warn("Contributor list: couldn't download ({})", e.toString());
                        return null;
                    });
        } catch (Exception e) {
            // This catches failures while building the request, such as URI.create rejecting a
            // malformed address set through the property.
            MythsAndLegends.LOGGER.warn("Contributor list: error while trying to start the download", e);
        }
    }

    // Acepta el formato con objetos {name, uuid} o solo la lista de uuids.
    private static boolean parse(String json) {
        try {
            // A root that is not an object, or a missing "contributors" array, throws here. The
            // catch below then returns false and leaves the current set untouched.
            JsonArray arr = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("contributors");
            Set<UUID> result = new HashSet<>();
            for (JsonElement el : arr) {
                String raw = el.isJsonObject()
                        ? el.getAsJsonObject().get("uuid").getAsString()
                        : el.getAsString();
                try {
                    // A bad UUID is logged and skipped, so one broken entry does not drop the
                    // rest; duplicates collapse in the set.
                    result.add(UUID.fromString(raw));
                } catch (IllegalArgumentException ignored) {
                    MythsAndLegends.LOGGER.warn("Contributor list: invalid UUID '{}'", raw);
                }
            }
            // The set is published as an immutable copy in one volatile write.
            contributors = Set.copyOf(result);
            MythsAndLegends.LOGGER.info("Contributor list: {} contributors loaded", result.size());
            return true;
        } catch (Exception e) {
            MythsAndLegends.LOGGER.warn("Contributor list: JSON inválido", e);
            return false;
        }
    }

    private static Path cacheFile() {
        return FMLPaths.GAMEDIR.get().resolve("mythsandlegends_contributors.json");
    }

    private static void loadCache() {
        try {
            Path file = cacheFile();
            if (Files.exists(file)) {
                // The result of parse is ignored, so an unreadable cache just leaves the set empty
                // until a download succeeds.
                parse(Files.readString(file, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            MythsAndLegends.LOGGER.warn("Contributor list: couldn't read the cache", e);
        }
    }

    private static void saveCache(String body) {
        try {
            // Replaces any earlier cache with the raw response body.
            Files.writeString(cacheFile(), body, StandardCharsets.UTF_8);
        } catch (Exception e) {
            MythsAndLegends.LOGGER.warn("Contributor list: couldn't save the cache", e);
        }
    }
}
