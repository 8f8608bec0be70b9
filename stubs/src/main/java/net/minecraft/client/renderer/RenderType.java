// Stand-in for Minecraft's RenderType: a named render type and the texture it draws with.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType eyes(ResourceLocation texture) {
        return m_110473_(texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return m_110458_(texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    public String getName() {
        return this.name;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    /**
     * Compares name and texture here; Minecraft's RenderType keeps identity, but its factories
     * cache per texture, so equal calls still give one instance.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof RenderType other && this.name.equals(other.name) && Objects.equals(this.texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.texture);
    }

    @Override
    public String toString() {
        return "RenderType[" + this.name + ":" + this.texture + "]";
    }
}
