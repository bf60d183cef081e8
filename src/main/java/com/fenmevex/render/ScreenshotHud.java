package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.ScreenshotFx;
import com.fenmevex.util.UiScale;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** The screenshot camera's feedback: the floating preview of the last shot, and the white flash over everything. */
public final class ScreenshotHud {
    /** Preview width as a fraction of the screen width. */
    private static final double PREVIEW_FRACTION = 0.22;
    private static final int MARGIN = 8;

    private ScreenshotHud() {}

    /**
     * Draws under the UI-scale matrix; returns early when disabled, with no player or world, or
     * while the HUD is hidden.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.shotEnabled) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        long now = System.currentTimeMillis();
        float preview = ScreenshotFx.previewAlpha(now);
        float flash = ScreenshotFx.flashAlpha(now);
        // Once both the preview and the flash have faded out, nothing is drawn and no matrix is
        // pushed.
        if (preview <= 0f && flash <= 0f) return;

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        class_2960 id = ScreenshotFx.previewId();
        int pw = ScreenshotFx.previewWidth();
        int ph = ScreenshotFx.previewHeight();
        // Zero preview sizes are skipped, which also keeps the division by pw below from dividing
        // by zero.
        if (preview > 0f && pw > 0 && ph > 0) {
            // Bottom-right, the shot's aspect kept: a 1920x1080 shot on a 427 wide screen is 93x52.
            int w = (int) (screenW * PREVIEW_FRACTION);
            // The product is taken as a long, so a large width times height cannot overflow an
            // int.
            int h = (int) ((long) w * ph / pw);
            int x = screenW - MARGIN - w;
            int y = screenH - MARGIN - h;
            // The 0..1 fade becomes the alpha byte: 0.5 rounds to 128, shifted into the top byte.
            int a = Math.round(preview * 255) << 24;
            // A 2 px white frame around the image.
            GuiBatch.fill(ctx, x - 2, y - 2, x + w + 2, y + h + 2, a | 0xFFFFFF);
            // The frame is flushed before the image, so the image is drawn over it and only the
            // border shows.
            GuiBatch.flush();
            ctx.method_25293(class_10799.field_56883, id, x, y, 0f, 0f, w, h, pw, ph, pw, ph, a | 0xFFFFFF);
        }
        // The flash comes after the preview, so it whitens the preview too.
        if (flash > 0f) {
            GuiBatch.fill(ctx, 0, 0, screenW, screenH, Math.round(flash * 255) << 24 | 0xFFFFFF);
        }

        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
