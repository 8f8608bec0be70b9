// Stand-in for GeckoLib's GeoBone: a named bone that keeps its rotation, visibility, parent and children.
package software.bernie.geckolib.cache.object;

import org.joml.Vector3d;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX;
    private float rotY;
    private float rotZ;
    private boolean hidden;
    private final Vector3d worldPosition = new Vector3d();

    public GeoBone(@Nullable GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
        if (parent != null)
            parent.children.add(this);
    }

    public String getName() {
        return this.name;
    }

    @Nullable
    public GeoBone getParent() {
        return this.parent;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }

    /** Where the bone is in the world, as the renderer last placed it (the stand-in renders nothing, so the origin). */
    public Vector3d getWorldPosition() {
        return new Vector3d(this.worldPosition);
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return "GeoBone{" + this.name + "}";
    }
}
