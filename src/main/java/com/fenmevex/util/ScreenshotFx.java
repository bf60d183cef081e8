package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import java.util.function.Consumer;

/**
 * SCREENSHOT CAMERA — el ciclo completo de una captura: ocultar el HUD si se
 * pide, guardar el archivo, copiar al portapapeles, vista previa flotante,
 * destello y sonido de obturador.
 */
public final class ScreenshotFx {
    /** Lo que dura el destello blanco. */
    public static final long FLASH_MS = 400;

    /** Lo que dura la miniatura flotante. */
    public static final long PREVIEW_MS = 4000;

    /** callback de la captura pendiente; una a la vez. */
    private static Consumer<net.minecraft.class_2561> pending;
    private static boolean capturing;
    private static boolean savedHudHidden;
    private static long flashStart = Long.MIN_VALUE;

    private static long previewStart = Long.MIN_VALUE;
    private static net.minecraft.class_2960 previewId;
    private static int previewW, previewH;

    private ScreenshotFx() {
    }

    /** ¿Hay una captura corriendo? */
    public static boolean isCapturing() {
        return capturing;
    }

    /** ¿Se oculta la mano en esta captura? (shotHideHand) */
    public static boolean hidesHand() {
        return capturing && BoxConfig.shotHideHand;
    }

    /** Pide una captura para el próximo frame; el callback recibe el mensaje del guardado. */
    public static void request(Consumer<net.minecraft.class_2561> consumer) {
        // A newer request replaces any unconsumed callback, so only the last one gets its message.
        pending = consumer;
    }

    /** INICIO del frame, antes del render del mundo: si hay captura, oculta el HUD. */
    public static void beginFrame(net.minecraft.class_310 mc) {
        // Only one capture runs at a time; a request arriving mid-capture waits for the next
        // frame.
        if (pending == null || capturing) {
            return;
        }
        capturing = true;
        // The player's own HUD-hidden setting is saved so finally can restore it whether or not we
        // forced it.
        savedHudHidden = mc.field_1690.field_1842;
        if (BoxConfig.shotHideHud) {
            mc.field_1690.field_1842 = true;
        }
    }

    /** FIN del frame, después del HUD: el momento de la foto y de los efectos. */
    public static void endFrame(net.minecraft.class_310 mc) {
        if (!capturing) {
            return;
        }
        // pending is cleared before saving, so an exception still drops the request instead of
        // retrying every frame.
        var consumer = pending;
        pending = null;
        try {
            // el archivo, guardado como lo hace vanilla
            net.minecraft.class_318.method_1659(mc.field_1697, mc.method_1522(), consumer);
            // la imagen cruda para el portapapeles y la vista previa
            if (BoxConfig.shotPreview || BoxConfig.shotClipboard) {
                // The image handed to this callback is owned here: each branch either keeps it as
                // the preview texture or closes it.
                net.minecraft.class_318.method_1663(mc.method_1522(), img -> {
                    // With clipboard on and preview off, the image is copied first and only then
                    // closed.
                    if (BoxConfig.shotClipboard)
                        copyToClipboard(mc, img);
                    if (BoxConfig.shotPreview)
                        setPreview(mc, img);
                    else
                        img.close();
                });
            }
            long now = System.currentTimeMillis();
            if (BoxConfig.shotFlash) {
                flashStart = now;
            }
            if (BoxConfig.shotSound) {
                mc.method_1483().method_4873(
                        net.minecraft.class_1109.method_4757(BoxSounds.SHUTTER, 1.0f, 0.8f));
            }
        } catch (Exception e) {
            com.fenmevex.BoxClientMod.LOGGER.warn("Screenshot Camera fallo", e);
        } finally {
            // Restored in finally, so a failed save never leaves the HUD hidden.
            mc.field_1690.field_1842 = savedHudHidden;
            capturing = false;
        }
    }

    /** Reemplaza la miniatura flotante (registra la textura con su PROPIO id). */
    private static void setPreview(net.minecraft.class_310 mc, net.minecraft.class_1011 img) {
        if (previewId != null) {
            // The previous texture is released before the same id is registered again.
            mc.method_1531().method_4615(previewId); // la anterior se va
        }
        previewW = img.method_4307();
        previewH = img.method_4323();
        // The id is fixed, so only one preview texture exists at a time.
        previewId = net.minecraft.class_2960.method_60655("boxclient", "shot_preview");
        mc.method_1531().method_4616(previewId,
                new net.minecraft.class_1043(() -> "boxclient_shot", img));
        previewStart = System.currentTimeMillis();
    }

    private static void copyToClipboard(net.minecraft.class_310 mc, net.minecraft.class_1011 img) {
        // The chat notice appears only when a player exists to receive it.
        if (!ClipboardImage.copy(img) && mc.field_1724 != null) {
            mc.field_1724.method_7353(
                    net.minecraft.class_2561.method_43470("[Box Client] Clipboard not available"), false);
        }
    }

    /** Opacidad (0..1) del destello a las now ms; 0 = no hay destello. */
    public static float flashAlpha(long now) {
        // flashStart begins at Long.MIN_VALUE, so before any flash the subtraction overflows
        // negative and t < 0 yields 0.
        long t = now - flashStart;
        if (t < 0 || t >= FLASH_MS) {
            return 0f;
        }
        // Linear fade: 100 ms into a 400 ms flash gives 0.75.
        return 1f - (float) t / FLASH_MS;
    }

    /** Opacidad (0..1) de la miniatura a las now ms; su fade va solo al final. */
    public static float previewAlpha(long now) {
        long t = now - previewStart;
        if (previewId == null || t < 0 || t >= PREVIEW_MS) {
            return 0f;
        }
        long left = PREVIEW_MS - t;
        // The last 600 ms fade out: 300 ms left gives 0.5; before that it stays fully opaque.
        return left < 600 ? left / 600f : 1f;
    }

    public static net.minecraft.class_2960 previewId() {
        return previewId;
    }

    public static int previewWidth() {
        return previewW;
    }

    public static int previewHeight() {
        return previewH;
    }
}
