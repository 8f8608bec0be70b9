// Stand-in for Minecraft's Util: only the members this mod calls.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public class Util {
    /** "type.namespace.path", the form of a translation key. */
    public static String m_137492_(String type, ResourceLocation id) {
        // A null id throws here; Minecraft's returns the type followed by ".unregistered_sadface".
        return type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
