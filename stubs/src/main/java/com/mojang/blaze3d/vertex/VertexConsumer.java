// Stand-in for Blaze3D's VertexConsumer: nothing is drawn here, so it takes no vertices.
package com.mojang.blaze3d.vertex;

/**
 * No methods here; Blaze3D's VertexConsumer declares the vertex-building calls.
 */
public interface VertexConsumer {
}
