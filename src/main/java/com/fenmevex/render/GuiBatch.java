package com.fenmevex.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;

import org.joml.Matrix3x2f;

/**
 * Queues GUI fills and draws them in order at {@link #flush()}. Each fill keeps the pose that was
 * current when it was queued, so callers may pop their matrix before flushing; text and textures
 * drawn straight to the context go on top of what was flushed before them.
 */
public final class GuiBatch {
    /**
     * The pose is a copy taken at queue time.
     */
    private record Fill(class_332 ctx, Matrix3x2f pose, int x1, int y1, int x2, int y2, int top, int bottom) {}

    /**
     * Shared by every caller, so any flush draws everything anyone has queued.
     */
    private static final List<Fill> QUEUE = new ArrayList<>();

    private GuiBatch() {}

    public static void fill(class_332 ctx, int x1, int y1, int x2, int y2, int color) {
        fillGradient(ctx, x1, y1, x2, y2, color, color);
    }

    /** Vertical gradient from the top colour to the bottom colour. */
    public static void fillGradient(class_332 ctx, int x1, int y1, int x2, int y2, int top, int bottom) {
        // Empty or inverted rectangles are dropped.
        if (x2 <= x1 || y2 <= y1) return;
        QUEUE.add(new Fill(ctx, new Matrix3x2f(ctx.method_51448()), x1, y1, x2, y2, top, bottom));
    }

    public static void flush() {
        for (Fill f : QUEUE) {
            f.ctx.method_51448().pushMatrix();
            // Puts back the queued pose; the push and pop leave the caller's current matrix as it
            // was.
            f.ctx.method_51448().set(f.pose);
            f.ctx.method_25296(f.x1, f.y1, f.x2, f.y2, f.top, f.bottom);
            f.ctx.method_51448().popMatrix();
        }
        // Cleared after drawing, so a fill is never drawn twice.
        QUEUE.clear();
    }
}
