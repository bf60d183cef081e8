package com.fenmevex.util;

import com.fenmevex.BoxConfig;

/**
 * Tweaks chicos que se aplican cada tick: fullbright, zoom, sprint
 * permanente y partículas de ambiente.
 */
public final class Tweaks {
    private Tweaks() {
    }

    /** Gamma anterior si estamos en fullbright; null = apagado. */
    private static Double savedGamma;

    /** ¿Está apretada la tecla de zoom? */
    private static boolean zoomKeyHeld;
    private static boolean zooming;
    private static Boolean savedSmoothCamera;
    /** ¿Lo forzamos nosotros el sprint? */
    private static boolean sprintForced;

    public static void setZoomKeyHeld(boolean held) {
        zoomKeyHeld = held;
    }

    /** ¿Hay zoom activo ahora? */
    public static boolean isZooming() {
        return zooming;
    }

    public static void tick(net.minecraft.class_310 mc) {
        applyFullbright(mc);
        applyZoom(mc);
        applyToggleSprint(mc);
        // partículas de ambiente: solo con mundo y jugador
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        applyLights(mc);
        applyNightVibe(mc);
    }


    /**
     * Con timeMode 4 o 5, una de cada tres veces por tick genera una partícula
     * alrededor del jugador.
     */
    private static void applyNightVibe(net.minecraft.class_310 mc) {
        if (!(BoxConfig.timeMode == 4 || BoxConfig.timeMode == 5)) return;
        net.minecraft.class_5819 rnd = mc.field_1687.field_9229;
        // Roughly one tick in three spawns a particle.
        if (rnd.method_43048(3) != 0) return;
        double ang = rnd.method_43058() * Math.PI * 2;
        // Spawn radius lies between 3 and 12 blocks from the player.
        double r = 3 + rnd.method_43058() * 9;
        double x = mc.field_1724.method_23317() + Math.cos(ang) * r;
        double z = mc.field_1724.method_23321() + Math.sin(ang) * r;
        double y = mc.field_1724.method_23318() + 0.5 + rnd.method_43058() * 2.5;
        spawn(mc, net.minecraft.class_2398.field_28479, x, y, z,
                (rnd.method_43058() - 0.5) * 0.01, 0.006, (rnd.method_43058() - 0.5) * 0.01);
    }

    // ===== Zoom =====
    // Mientras dura el zoom se puede forzar la cámara suave; al soltar se
    // restaura el valor anterior.

    private static void applyZoom(net.minecraft.class_310 mc) {
        // An open screen stops the zoom even while the key is held.
        boolean want = BoxConfig.zoomEnabled && zoomKeyHeld && mc.field_1755 == null;
        if (want && !zooming) {
            savedSmoothCamera = mc.field_1690.field_1914;
            if (BoxConfig.zoomSmooth) mc.field_1690.field_1914 = true;
        } else if (!want && zooming && savedSmoothCamera != null) {
            mc.field_1690.field_1914 = savedSmoothCamera;
            savedSmoothCamera = null;
        }
        zooming = want;
    }

    /** The renderer's FOV: through FovControl with the custom FOV on, divided by zoomLevel while zooming. */
    public static double fov(double vanilla, int optionFov) {
        double fov = BoxConfig.fovEnabled
                ? FovControl.apply(vanilla, optionFov, BoxConfig.fovValue, BoxConfig.fovStatic) : vanilla;
        // A zoom level below 1 (a bad config) would widen the view, so it counts as 1.
        return zooming ? fov / Math.max(1.0, BoxConfig.zoomLevel) : fov;
    }

    // ===== Mano en primera persona =====

    /** Moves and scales the first-person hand by the view model settings (stretches on X and Y). */
    public static void viewModel(net.minecraft.class_4587 m) {
        if (!BoxConfig.viewModelEnabled) return;
        m.method_22904(BoxConfig.viewModelX, BoxConfig.viewModelY, BoxConfig.viewModelZ);
        float s = (float) BoxConfig.viewModelScale;
        m.method_22905(s * (float) BoxConfig.viewModelStretchX, s * (float) BoxConfig.viewModelStretchY, s);
    }

    /** Hand-swing length in ticks: swingDuration while swingEnabled, the game's own at 6 ("Vanilla"). */
    public static int swingDuration(int vanilla) {
        return BoxConfig.swingEnabled && BoxConfig.swingDuration != 6 ? BoxConfig.swingDuration : vanilla;
    }

    /**
     * While swingEnabled, turns the first-person item through SwingMath's angles (Y, Z, X, Y as
     * vanilla does) at swingAmplitude and returns true; false leaves the swing to vanilla.
     */
    public static boolean swing(net.minecraft.class_4587 m, net.minecraft.class_1306 arm, float progress) {
        if (!BoxConfig.swingEnabled) return false;
        float[] a = SwingMath.angles(progress, arm == net.minecraft.class_1306.field_6183 ? 1 : -1,
                (float) BoxConfig.swingAmplitude);
        m.method_22907(new org.joml.Quaternionf().rotationY((float) Math.toRadians(a[0])));
        m.method_22907(new org.joml.Quaternionf().rotationZ((float) Math.toRadians(a[1])));
        m.method_22907(new org.joml.Quaternionf().rotationX((float) Math.toRadians(a[2])));
        m.method_22907(new org.joml.Quaternionf().rotationY((float) Math.toRadians(a[3])));
        return true;
    }

