/*
 * Draws per-frame 3D overlays in the world: around every other player within 64 blocks a flat
 * ground ring, an optional disc and an edge-built box, and around the one player Targeting returns
 * a set of four animated pillars and a camera-facing ring in one of nine shapes. onWorldRender is
 * the entry point; it reads BoxConfig flags and Colors values, turns each position into
 * camera-relative coordinates by blending two stored coordinates with the frame fraction td, and
 * hands them with a matrix and a buffer to private helpers. Most helpers write points in groups of
 * three that form triangles, with quads split into two. Sine and cosine tables built once are
 * shared by the ring, disc, arc and circle helpers, and all animation comes from
 * System.currentTimeMillis, so no state is kept between frames.
 */
package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Colors;
import com.fenmevex.util.HitRange;
import com.fenmevex.util.Targeting;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.client.render.BoxRenderLayers;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * World-space feedback gizmos:
 *
 *   • Aura ring + hitbox around nearby players (BoxConfig.aura* /
 *     hitboxEnabled). The ring is drawn brighter, thicker and pulsing when the
 *     player is within the aura radius of your eye, and faint otherwise.
 *   • Target ring (camera-facing, in the chosen shape) and plasma pillars
 *     around the player you're targeting.
 */
public final class AuraRenderer {

    /**
     * Slices in a full circle, each 7.5 degrees; every ring, disc, arc and circle outline here is
     * built from these slices.
     */
    private static final int SEGMENTS = 48;
    /** Players farther away than this are skipped. */
    private static final double RENDER_DIST = 64.0;
    /**
     * Kept squared so it can be compared directly with a squared distance; 64 * 64 = 4096.
     */
    private static final double RENDER_DIST_SQ = RENDER_DIST * RENDER_DIST;
    /**
     * Entry i holds the cosine (or sine) of 2*pi*i/48; the loops below wrap their indices with %
     * SEGMENTS, so they read entries 0 to 47.
     */
    private static final float[] COS = new float[SEGMENTS + 1];
    private static final float[] SIN = new float[SEGMENTS + 1];
    static {
        for (int i = 0; i <= SEGMENTS; i++) {
            // For example, i = 12 gives pi/2, so COS[12] is 0 and SIN[12] is 1.
            double a = 2.0 * Math.PI * i / SEGMENTS;
            COS[i] = (float) Math.cos(a);
            SIN[i] = (float) Math.sin(a);
        }
    }

    // 8-gon used for rounded cells of the `canvas` shape.
    private static final int OCT = 8;
    /**
     * Unit octagon directions used for the rounded cells in drawCanvas.
     */
    private static final float[] OCT_COS = new float[OCT];
    private static final float[] OCT_SIN = new float[OCT];
    static {
        for (int i = 0; i < OCT; i++) {
            // offset by half a step
            double a = (i + 0.5) * Math.PI * 2.0 / OCT;
            OCT_COS[i] = (float) Math.cos(a);
            OCT_SIN[i] = (float) Math.sin(a);
        }
    }

    private AuraRenderer() {}

