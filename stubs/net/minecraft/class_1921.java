// Stand-in for Minecraft's RenderLayer (class_1921): a named layer drawn with a pipeline.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public record class_1921(String name, int bufferSize, RenderPipeline pipeline) {
    public static class_1921 method_24049(String name, int bufferSize, RenderPipeline pipeline) {
        return new class_1921(name, bufferSize, pipeline);
    }
}
