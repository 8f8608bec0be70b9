// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per render type and keeps the types asked for.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    default VertexConsumer getBuffer(RenderType renderType) {
        return m_6299_(renderType);
    }

    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final List<RenderType> requested = new ArrayList<>();

        public BufferSource() {
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            this.requested.add(renderType);
            return new VertexConsumer() {
            };
        }

        /**
         * Every render type a buffer was asked for, in order.
         */
        public List<RenderType> getRequestedTypes() {
            return this.requested;
        }

        /**
         * Flushes nothing, unlike Minecraft, which draws the batched buffers.
         */
        public void endBatch() {
        }
    }
}
