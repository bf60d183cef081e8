// Stand-in for Minecraft's InventoryScreen (class_490): only its drawing of an entity into the GUI, as
// a flat figure of three boxes (legs, body with arms, head) in place of the entity's model.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_490 {
    /**
     * Draws the entity at the centre of the box (x1, y1)-(x2, y2), size pixels a block, moved by
     * translation and turned by rotation as the game does; the entity's body yaw turns the figure,
     * and its head yaw and pitch the head.
     */
    public static void method_48472(class_332 ctx, int x1, int y1, int x2, int y2, float size, Vector3f translation,
                                    Quaternionf rotation, Quaternionf cameraAngle, class_1309 entity) {
        Matrix4f body = new Matrix4f().translate((x1 + x2) / 2f, (y1 + y2) / 2f, 50).scale(size, size, -size).translate(translation)
                .rotate(rotation).rotateY((float) Math.toRadians(180f - entity.method_43078()))
                .scale(entity.method_17682() / 2f); // the boxes below make a figure 2 blocks tall
        Matrix4f head = new Matrix4f(body).translate(0f, 1.5f, 0f)
                .rotateY((float) Math.toRadians(entity.method_43078() - entity.method_5791()))
                .rotateX((float) Math.toRadians(entity.method_36455()));
        int tone = 0xFF000000 | (entity.method_5477().getString().hashCode() & 0x7F7F7F) + 0x303030;
        box(ctx, body, -0.25f, 0f, -0.125f, 0.25f, 0.75f, 0.125f, tone);
        box(ctx, body, -0.5f, 0.75f, -0.125f, 0.5f, 1.5f, 0.125f, tone | 0x202020);
        box(ctx, head, -0.25f, 0f, -0.25f, 0.25f, 0.5f, 0.25f, tone | 0x404040);
    }

    /** Fills the screen rectangle that the box's eight corners cover. */
    private static void box(class_332 ctx, Matrix4f m, float x1, float y1, float z1, float x2, float y2, float z2,
                            int color) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i++) {
            Vector3f p = m.transformPosition((i & 1) == 0 ? x1 : x2, (i & 2) == 0 ? y1 : y2, (i & 4) == 0 ? z1 : z2,
                    new Vector3f());
            minX = Math.min(minX, p.x); maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y); maxY = Math.max(maxY, p.y);
        }
        ctx.method_25294(Math.round(minX), Math.round(minY), Math.round(maxX), Math.round(maxY), color);
    }
}
