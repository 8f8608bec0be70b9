// Stand-in for Minecraft's CubeListBuilder: only the members this mod calls. It keeps no geometry.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public static CubeListBuilder create() {
        return m_171558_();
    }

    public CubeListBuilder m_171514_(int xTexOffs, int yTexOffs) {
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        return this;
    }
}
