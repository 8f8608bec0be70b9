// Stand-in for Minecraft's PreparableReloadListener: data the server (re)loads from its data packs; the host's staged reload is one call here.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
