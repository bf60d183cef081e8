// Stand-in for Minecraft's render layer factory (class_12249).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_12249 {
    private class_12249() {}

    private static final class_1921 LAYER =
            class_1921.method_24049("lines", 1536, new RenderPipeline("minecraft:pipeline/lines", true, true));

    public static class_1921 method_76015() { return LAYER; }
}