    /**
     * Aura and hitbox work runs first for each nearby player, then the target visuals; the target
     * ring is the only part that changes the matrix stack, and it restores the stack before
     * returning.
     */
    public static void onWorldRender(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        // Both of these client fields are dereferenced below, so nothing is drawn until both are
        // set.
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        class_4597 consumers = ctx.consumers();
        class_4587 matrices = ctx.matrices();
        if (consumers == null || matrices == null) return;

        // This position is subtracted from every world coordinate below, so all points passed to
        // the buffers are relative to it.
        class_243 cam = ctx.gameRenderer().method_19418().method_71156();
        consumers.method_73477(class_12249.method_76015());
        // td is the blend fraction passed to every lerp call and to method_5836, so all positions
        // in one frame use the same fraction.
        float td = mc.method_61966().method_60637(true);

        // Read once, before the push for the target ring, so the aura, hitbox and pillars all use
        // the unmodified matrix.
        Matrix4f mat = matrices.method_23760().method_23761();
        boolean aura = BoxConfig.auraEnabled;
        boolean hitbox = BoxConfig.hitboxEnabled;
        if (aura || hitbox) {
            int c = Colors.auraRgb();
            // Unpacks 0xRRGGBB into 0..1 floats; 0xFF8000 gives 1.0, about 0.502 and 0.0.
            float aar = ((c >> 16) & 0xFF) / 255f, aag = ((c >> 8) & 0xFF) / 255f, aab = (c & 0xFF) / 255f;
            int hc = Colors.hitboxRgb();
            float hbr = ((hc >> 16) & 0xFF) / 255f, hbg = ((hc >> 8) & 0xFF) / 255f, hbb = (hc & 0xFF) / 255f;
            // Aura rings and hitboxes go to the depth-tested triangle layer so they
            // don't show through walls/ground.
            class_4588 tri = consumers.method_73477(BoxRenderLayers.triDepth());
            // Reference point that every player's box distance is measured from; taken once per
            // frame, not once per player.
            class_243 cp = mc.field_1724.method_5836(td);
            // A gentle pulse applied to the rings of players in range.
            double breathe = 1.0 + 0.04 * Math.sin(System.currentTimeMillis() / 150.0);
            for (class_1657 pe : mc.field_1687.method_18456()) {
                // Skips the local player itself and any player for which method_7325 returns true.
                if (pe == mc.field_1724 || pe.method_7325()) continue;
                // Squared distance against 4096, so players more than 64 blocks away get neither a
                // ring nor a hitbox.
                if (pe.method_5858(mc.field_1724) > RENDER_DIST_SQ) continue;
                // Camera-relative position of the player's feet, blended by td.
                double px = lerp(pe.field_6038, pe.method_23317(), td) - cam.field_1352;
                double py = lerp(pe.field_5971, pe.method_23318(), td) - cam.field_1351;
                double pz = lerp(pe.field_5989, pe.method_23321(), td) - cam.field_1350;

                if (aura) {
                    // Ring color = the aura accent, or a health tint when
                    // healthColor is on.
                    float rr, rg, rb;
                    if (BoxConfig.auraHealthColor) {
                        // The ratio is clamped to 0..1 by healthRatio before HitRange maps it to a
                        // packed color.
                        int c2 = HitRange.healthColor(healthRatio(pe));
                        rr = ((c2 >> 16) & 0xFF) / 255f; rg = ((c2 >> 8) & 0xFF) / 255f; rb = (c2 & 0xFF) / 255f;
                    } else { rr = aar; rg = aag; rb = aab; }

                    // Whether the player's box is within the aura radius of our eye.
                    class_238 box = pe.method_5829();
                    // HitRange.inRange then decides from this distance and auraRadius whether the
                    // ring uses its active look.
                    double eyeToBox = HitRange.distanceToBox(cp.field_1352, cp.field_1351, cp.field_1350,
                            box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
                    boolean active = HitRange.inRange(eyeToBox, BoxConfig.auraRadius);

                    // Opacity is clamped to 0.2..1; when out of range the ring uses 40% of it, so
                    // auraOpacity 0.5 gives 0.5 when active and 0.2 otherwise.
                    float aurop = (float) Math.max(0.2, Math.min(1.0, BoxConfig.auraOpacity));
                    float a = active ? aurop : aurop * 0.4f;
                    // Thicker and pulsing when in range.
                    double tk = BoxConfig.auraThickness * (active ? 1.5 : 1.0);
                    // With auraRadius 3 the active radius moves between 2.88 and 3.12 as breathe
                    // cycles; the inactive ring stays at exactly 3.
                    double r = BoxConfig.auraRadius * (active ? breathe : 1.0);

                    // Raised 0.03 above the blended feet height so the flat shapes sit just above
                    // that level.
                    double gy = py + 0.03;
                    // The disc stops at the ring's inner edge (r - tk) and uses 15% of the ring's
                    // alpha.
                    if (BoxConfig.auraFill) groundDisc(tri, mat, px, gy, pz, r - tk, rr, rg, rb, a * 0.15f);
                    groundRing(tri, mat, px, gy, pz, r, tk, rr, rg, rb, a);
                }

                // Hitboxes share the same depth-tested buffer and matrix as the rings and are
                // drawn even when the aura is off.
                if (hitbox) drawHitbox(mat, tri, pe, cam, td, hbr, hbg, hbb);
            }
        }

        // Target ring and plasma pillars around the targeted player.
        if (BoxConfig.targetRingEnabled || BoxConfig.plasmaEnabled) {
            // Null means no target this frame, and neither pillars nor ring are drawn.
            class_1657 target = Targeting.getTargetPlayer(mc, td);
            if (target != null) {
                int c = Colors.ringRgb();
                float r = ((c >> 16) & 0xFF) / 255f;
                float g = ((c >> 8) & 0xFF) / 255f;
                float b = (c & 0xFF) / 255f;
                // Clamped to 0.1..1 for the pillars only; ringBillboard reads and clamps
                // ringOpacity itself.
                float ringOp = (float) Math.max(0.1, Math.min(1.0, BoxConfig.ringOpacity));
                double rcx = lerp(target.field_6038, target.method_23317(), td) - cam.field_1352;
                double rcz = lerp(target.field_5989, target.method_23321(), td) - cam.field_1350;
                double rfeet = lerp(target.field_5971, target.method_23318(), td) - cam.field_1351;
                // All target visuals go to the fill layer, not to the triDepth layer used for
                // rings and hitboxes.
                class_4588 tri = consumers.method_73477(BoxRenderLayers.fill());
                if (BoxConfig.plasmaEnabled) {
                    // The value from method_17682 sets the pillar height inside plasmaPillars.
                    plasmaPillars(tri, mat, rcx, rfeet, rcz, target.method_17682(), r, g, b, ringOp);
                }
                if (BoxConfig.targetRingEnabled) {
                    // Center height is 0.62 of the method_17682 value above the feet; a value of
                    // 1.8 puts it 1.116 above them.
                    double ecy = rfeet + target.method_17682() * 0.62; // chest
                    double baseR = BoxConfig.targetRingRadius;
                    // One full turn every 3.6 s; 900 ms into the cycle gives 900/3600 * 2*pi =
                    // pi/2.
                    double rotA = BoxConfig.targetRingRotate
                            ? (System.currentTimeMillis() % 3600L) / 3600.0 * 2.0 * Math.PI : 0.0;
                    // The push moves the origin to the ring center and applies the camera
                    // rotation, so the ring helpers can draw in a flat local plane at z = 0 around
                    // the origin; the pop afterwards restores the stack for whatever renders next.
                    matrices.method_22903();
                    matrices.method_22904(rcx, ecy, rcz);
                    matrices.method_22907(ctx.gameRenderer().method_19418().method_23767()); // face the camera
                    // Read after the translate and rotate so that it carries both.
                    Matrix4f bm = matrices.method_23760().method_23761();
                    ringBillboard(tri, bm, BoxConfig.ringShapeIndex, baseR, rotA, r, g, b);
                    matrices.method_22909();
                }
            }
        }
    }

    // Four rotating plasma pillars placed around the target.
    private static void plasmaPillars(class_4588 buf, Matrix4f m, double cx, double feet,
                                      double cz, double ch, float r, float g, float b, float op) {
        double now = System.currentTimeMillis();
        // Pillars are at least 1.8 tall; a method_17682 value of 2.0 gives 2.8.
        double h = Math.max(1.8, ch * 1.4);
        // Pillars stand on a circle of 0.9 times the ring radius, never less than 0.35; radius 1.0
        // places them 0.9 from the center.
        double place = Math.max(0.35, BoxConfig.targetRingRadius * 0.9);
        // The whole group turns once every 6 s; each pillar is a further 90 degrees around (i *
        // pi/2).
        double azBase = now % 6000.0 / 6000.0 * 2.0 * Math.PI;
        double halfW = 0.13;
        int bands = 12;
        for (int i = 0; i < 4; i++) {
            double az = azBase + i * Math.PI / 2.0;
            double px = cx + place * Math.cos(az);
            double pz = cz + place * Math.sin(az);
            // The pillar index i is passed as the seed, so each pillar gets its own phase of
            // flicker.
            plasmaBeam(buf, m, px, feet, pz, h, halfW, bands, now, i, r, g, b, op);
        }
    }

    /** One pillar: two crossed vertical sheets, tapering upward, split into bands
     *  whose alpha flickers and fades toward the top. */
    private static void plasmaBeam(class_4588 buf, Matrix4f m, double px, double baseY, double pz,
                                   double h, double halfW, int bands, double now, int seed,
                                   float r, float g, float b, float op) {
        for (int s = 0; s < bands; s++) {
            // Band s covers fractions s/12 to (s+1)/12 of the height; band 0 runs from 0 to about
            // 0.083.
            double f0 = (double) s / bands, f1 = (double) (s + 1) / bands;
            double y0 = baseY + h * f0, y1 = baseY + h * f1;
            float a0 = plasmaAlpha(f0, now, seed) * op;
            float a1 = plasmaAlpha(f1, now, seed) * op;
            // Width tapers to 40% at the top; halfW 0.13 narrows to 0.052 at f = 1.
            double w0 = halfW * (1.0 - 0.6 * f0), w1 = halfW * (1.0 - 0.6 * f1);
            // First sheet lies along x at a fixed z; the next line draws the second along z at a
            // fixed x, so the two cross at the pillar's axis.
            quadV(buf, m, px - w0, y0, pz, px + w0, y0, pz, px + w1, y1, pz, px - w1, y1, pz, r, g, b, a0, a1);
            quadV(buf, m, px, y0, pz - w0, px, y0, pz + w0, px, y1, pz + w1, px, y1, pz - w1, r, g, b, a0, a1);
        }
    }

    /**
     * Alpha at height fraction f: fade drops from 1 at the base to 0 at the top, rise is a wave
     * between 0.1 and 1.0 that moves with time, and flick varies the whole pillar between 0.7 and
     * 1.0 using the seed.
     */
    private static float plasmaAlpha(double f, double now, int seed) {
        double fade = Math.pow(1.0 - f, 1.3);
        double rise = 0.55 + 0.45 * Math.sin(f * 12.0 - now / 130.0 + seed * 1.7);
        double flick = 0.85 + 0.15 * Math.sin(now / 60.0 + seed * 2.3);
        // The product stays within 0..0.9, and the top corner of the highest band (f = 1) is
        // always 0 because fade is 0 there.
        double v = 0.9 * fade * rise * flick;
        return (float) Math.max(0.0, Math.min(1.0, v));
    }

    /** Quad with the bottom two corners at aBot and the top two at aTop. */
    private static void quadV(class_4588 buf, Matrix4f m, double x1, double y1, double z1,
                              double x2, double y2, double z2, double x3, double y3, double z3,
                              double x4, double y4, double z4, float r, float g, float b,
                              float aBot, float aTop) {
        // Corners are expected in order around the quad; the triangles are (1,2,3) and (1,3,4),
        // with 1 and 2 taking aBot and 3 and 4 taking aTop.
        buf.method_22918(m, (float) x1, (float) y1, (float) z1).method_22915(r, g, b, aBot);
        buf.method_22918(m, (float) x2, (float) y2, (float) z2).method_22915(r, g, b, aBot);
        buf.method_22918(m, (float) x3, (float) y3, (float) z3).method_22915(r, g, b, aTop);
        buf.method_22918(m, (float) x1, (float) y1, (float) z1).method_22915(r, g, b, aBot);
        buf.method_22918(m, (float) x3, (float) y3, (float) z3).method_22915(r, g, b, aTop);
        buf.method_22918(m, (float) x4, (float) y4, (float) z4).method_22915(r, g, b, aTop);
    }

    /** Camera-facing target ring in the given shape, optionally repeated up to
     *  {@code ringRepeat} times, each smaller and spinning the other way. */
    private static void ringBillboard(class_4588 fillBuf, Matrix4f m,
                                      int shape, double baseR, double rotA, float r, float g, float b) {
        // Pulsing between 0.94 and 1.06 with a cycle of about 1.57 s (2*pi*250 ms) is applied to
        // every repeat.
        if (fillBuf == null) return;
        double breathe = 1.0 + 0.06 * Math.sin(System.currentTimeMillis() / 250.0);
        double R = baseR * breathe;
        float baseOp = (float) Math.max(0.1, Math.min(1.0, BoxConfig.ringOpacity));
        // ringRepeat is clamped to 1..4, so zero or negative values still draw one ring.
        int repeats = Math.max(1, Math.min(4, BoxConfig.ringRepeat));
        // The first ring is the largest and fully opaque; the rest shrink and fade.
        for (int k = 0; k < repeats; k++) {
            // Each repeat is 22% of the pulsed radius smaller; the fourth (k = 3) is 34% of it.
            double kr = R * (1.0 - k * 0.22);
            // Odd repeats spin the opposite way, and each repeat gets a further 0.25 rad offset so
            // the copies do not line up even when rotation is off.
            double ka = rotA * (k % 2 == 0 ? 1.0 : -1.0) + k * 0.25;
            float kAlpha = (k == 0 ? 1f : 0.7f) * baseOp;
            drawShapeOnce(fillBuf, m, shape, kr, ka, r, g, b, kAlpha);
        }
    }

    /** One shape ring: a faint fill, a soft outer band, a crisp core band whose
     *  width follows {@code ringLineWidth}, and a hard outer edge. */
    private static void drawShapeOnce(class_4588 fillBuf, Matrix4f m, int shape, double baseR,
                                      double rotA, float r, float g, float b, float op) {
        // Shape 8 has to be caught here, since shapePoints has no case for it and would give a
        // circle.
        if (shape == 8) { // canvas — per-cell blocks, not an outline
            drawCanvas(fillBuf, m, baseR, rotA, r, g, b, op);
            return;
        }
        double[][] pts = shapePoints(shape, baseR, rotA);
        double[] ax = pts[0], ay = pts[1];
        float lighten = 0.6f; // lighter outline tone
        // Moves each channel 60% of the way to 1.0; a channel of 0.2 becomes 0.68.
        float wr = r + (1 - r) * lighten, wg = g + (1 - g) * lighten, wb = b + (1 - b) * lighten;
        // Line width is clamped to 1..6, so innerT runs from 0.94 at width 1 to 0.64 at width 6,
        // and its 0.4 floor is not reached in that range.
        double w = Math.max(1.0, Math.min(6.0, BoxConfig.ringLineWidth));
        double innerT = Math.max(0.4, 1.0 - 0.06 * w);
        // Fill out to innerT, with alpha rising from 4% of op at the center to 28% at its edge.
        disc(fillBuf, m, ax, ay, innerT, r, g, b, op * 0.04f, op * 0.28f);          // faint fill
        // Spreads from the outline out to 1.55 times it, fading from 42% of op to fully
        // transparent.
        bandLoop(fillBuf, m, ax, ay, 1.0, 1.55, r, g, b, op * 0.42f, 0f);      // soft outer band
        bandLoop(fillBuf, m, ax, ay, innerT, 1.0, wr, wg, wb, op * 0.85f, op); // crisp core
        bandLoop(fillBuf, m, ax, ay, 0.96, 1.05, wr, wg, wb, op, op);          // hard outer edge

        if (shape == 0) { // two opposite arc accents — circle only
            // rotA becomes a table index; the double modulo keeps it in 0..47 even when rotA is
            // negative, as it is for odd repeats, and rotA = pi/2 gives 12.
            int arcSegments = 16, off = ((int) Math.round(rotA / (2.0 * Math.PI) * SEGMENTS) % SEGMENTS + SEGMENTS) % SEGMENTS;
            // Each accent covers 16 slices (120 degrees) between 0.90 and 1.12 of the radius; the
            // second starts 24 slices (180 degrees) later.
            arcBand(fillBuf, m, baseR, off, arcSegments, 0.90, 1.12, wr, wg, wb, op);
            arcBand(fillBuf, m, baseR, (off + SEGMENTS / 2) % SEGMENTS, arcSegments, 0.90, 1.12, wr, wg, wb, op);
        }
    }

    // The `canvas` shape: each cell of the configured bitmap (centered fractions,
    // x/y pairs) drawn as a square or an 8-gon, rotated by rotA. Two passes: a
    // larger faint base, then a smaller lighter core on top.
    private static void drawCanvas(class_4588 buf, Matrix4f m, double baseR, double rotA,
                                   float r, float g, float b, float op) {
        // Cell centers come as x/y pairs of fractions of baseR, so the array is read two values at
        // a time and is expected to have even length; an empty array draws nothing.
        float[] cells = BoxConfig.ringCanvas().cells();
        if (cells.length == 0) return;
        boolean rounded = BoxConfig.ringRounded;
        double w = Math.max(1.0, Math.min(6.0, BoxConfig.ringLineWidth));
        // Cell scale grows with line width, from 0.7 at width 1 to 1.45 at width 6.
        float k = (float) (0.55 + 0.15 * w);
        float cell = (float) (baseR * BoxConfig.ringCanvas().cell()) * k;
        // The same cosine and sine rotate every cell center and, for squares, each cell's own
        // axes.
        float cr = (float) Math.cos(rotA), sr = (float) Math.sin(rotA);
        float wr = r + (1f - r) * 0.4f, wg = g + (1f - g) * 0.4f, wb = b + (1f - b) * 0.4f;

        for (int pass = 0; pass < 2; pass++) {
            // Pass 0 draws each cell at 0.85 of the cell size in the base color at 22% of op; pass
            // 1 draws at 0.5 of it in a tone 40% closer to white at full op.
            float half = (pass == 0 ? 0.85f : 0.5f) * cell;
            float pr = pass == 0 ? r : wr;
            float pg = pass == 0 ? g : wg;
            float pb = pass == 0 ? b : wb;
            float pa = pass == 0 ? op * 0.22f : op;
            for (int i = 0; i < cells.length; i += 2) {
                float ux = (float) (cells[i] * baseR), uy = (float) (cells[i + 1] * baseR);
                // Standard 2D rotation of (ux, uy) by rotA.
                float qx = ux * cr - uy * sr, qy = ux * sr + uy * cr; // rotated cell center
                if (rounded) {
                    // An 8-triangle fan around the cell center, reaching 1.35 times half, so it
                    // stands out a little beyond a square of the same half.
                    float rr = half * 1.35f;
                    for (int s = 0; s < OCT; s++) {
                        int sn = (s + 1) % OCT;
                        buf.method_22918(m, qx, qy, 0f).method_22915(pr, pg, pb, pa);
                        buf.method_22918(m, qx + rr * OCT_COS[s], qy + rr * OCT_SIN[s], 0f).method_22915(pr, pg, pb, pa);
                        buf.method_22918(m, qx + rr * OCT_COS[sn], qy + rr * OCT_SIN[sn], 0f).method_22915(pr, pg, pb, pa);
                    }
                } else {
                    // (ex, ey) and (nx, ny) are the rotated half-axes; p0 to p3 go around the
                    // square, which is split into triangles (p0,p1,p2) and (p0,p2,p3).
                    float ex = half * cr, ey = half * sr;  // cell +x axis
                    float nx = -half * sr, ny = half * cr; // cell +y axis
                    float p0x = qx - ex - nx, p0y = qy - ey - ny;
                    float p1x = qx + ex - nx, p1y = qy + ey - ny;
                    float p2x = qx + ex + nx, p2y = qy + ey + ny;
                    float p3x = qx - ex + nx, p3y = qy - ey + ny;
                    buf.method_22918(m, p0x, p0y, 0f).method_22915(pr, pg, pb, pa);
                    buf.method_22918(m, p1x, p1y, 0f).method_22915(pr, pg, pb, pa);
                    buf.method_22918(m, p2x, p2y, 0f).method_22915(pr, pg, pb, pa);
                    buf.method_22918(m, p0x, p0y, 0f).method_22915(pr, pg, pb, pa);
                    buf.method_22918(m, p2x, p2y, 0f).method_22915(pr, pg, pb, pa);
                    buf.method_22918(m, p3x, p3y, 0f).method_22915(pr, pg, pb, pa);
                }
            }
        }
    }

    /** Flat ground ring (horizontal band between radius - thick and radius). */
    private static void groundRing(class_4588 buf, Matrix4f m, double cx, double cy,
                                   double cz, double radius, double thick, float r, float g, float b, float a) {
        // The inner radius is floored at 0.01, so a thickness equal to or larger than the radius
        // gives a near-full disc instead of a negative radius.
        float oR = (float) radius, iR = (float) Math.max(0.01, radius - thick), y = (float) cy;
        for (int i = 0; i < SEGMENTS; i++) {
            // Wrapping 47 back to 0 closes the ring without a gap.
            int n = (i + 1) % SEGMENTS;
            float aix = (float) (cx + COS[i] * iR), aiz = (float) (cz + SIN[i] * iR);
            float aox = (float) (cx + COS[i] * oR), aoz = (float) (cz + SIN[i] * oR);
            float bix = (float) (cx + COS[n] * iR), biz = (float) (cz + SIN[n] * iR);
            float box = (float) (cx + COS[n] * oR), boz = (float) (cz + SIN[n] * oR);
            buf.method_22918(m, aix, y, aiz).method_22915(r, g, b, a);
            buf.method_22918(m, aox, y, aoz).method_22915(r, g, b, a);
            buf.method_22918(m, box, y, boz).method_22915(r, g, b, a);
            buf.method_22918(m, aix, y, aiz).method_22915(r, g, b, a);
            buf.method_22918(m, box, y, boz).method_22915(r, g, b, a);
            buf.method_22918(m, bix, y, biz).method_22915(r, g, b, a);
        }
    }

    /** Flat filled disc inside the ring, uniform alpha. */
    private static void groundDisc(class_4588 buf, Matrix4f m, double cx, double cy,
                                   double cz, double radius, float r, float g, float b, float a) {
        float y = (float) cy;
        // A fan of 48 triangles from the center, all at the same height and alpha.
        for (int i = 0; i < SEGMENTS; i++) {
            int n = (i + 1) % SEGMENTS;
            buf.method_22918(m, (float) cx, y, (float) cz).method_22915(r, g, b, a);
            buf.method_22918(m, (float) (cx + COS[i] * radius), y, (float) (cz + SIN[i] * radius)).method_22915(r, g, b, a);
            buf.method_22918(m, (float) (cx + COS[n] * radius), y, (float) (cz + SIN[n] * radius)).method_22915(r, g, b, a);
        }
    }

    /**
     * Covers seg slices starting at table index off, wrapping past 47, between baseR*rIn and
     * baseR*rOut in the local plane at z = 0; it uses the tables directly, so rotation comes only
     * through off.
     */
    private static void arcBand(class_4588 buf, Matrix4f m, double baseR, int off,
                                int seg, double rIn, double rOut, float r, float g, float b, float a) {
        for (int k = 0; k < seg; k++) {
            int i = (off + k) % SEGMENTS, n = (off + k + 1) % SEGMENTS;
            float cosI = COS[i], sinI = SIN[i], cosN = COS[n], sinN = SIN[n];
            float x1 = (float) (baseR * cosI * rIn), y1 = (float) (baseR * sinI * rIn);
            float x2 = (float) (baseR * cosI * rOut), y2 = (float) (baseR * sinI * rOut);
            float x3 = (float) (baseR * cosN * rOut), y3 = (float) (baseR * sinN * rOut);
            float x4 = (float) (baseR * cosN * rIn), y4 = (float) (baseR * sinN * rIn);
            buf.method_22918(m, x1, y1, 0f).method_22915(r, g, b, a);
            buf.method_22918(m, x2, y2, 0f).method_22915(r, g, b, a);
            buf.method_22918(m, x3, y3, 0f).method_22915(r, g, b, a);
            buf.method_22918(m, x1, y1, 0f).method_22915(r, g, b, a);
            buf.method_22918(m, x3, y3, 0f).method_22915(r, g, b, a);
            buf.method_22918(m, x4, y4, 0f).method_22915(r, g, b, a);
        }
    }

    /** Closed band following the shape outline, between the outline scaled by
     *  innerS and by outerS, with separate inner and outer alpha. */
    private static void bandLoop(class_4588 buf, Matrix4f m, double[] ax, double[] ay,
                                 double innerS, double outerS, float r, float g, float b,
                                 float innerA, float outerA) {
        // Each outline edge i to j, with the last wrapping to the first, becomes a quad between
        // the outline scaled by innerS and by outerS; the scaling is about the origin, so the
        // outline must be centered there, as all shapePoints outlines are.
        int n = ax.length;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            float xi1 = (float) (ax[i] * innerS), yi1 = (float) (ay[i] * innerS);
            float xo1 = (float) (ax[i] * outerS), yo1 = (float) (ay[i] * outerS);
            float xi2 = (float) (ax[j] * innerS), yi2 = (float) (ay[j] * innerS);
            float xo2 = (float) (ax[j] * outerS), yo2 = (float) (ay[j] * outerS);
            buf.method_22918(m, xi1, yi1, 0f).method_22915(r, g, b, innerA);
            buf.method_22918(m, xo1, yo1, 0f).method_22915(r, g, b, outerA);
            buf.method_22918(m, xo2, yo2, 0f).method_22915(r, g, b, outerA);
            buf.method_22918(m, xi1, yi1, 0f).method_22915(r, g, b, innerA);
            buf.method_22918(m, xo2, yo2, 0f).method_22915(r, g, b, outerA);
            buf.method_22918(m, xi2, yi2, 0f).method_22915(r, g, b, innerA);
        }
    }

