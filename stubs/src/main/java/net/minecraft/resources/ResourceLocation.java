// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.FriendlyByteBuf, ResourceLocation> STREAM_CODEC =
            net.minecraft.network.codec.StreamCodec.of((buffer, id) -> buffer.writeUtf(id.toString()), buffer -> new ResourceLocation(buffer.readUtf()));

    private final String namespace;
    private final String path;

    /**
     * No check on the characters of the namespace or path here, unlike Minecraft, which throws on
     * an invalid one.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft",
                id.contains(":") ? id.substring(id.indexOf(':') + 1) : id);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        return new ResourceLocation(id);
    }

    /**
     * Never gives null in this stub, unlike Minecraft, which returns null for an id that is not
     * valid.
     */
    public static ResourceLocation tryParse(String id) {
        return new ResourceLocation(id);
    }

    public String m_135827_() {
        return namespace;
    }

    public String getNamespace() {
        return m_135827_();
    }

    public String m_135815_() {
        return path;
    }

    public String getPath() {
        return m_135815_();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }
}
