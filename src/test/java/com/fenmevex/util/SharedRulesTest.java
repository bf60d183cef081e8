/*
 * Checks the small rules the mod's features share, each test taking one helper through a few
 * hand-picked inputs. The inputs are share codes made from the config JSON, copies between pixel
 * grids of different widths, the distance from a point to a box, health colours, hex and HSB
 * colour conversions, tick durations, click counts, and batched GUI fills. The share-code and fill
 * tests start from TestClient.fresh(), which gives the config and the client whose framebuffer
 * image is read back; the other tests call static helpers directly. The fill test relies on call
 * order: the fill is queued under a translated pose, the pose is popped, and only GuiBatch.flush()
 * writes pixels.
 */
package com.fenmevex.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.TestClient;
import com.fenmevex.render.GuiBatch;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: share codes, pixel grids, reach geometry, colour conversions, formats, CPS,
 * batched fills.
 */
class SharedRulesTest {

    @Test
    void shareCodeRoundTripsAndRejectsOtherText() {
        TestClient.fresh();
        String json = com.fenmevex.ConfigManager.toJson();
        String code = ConfigCode.encode(json);
        // A code is under a third of the JSON's length and is BOX1: followed only by letters,
        // digits, '_' and '-'.
        assertTrue(code.length() < json.length() / 3 && code.matches("BOX1:[A-Za-z0-9_-]+"));
        // Leading spaces and a trailing newline around the code are tolerated.
        assertEquals(json, ConfigCode.decode("  " + code + "\n"));
        // Plain JSON, a bad character after the prefix, a half-length code and null each decode to
        // null rather than throwing.
        assertNull(ConfigCode.decode(json));
        assertNull(ConfigCode.decode("BOX1:not*base64"));
        assertNull(ConfigCode.decode(code.substring(0, code.length() / 2)));
        assertNull(ConfigCode.decode(null));
    }

    @Test
    void aWiderCanvasCopiedInKeepsOnlyTheCellsThisGridShows() {
        PixelCanvas wide = new PixelCanvas(64), narrow = new PixelCanvas(32);
        // Cell 40 lies outside the 32 cells the narrow grid shows, so nothing of it survives the
        // copy and cells() is empty too.
        wide.set(40, 3);
        narrow.copyFrom(wide);
        assertTrue(narrow.isEmpty());
        assertEquals(0, narrow.cells().length);
    }

    @Test
    void distanceToBoxIsZeroInsideAndEuclideanOutside() {
        // The point (0.5, 1, 0.5) lies inside the box from (0,0,0) to (1,2,1), so the distance is
        // 0.
        assertEquals(0.0, HitRange.distanceToBox(0.5, 1, 0.5, 0, 0, 0, 1, 2, 1));
        // x = 4 is 3 past maxX 1, z = 5 is 4 past maxZ 1, and y = 1 is within 0..2, so the
        // distance is sqrt(9 + 16) = 5.
        assertEquals(5.0, HitRange.distanceToBox(4, 1, 5, 0, 0, 0, 1, 2, 1), 1e-9); // 3 and 4 off the corner edge
        // A distance equal to the reach counts as in range; 0.01 more does not.
        assertTrue(HitRange.inRange(3.0, 3.0) && !HitRange.inRange(3.01, 3.0));
        int full = HitRange.healthColor(1.0), none = HitRange.healthColor(0.0);
        // Channels are read as RGB, with red in bits 16-23 and green in bits 8-15.
        assertTrue((full >> 8 & 0xFF) == 0xFF && (full >> 16 & 0xFF) < 0x40, "green at full health");
        assertTrue((none >> 16 & 0xFF) == 0xFF && (none >> 8 & 0xFF) < 0x40, "red at none");
        // A negative health fraction gives the same colour as zero.
        assertEquals(HitRange.healthColor(0.0), HitRange.healthColor(-2));
    }

    @Test
    void hexAndHsbConversions() {
        // A leading # and lowercase digits are accepted; text that is not six hex digits, such as
        // five digits or a G, returns the fallback argument.
        assertEquals(0x00E5FF, ColorMath.hexToRgb("#00e5ff", 1));
        assertEquals(0xFF4040, ColorMath.hexToRgb("FF4040", 1));
        assertEquals(7, ColorMath.hexToRgb("12345", 7));
        assertEquals(7, ColorMath.hexToRgb("GG0000", 7));
        // The alpha byte is dropped, and each channel becomes two uppercase hex digits.
        assertEquals("0A0B0C", ColorMath.rgbToHex(0xFF0A0B0C));
        float[] hsb = ColorMath.rgbToHsb(0xFF0000);
        assertArrayEquals(new float[] { 0f, 1f, 1f }, hsb, 1e-6f);
        // Pure red is hue 0 with full saturation and brightness, and 0x3366CC comes back exactly
        // after going to HSB and back.
        assertEquals(0x3366CC, ColorMath.hsbToRgb(ColorMath.rgbToHsb(0x3366CC)[0], ColorMath.rgbToHsb(0x3366CC)[1],
                ColorMath.rgbToHsb(0x3366CC)[2]));
    }

    @Test
    void durationsPastAnHourGainHours() {
        // Input is in ticks, 20 per second. A negative count shows 0:00, 65 s shows 1:05, and 3607
        // s passes an hour, so it gains an hours field: 1:00:07.
        assertEquals("0:00", HudFormat.duration(-5));
        assertEquals("1:05", HudFormat.duration(65 * 20));
        assertEquals("59:59", HudFormat.duration(3599 * 20));
        assertEquals("1:00:07", HudFormat.duration(3607 * 20));
    }

    @Test
    void clicksCountForOneSecond() {
        Deque<Long> clicks = new ArrayDeque<>(java.util.List.of(1000L, 1500L, 1999L));
        // At time 2000 only 1500 and 1999 count; 1000 is exactly one second old and is left out.
        // At 3000 no click is recent enough.
        assertEquals(2, ClickTracker.count(clicks, 2000L));
        assertEquals(0, ClickTracker.count(clicks, 3000L));
    }

    @Test
    void batchedFillIsDrawnWhereItsPosePutItAfterThePop() {
        class_310 mc = TestClient.fresh();
        class_332 ctx = new class_332(mc);
        // The translate holds only inside this push, so the fill must capture the pose before
        // popMatrix.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(100, 50);
        GuiBatch.fill(ctx, 0, 0, 10, 10, 0xFFFF0000);
        ctx.method_51448().popMatrix();
        // Shifting by 24 keeps only alpha, and 0 means the pixel was never drawn.
        assertEquals(0, mc.method_1522().image.getRGB(205, 105) >>> 24, "nothing drawn before the flush");
        GuiBatch.flush();
        assertEquals(0xFFFF0000, mc.method_1522().image.getRGB(205, 105)); // (100+2.5, 50+2.5) at scale 2
        // Pixel (5,5) would lie inside an untranslated fill, so it must stay clear.
        assertEquals(0, mc.method_1522().image.getRGB(5, 5) >>> 24);
    }
}
