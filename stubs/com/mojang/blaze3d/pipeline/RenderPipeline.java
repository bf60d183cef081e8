// Stand-in for Minecraft's RenderPipeline: a named way of drawing (depth test, blending).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location, boolean depthTest, boolean translucent) {
}
