package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Colors;
import com.fenmevex.util.DamageNumbers;
import com.fenmevex.util.FloatingNumbers;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * The floating combat numbers: each live entry as text facing the camera at its world point,
 * rising and fading over its life, in the damage or heal colour.
 */
public final class DamageNumberRenderer {
    /** World units per text pixel at damageScale 1, as for nametags. */
    private static final float TEXT_SCALE = 0.025f;
    /** Full brightness, so the numbers read the same in the dark. */
    private static final int FULL_LIGHT = 0xF000F0;

    private DamageNumberRenderer() {}

    /**
     * Draws nothing while disabled, with no world or player, or when the context gives no
     * consumers or matrices.
     */
    public static void onWorldRender(WorldRenderContext ctx) {
        if (!BoxConfig.damageEnabled) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        class_4597 consumers = ctx.consumers();
        class_4587 matrices = ctx.matrices();
        if (consumers == null || matrices == null) return;

        class_4184 camera = ctx.gameRenderer().method_19418();
        class_243 cam = camera.method_71156();
        class_327 tr = mc.field_1772;
        long now = System.currentTimeMillis();
        // World units per text pixel: damageScale 2 gives 0.05.
        float scale = (float) (TEXT_SCALE * BoxConfig.damageScale);
        int damage = Colors.parseHex(BoxConfig.damageHex, 0xFF4040);
        int heal = Colors.parseHex(BoxConfig.healHex, 0x40FF60);
        for (FloatingNumbers.Entry e : DamageNumbers.numbers().entries()) {
            float p = FloatingNumbers.progress(e, now);
            // Fade fraction mapped to 0..255.
            int alpha = Math.round(FloatingNumbers.alpha(p) * 255);
            // The text renderer draws an alpha under 4 fully opaque, so a number that has all but
            // faded is skipped instead.
            if (alpha < 4) continue;
            String text = FloatingNumbers.format(e.amount);
            // Each entry gets its own push and pop, so translations and rotations never carry over
            // to the next number.
            matrices.method_22903();
            // The matrices are camera-relative, so the world point is offset by the camera
            // position; the rise is added to y only.
            matrices.method_22904(e.x - cam.field_1352, e.y + FloatingNumbers.rise(p) - cam.field_1351,
                    e.z - cam.field_1350);
            // Turns the text plane with the camera so it always faces the viewer.
            matrices.method_22907(camera.method_23767());
            // Text y runs down the screen, so y is flipped to run up in the world.
            matrices.method_22905(scale, -scale, scale);
            // Centred on its point by half the text width; a negative amount takes the damage
            // colour, zero or more the heal colour, with the alpha in the top byte.
            tr.method_27521(text, -tr.method_1727(text) / 2f, 0f, alpha << 24 | (e.amount < 0 ? damage : heal), false,
                    matrices.method_23760().method_23761(), consumers, class_327.class_6415.field_33993, 0, FULL_LIGHT);
            matrices.method_22909();
        }
    }
}