    /** Every item glints when the glint module forces it. */
    public static boolean forcedGlint() {
        return BoxConfig.glintEnabled && BoxConfig.forceGlint;
    }

    // ===== Rendimiento =====

    /** Whether an entity is drawn from the camera at (camX, camY, camZ): armor stands and far ones may be skipped. */
    public static boolean drawEntity(net.minecraft.class_1297 e, double camX, double camY, double camZ) {
        if (BoxConfig.perfHideArmorStands && e instanceof net.minecraft.class_1531) return false;
        return within(e.method_23317() - camX, e.method_23318() - camY, e.method_23321() - camZ,
                BoxConfig.perfEntityDistance);
    }

    /** Whether a block entity is drawn: none past perfBlockEntityDistance from the camera. */
    public static boolean drawBlockEntity(net.minecraft.class_2586 be) {
        net.minecraft.class_2338 p = be.method_11016();
        net.minecraft.class_243 cam = net.minecraft.class_310.method_1551().field_1773.method_19418().method_71156();
        return within(p.method_10263() + 0.5 - cam.field_1352, p.method_10264() + 0.5 - cam.field_1351,
                p.method_10260() + 0.5 - cam.field_1350, BoxConfig.perfBlockEntityDistance);
    }

    /** Within limit blocks (0 = no limit). */
    private static boolean within(double dx, double dy, double dz, int limit) {
        return limit <= 0 || dx * dx + dy * dy + dz * dz <= (double) limit * limit;
    }

    private static void applyToggleSprint(net.minecraft.class_310 mc) {
        // The sprint key is released only if we pressed it, so a real player press is not
        // overridden.
        if (!BoxConfig.toggleSprint || mc.field_1724 == null || mc.field_1755 != null) {
            if (sprintForced) {
                mc.field_1690.field_1867.method_23481(false);
                sprintForced = false;
            }
        } else {
            mc.field_1690.field_1867.method_23481(true);
            sprintForced = true;
        }
    }

    private static void applyFullbright(net.minecraft.class_310 mc) {
        net.minecraft.class_7172<Double> gamma = mc.field_1690.method_42473();
        if (BoxConfig.fullbright) {
            // The original gamma is saved only on the first enabled tick, so it never saves our
            // own 15.0.
            if (savedGamma == null) {
                savedGamma = gamma.method_41753();
            }
            ((com.fenmevex.mixin.SimpleOptionAccessor) gamma).boxclient$setValue(15.0);
        } else if (savedGamma != null) {
            ((com.fenmevex.mixin.SimpleOptionAccessor) gamma).boxclient$setValue(savedGamma);
            savedGamma = null;
        }
    }

    // ===== Luces fake =====

    /** Genera una partícula vanilla en el cliente. */
    private static void spawn(net.minecraft.class_310 mc,
            net.minecraft.class_2394 type, double x, double y, double z,
            double vx, double vy, double vz) {
        mc.field_1713.method_3056(type, x, y, z, vx, vy, vz);
    }

    /**
     * Partículas alrededor del jugador según lightsMode (0 = apagado); cada
     * modo tiene su tipo, cantidad, altura y movimiento, escalados por
     * lightsDensity (1..3).
     */
    private static void applyLights(net.minecraft.class_310 mc) {
        if (BoxConfig.lightsMode == 0) {
            return;
        }
        net.minecraft.class_5819 rnd = mc.field_1687.field_9229;
        double px = mc.field_1724.method_23317();
        double py = mc.field_1724.method_23318();
        double pz = mc.field_1724.method_23321();
        // Density is clamped to 1..3 whatever the config holds.
        int d = Math.max(1, Math.min(3, BoxConfig.lightsDensity));

        switch (BoxConfig.lightsMode) {
            case 1 -> { // en anillo alrededor, quietas
                for (int i = 0; i < d; i++) {
                    double a = rnd.method_43058() * Math.PI * 2;
                    double r = 2 + rnd.method_43058() * 9;
                    spawn(mc, net.minecraft.class_2398.field_28803,
                            px + Math.cos(a) * r, py + 0.4 + rnd.method_43058() * 3,
                            pz + Math.sin(a) * r,
                            0, 0, 0);
                }
            }
            case 2 -> { // caen desde arriba
                // Mode 2 spawns 6, 12 or 18 per tick.
                for (int i = 0; i < 6 * d; i++) {
                    double x = px + (rnd.method_43058() - 0.5) * 18;
                    double z = pz + (rnd.method_43058() - 0.5) * 18;
                    double y = py + 4 + rnd.method_43058() * 6;
                    spawn(mc, net.minecraft.class_2398.field_28013,
                            x, y, z, (rnd.method_43058() - 0.5) * 0.02, -0.07,
                            (rnd.method_43058() - 0.5) * 0.02);
                }
            }
            // Any mode besides 0, 1 and 2 falls through to here.
            default -> { // flotan lentas alrededor
                for (int i = 0; i < 1 + d; i++) { // 2 a 4 por tick
                    double x = px + (rnd.method_43058() - 0.5) * 22;
                    double z = pz + (rnd.method_43058() - 0.5) * 22;
                    double y = py - 1 + rnd.method_43058() * 8;
                    spawn(mc, net.minecraft.class_2398.field_23956,
                            x, y, z, (rnd.method_43058() - 0.5) * 0.03,
                            -0.005, (rnd.method_43058() - 0.5) * 0.03);
                }
            }
        }
    }
}
