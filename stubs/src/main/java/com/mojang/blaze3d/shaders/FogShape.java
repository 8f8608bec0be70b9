// Stand-in for Blaze3D's FogShape: only the members this mod calls.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE, CYLINDER
}
