package net.minecraft.client.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_1921;

/** Render layers of the world gizmos: translucent position-colour triangles. */
public final class BoxRenderLayers {
    /**
     * Both layers are built once, when the class loads, and the same instances are returned on
     * every call. The two pipelines differ only in their first flag.
     */
    private static final class_1921 TRI_DEPTH = class_1921.method_24049("boxclient_tri_depth", 1536,
            new RenderPipeline("boxclient:pipeline/tri_depth", true, true));
    private static final class_1921 FILL = class_1921.method_24049("boxclient_fill", 1536,
            new RenderPipeline("boxclient:pipeline/fill", false, true));

    private BoxRenderLayers() {}

    /** Depth-tested: hidden behind blocks, like the aura rings and hitboxes. */
    public static class_1921 triDepth() { return TRI_DEPTH; }

    /** Not depth-tested: drawn over everything, like the target ring. */
    public static class_1921 fill() { return FILL; }
}
