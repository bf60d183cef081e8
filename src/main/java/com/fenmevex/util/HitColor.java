package com.fenmevex.util;

import com.fenmevex.BoxConfig;
import com.fenmevex.Colors;
import com.fenmevex.mixin.OverlayTextureAccessor;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_310;
import net.minecraft.class_4608;

/**
 * Recolours the overlay texture vanilla uses to flash hit entities,
 * client-side only. The texture is rewritten in place and re-uploaded only
 * when the desired colour changes.
 */
public final class HitColor {
    /** Last colour written, so we only re-upload on change. */
    private static int lastApplied = HitTint.VANILLA;

    private HitColor() {}

    /**
     * Re-tint the overlay texture if the desired colour/state changed since
     * the last write. Cheap no-op otherwise, and a no-op while the renderer,
     * overlay or its image is missing.
     */
    public static void tick(class_310 mc) {
        if (mc.field_1773 == null) return;

        int desired = HitTint.desired(BoxConfig.hitColorEnabled, Colors.hitColorRgb(), BoxConfig.hitColorOpacity);
        // Compared before touching the texture, so unchanged colours cost nothing per tick.
        if (desired == lastApplied) return;

        class_4608 overlay = mc.field_1773.method_22975();
        if (overlay == null) return;

        class_1043 tex = ((OverlayTextureAccessor) overlay).getTexture();
        class_1011 img = tex.method_4525();
        if (img == null) return;

        // Fill the 16x8 hurt area with the tint, swapping the red and blue channels.
        for (int y = 0; y < HitTint.HURT_ROWS; y++) {
            for (int x = 0; x < HitTint.SIZE; x++) {
                // Red and blue bytes are swapped while green and alpha stay, matching the image's
                // channel order.
                img.method_61941(x, y, desired & ~0xff00ff | (desired & 0xff) << 16 | desired >> 16 & 0xff);
            }
        }

        tex.method_4524(); // re-upload to the GPU
        // Updated after upload, so a missing overlay or image retries on later ticks.
        lastApplied = desired;
    }
}