    /** Filled shape with separate center and rim alpha. */
    private static void disc(class_4588 buf, Matrix4f m, double[] ax, double[] ay,
                             double scale, float r, float g, float b, float centerA, float rimA) {
        // A triangle fan from the origin to each pair of neighbouring outline points scaled by
        // scale; the center point takes centerA and the outline points take rimA.
        int n = ax.length;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            buf.method_22918(m, 0f, 0f, 0f).method_22915(r, g, b, centerA);
            buf.method_22918(m, (float) (ax[i] * scale), (float) (ay[i] * scale), 0f).method_22915(r, g, b, rimA);
            buf.method_22918(m, (float) (ax[j] * scale), (float) (ay[j] * scale), 0f).method_22915(r, g, b, rimA);
        }
    }

    /** Returns a pair {xs[], ys[]} of outline vertices in the ring's local plane. */
    private static double[][] shapePoints(int shape, double baseR, double rotA) {
        // The square adds pi/4 so its corners sit on the diagonals and its sides run along the
        // local axes; the triangle and pentagon subtract pi/2 to put their first corner at -pi/2;
        // any index not listed, including 0, gives a circle.
        switch (shape) {
            case 1:  return ngonPts(4, baseR, rotA + Math.PI / 4.0);             // square
            case 2:  return ngonPts(3, baseR, rotA - Math.PI / 2.0);             // triangle
            case 3:  return ngonPts(5, baseR, rotA - Math.PI / 2.0);             // pentagon
            case 4:  return ngonPts(6, baseR, rotA);                            // hexagon
            case 5:  return starPts(baseR, rotA);                                // star
            case 6:  return heartPts(baseR, rotA);                               // heart
            case 7:  return crossPts(baseR, rotA);                               // cross
            default: return circlePts(baseR, rotA);                             // 0 circle
        }
    }

    /** Circle at baseR, rotated by rotA; full 48-segment resolution. */
    private static double[][] circlePts(double baseR, double rotA) {
        // Uses the 48-entry tables and then rotates each point by rotA, since the tables
        // themselves hold only fixed angles.
        double[] ax = new double[SEGMENTS], ay = new double[SEGMENTS];
        double cosA = Math.cos(rotA), sinA = Math.sin(rotA);
        for (int i = 0; i < SEGMENTS; i++) {
            double px = baseR * COS[i], py = baseR * SIN[i];
            ax[i] = px * cosA - py * sinA;
            ay[i] = px * sinA + py * cosA;
        }
        return new double[][]{ax, ay};
    }

    /** Regular n-gon boundary at baseR, rotated by rot. */
    private static double[][] ngonPts(int n, double baseR, double rot) {
        // Corners at rot + i*2*pi/n; for n = 4 the step is pi/2.
        double[] ax = new double[n], ay = new double[n];
        double step = 2.0 * Math.PI / n;
        for (int i = 0; i < n; i++) {
            double a = rot + i * step;
            ax[i] = baseR * Math.cos(a);
            ay[i] = baseR * Math.sin(a);
        }
        return new double[][]{ax, ay};
    }

    /** 5-pointed star (10 alternating outer/inner vertices) at baseR. */
    private static double[][] starPts(double baseR, double rot) {
        int pts = 10;
        double[] ax = new double[pts], ay = new double[pts];
        // The step is 36 degrees; even indices lie on baseR and odd ones on 0.45 of it, starting
        // from rot - pi/2.
        double step = Math.PI / 5.0;
        for (int i = 0; i < pts; i++) {
            double a = rot - Math.PI / 2.0 + i * step;
            double rr = (i % 2 == 0) ? baseR : baseR * 0.45;
            ax[i] = rr * Math.cos(a);
            ay[i] = rr * Math.sin(a);
        }
        return new double[][]{ax, ay};
    }

    /** Heart sampled parametrically (scaled by baseR / 17), rotated. */
    private static double[][] heartPts(double baseR, double rot) {
        int pts = 28;
        double[] ax = new double[pts], ay = new double[pts];
        // The raw curve spans x from -16 to 16 and reaches y = -17 at t = pi, so dividing by 17
        // puts that lowest point at -baseR and the widest points at 16/17 of baseR.
        double scale = baseR / 17.0;
        double cosA = Math.cos(rot), sinA = Math.sin(rot);
        for (int i = 0; i < pts; i++) {
            double t = 2.0 * Math.PI * i / pts;
            double hx = 16.0 * Math.pow(Math.sin(t), 3.0) * scale;
            double hy = (13.0 * Math.cos(t) - 5.0 * Math.cos(2.0 * t)
                    - 2.0 * Math.cos(3.0 * t) - Math.cos(4.0 * t)) * scale;
            ax[i] = hx * cosA - hy * sinA;
            ay[i] = hx * sinA + hy * cosA;
        }
        return new double[][]{ax, ay};
    }

    /** Plus/cross (12 vertices) at baseR, rotated. */
    private static double[][] crossPts(double baseR, double rot) {
        // Arms reach baseR from the center with a half-width of 0.34 times baseR; the 12 corners
        // are listed in order around the outline.
        double L = baseR, w = baseR * 0.34;
        double[] bx = {-w, w, w, L, L, w, w, -w, -w, -L, -L, -w};
        double[] by = {L, L, w, w, -w, -w, -L, -L, -w, -w, w, w};
        double[] ax = new double[bx.length], ay = new double[bx.length];
        double cosA = Math.cos(rot), sinA = Math.sin(rot);
        for (int i = 0; i < bx.length; i++) {
            ax[i] = bx[i] * cosA - by[i] * sinA;
            ay[i] = bx[i] * sinA + by[i] * cosA;
        }
        return new double[][]{ax, ay};
    }

    /**
     * Writes two points per slice, not three, at height cy in the horizontal plane, each followed
     * by a method_22914 call with (0, 1, 0).
     */
    private static void arc(class_4588 buf, Matrix4f m, Matrix3f n, double cx, double cy,
                            double cz, double rad, int offset, int count,
                            float r, float g, float b, float a) {
        for (int k = 0; k < count; k++) {
            int i = (offset + k) % SEGMENTS, j = (offset + k + 1) % SEGMENTS;
            float x1 = (float) (cx + rad * COS[i]), z1 = (float) (cz + rad * SIN[i]);
            float x2 = (float) (cx + rad * COS[j]), z2 = (float) (cz + rad * SIN[j]);
            buf.method_22918(m, x1, (float) cy, z1).method_22915(r, g, b, a).method_22914(0f, 1f, 0f);
            buf.method_22918(m, x2, (float) cy, z2).method_22915(r, g, b, a).method_22914(0f, 1f, 0f);
        }
    }

    private static void drawHitbox(Matrix4f mat, class_4588 tri, class_1657 pe, class_243 cam,
                                   float td, float r, float g, float b) {
        // The live bounding box, shifted by the interpolation offset and into
        // camera-relative coordinates.
        class_238 live = pe.method_5829();
        // Offset is the blended position minus the current position minus the camera; with a
        // blended x of 10.4, current 10.5 and camera 8, ox is -8.1, which moves the live box to
        // where the player is drawn this frame.
        double ox = lerp(pe.field_6038, pe.method_23317(), td) - pe.method_23317() - cam.field_1352;
        double oy = lerp(pe.field_5971, pe.method_23318(), td) - pe.method_23318() - cam.field_1351;
        double oz = lerp(pe.field_5989, pe.method_23321(), td) - pe.method_23321() - cam.field_1350;
        double x1 = live.field_1323 + ox, y1 = live.field_1322 + oy, z1 = live.field_1321 + oz;
        double x2 = live.field_1320 + ox, y2 = live.field_1325 + oy, z2 = live.field_1324 + oz;
        // Edge half-thickness in world units, from `hitboxLineWidth`.
        double t = Math.max(0.01, BoxConfig.hitboxLineWidth * 0.012);

        // Twelve edges, each a thin solid box.
        edgeX(tri, mat, x1, x2, y1, z1, t, r, g, b); edgeX(tri, mat, x1, x2, y1, z2, t, r, g, b);
        edgeX(tri, mat, x1, x2, y2, z1, t, r, g, b); edgeX(tri, mat, x1, x2, y2, z2, t, r, g, b);
        edgeY(tri, mat, y1, y2, x1, z1, t, r, g, b); edgeY(tri, mat, y1, y2, x1, z2, t, r, g, b);
        edgeY(tri, mat, y1, y2, x2, z1, t, r, g, b); edgeY(tri, mat, y1, y2, x2, z2, t, r, g, b);
        edgeZ(tri, mat, z1, z2, x1, y1, t, r, g, b); edgeZ(tri, mat, z1, z2, x1, y2, t, r, g, b);
        edgeZ(tri, mat, z1, z2, x2, y1, t, r, g, b); edgeZ(tri, mat, z1, z2, x2, y2, t, r, g, b);
    }

    /**
     * A bar from x1 to x2 with a square cross-section 2t wide centered on (y, z); edgeY and edgeZ
     * do the same along their axes.
     */
    private static void edgeX(class_4588 buf, Matrix4f m, double x1, double x2, double y, double z, double t, float r, float g, float b) {
        box3D(buf, m, x1, y - t, z - t, x2, y + t, z + t, r, g, b);
    }

    private static void edgeY(class_4588 buf, Matrix4f m, double y1, double y2, double x, double z, double t, float r, float g, float b) {
        box3D(buf, m, x - t, y1, z - t, x + t, y2, z + t, r, g, b);
    }

    private static void edgeZ(class_4588 buf, Matrix4f m, double z1, double z2, double x, double y, double t, float r, float g, float b) {
        box3D(buf, m, x - t, y - t, z1, x + t, y + t, z2, r, g, b);
    }

    /** Emit an axis-aligned solid box spanning (x1,y1,z1)-(x2,y2,z2) as six quads. */
    private static void box3D(class_4588 buf, Matrix4f m,
                              double x1, double y1, double z1, double x2, double y2, double z2,
                              float r, float g, float b) {
        float X1 = (float) x1, Y1 = (float) y1, Z1 = (float) z1;
        float X2 = (float) x2, Y2 = (float) y2, Z2 = (float) z2;
        // Each face is one quad3D call; together the six close the box.
        quad3D(buf, m, X1, Y1, Z1, X2, Y1, Z1, X2, Y2, Z1, X1, Y2, Z1, r, g, b); // -Z face
        quad3D(buf, m, X1, Y1, Z2, X2, Y1, Z2, X2, Y2, Z2, X1, Y2, Z2, r, g, b); // +Z face
        quad3D(buf, m, X1, Y1, Z1, X1, Y1, Z2, X1, Y2, Z2, X1, Y2, Z1, r, g, b); // -X face
        quad3D(buf, m, X2, Y1, Z1, X2, Y1, Z2, X2, Y2, Z2, X2, Y2, Z1, r, g, b); // +X face
        quad3D(buf, m, X1, Y1, Z1, X2, Y1, Z1, X2, Y1, Z2, X1, Y1, Z2, r, g, b); // -Y face
        quad3D(buf, m, X1, Y2, Z1, X2, Y2, Z1, X2, Y2, Z2, X1, Y2, Z2, r, g, b); // +Y face (top)
    }

    /** One quad as two triangles (a,b,c) and (a,c,d), fully opaque. */
    private static void quad3D(class_4588 buf, Matrix4f m,
                               float ax, float ay, float az, float bx, float by, float bz,
                               float cx, float cy, float cz, float dx, float dy, float dz,
                               float r, float g, float b) {
        // Split into triangles (a,b,c) and (a,c,d), all with alpha 1.
        buf.method_22918(m, ax, ay, az).method_22915(r, g, b, 1f);
        buf.method_22918(m, bx, by, bz).method_22915(r, g, b, 1f);
        buf.method_22918(m, cx, cy, cz).method_22915(r, g, b, 1f);
        buf.method_22918(m, ax, ay, az).method_22915(r, g, b, 1f);
        buf.method_22918(m, cx, cy, cz).method_22915(r, g, b, 1f);
        buf.method_22918(m, dx, dy, dz).method_22915(r, g, b, 1f);
    }

    private static float healthRatio(class_1657 t) {
        // A value at or below zero returns 0 without dividing; otherwise the result is clamped to
        // 0..1, so 15 of 20 gives 0.75 and any value above the divisor gives 1.
        float max = t.method_6063();
        if (max <= 0) return 0f;
        return Math.max(0f, Math.min(1f, t.method_6032() / max));
    }

    /**
     * t = 0 returns a, t = 1 returns b, and lerp(10, 12, 0.25) = 10.5.
     */
    private static double lerp(double a, double b, double t) { return a + (b - a) * t; }
}
