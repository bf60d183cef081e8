// Stand-in for Minecraft's VertexConsumerProvider (class_4597): a buffer per render layer. The
// collecting implementation keeps every vertex per layer, in place of drawing them on a GPU.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** One vertex as it was given: position, ARGB colour. */
    record Vertex(float x, float y, float z, int argb) {}

    final class Collecting implements class_4597 {
        public final Map<String, List<Vertex>> layers = new LinkedHashMap<>();

        @Override public class_4588 method_73477(class_1921 layer) {
            List<Vertex> out = layers.computeIfAbsent(layer.name(), k -> new ArrayList<>());
            return new class_4588() {
                @Override public class_4588 method_22912(float x, float y, float z) {
                    out.add(new Vertex(x, y, z, 0xFFFFFFFF));
                    return this;
                }

                @Override public class_4588 method_1336(int r, int g, int b, int a) {
                    if (!out.isEmpty()) {
                        Vertex v = out.remove(out.size() - 1);
                        out.add(new Vertex(v.x(), v.y(), v.z(), (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF));
                    }
                    return this;
                }

                // Normals are dropped here, while Minecraft's buffers store one with each vertex.
                @Override public class_4588 method_22914(float x, float y, float z) { return this; }
            };
        }
    }
}
