/*
 * Tests the logic that camera and render hooks call, each test on a fresh client. The areas are
 * zoom and custom FOV, freelook, view-model offsets, swing length and shape, hand hiding during a
 * capture, forced glint, the custom crosshair, the time-lock sky angle, distance culling and the
 * replaced scoreboard sidebar. Where a HUD layer is replaced, the test passes a lambda as the
 * vanilla layer. It then records whether that lambda ran, to show when the replacement draws and
 * when it defers.
 */
package com.fenmevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.render.HudWidgets;
import com.fenmevex.util.Freelook;
import com.fenmevex.util.ScreenshotFx;
import com.fenmevex.util.Tweaks;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_1306;
import net.minecraft.class_1531;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** Camera and render hooks: the logic each mixin or replaced HUD layer calls. */
class HooksTest {

    @Test
    void zoomDividesTheCustomFov() {
        class_310 mc = TestClient.fresh();
        BoxConfig.fovEnabled = true;
        // Every change of the zoom key is followed by Tweaks.tick before fov is read.
        Tweaks.setZoomKeyHeld(true);
        Tweaks.tick(mc);
        assertEquals(22.5, Tweaks.fov(70, 70), 1e-9); // custom 90, zoom 4
        Tweaks.setZoomKeyHeld(false);
        Tweaks.tick(mc);
        // Once zoom is released, fov gives the custom 90, not the game's 70 arguments.
        assertEquals(90, Tweaks.fov(70, 70), 1e-9);
    }

    @Test
    void freelookTurnsTheCameraNotThePlayer() {
        class_310 mc = TestClient.fresh();
        Freelook.tick(mc, true);
        // Mouse deltas of 100 and -100 turn the camera by 15 and -15 degrees, a factor of 0.15,
        // while the player's own yaw stays at 0.
        Freelook.rotate(100, -100);
        assertEquals(15f, Freelook.yaw(), 1e-4);
        assertEquals(-15f, Freelook.pitch(), 1e-4);
        assertEquals(0f, mc.field_1724.method_36454());
        // Ending freelook deactivates it and leaves the perspective at field_26664.
        Freelook.tick(mc, false);
        assertFalse(Freelook.isActive());
        assertEquals(class_5498.field_26664, mc.field_1690.method_31044());
    }

    @Test
    void viewModelMovesAndScalesTheHand() {
        TestClient.fresh();
        class_4587 m = new class_4587();
        Tweaks.viewModel(m);
        // The comparison uses zero tolerance, so any change at all to the matrix would fail it.
        assertTrue(m.method_23760().method_23761().equals(new Matrix4f(), 0f)); // off: untouched
        BoxConfig.viewModelEnabled = true;
        BoxConfig.viewModelX = 0.1; BoxConfig.viewModelY = -0.2; BoxConfig.viewModelZ = 0.3;
        BoxConfig.viewModelScale = 2; BoxConfig.viewModelStretchX = 1.5;
        Tweaks.viewModel(m);
        // Scale 2 with an X stretch of 1.5 gives 3 on x and 2 on y and z, applied after the
        // translation.
        Matrix4f want = new Matrix4f().translate(0.1f, -0.2f, 0.3f).scale(3, 2, 2);
        assertTrue(m.method_23760().method_23761().equals(want, 1e-6f));
    }

    @Test
    void swingTakesItsLengthAndShapeFromTheSettings() {
        TestClient.fresh();
        // With the module off, the game's 6 passes through and swing returns false.
        assertEquals(6, Tweaks.swingDuration(6));
        assertFalse(Tweaks.swing(new class_4587(), class_1306.field_6183, 0.5f));
        BoxConfig.swingEnabled = true;
        assertEquals(8, Tweaks.swingDuration(8)); // "Vanilla" (6) keeps the game's length, e.g. under Mining Fatigue
        BoxConfig.swingDuration = 10;
        // A configured duration of 10 replaces the game's 6.
        assertEquals(10, Tweaks.swingDuration(6));
        // Amplitude 1 turns the hand as vanilla's applySwingOffset does; the left arm mirrors it.
        float p = 0.3f, f = (float) Math.sin(p * p * Math.PI), g = (float) Math.sin(Math.sqrt(p) * Math.PI);
        // Side 1 is the right arm and -1 the left; side flips the sign of the Y and Z turns but
        // not of the X turn.
        for (int side : new int[] { 1, -1 }) {
            class_4587 m = new class_4587();
            assertTrue(Tweaks.swing(m, side == 1 ? class_1306.field_6183 : class_1306.field_6182, p));
            Matrix4f vanilla = new Matrix4f().rotateY((float) Math.toRadians(side * (45 - 20 * f)))
                    .rotateZ((float) Math.toRadians(side * g * -20)).rotateX((float) Math.toRadians(g * -80))
                    .rotateY((float) Math.toRadians(side * -45));
            assertTrue(m.method_23760().method_23761().equals(vanilla, 1e-5f));
        }
        BoxConfig.swingAmplitude = 0; // no swing motion at all
        class_4587 flat = new class_4587();
        Tweaks.swing(flat, class_1306.field_6183, p);
        // With amplitude 0, the swing leaves the matrix at the identity, within 1e-5.
        assertTrue(flat.method_23760().method_23761().equals(new Matrix4f(), 1e-5f));
    }

    @Test
    void handIsHiddenOnlyDuringACapture() {
        class_310 mc = TestClient.fresh();
        assertFalse(ScreenshotFx.hidesHand());
        ScreenshotFx.request(msg -> {});
        ScreenshotFx.beginFrame(mc);
        assertTrue(ScreenshotFx.hidesHand());
        // During a capture, hidesHand follows shotHideHand, so turning that setting off shows the
        // hand again.
        BoxConfig.shotHideHand = false;
        assertFalse(ScreenshotFx.hidesHand());
        BoxConfig.shotHideHand = true;
        ScreenshotFx.endFrame(mc);
        // The setting is back to true, so the false result here comes from endFrame closing the
        // capture.
        assertFalse(ScreenshotFx.hidesHand());
    }

    @Test
    void glintIsForcedOnlyWithTheGlintModuleOn() {
        TestClient.fresh();
        BoxConfig.forceGlint = true;
        // forceGlint alone does nothing; glintEnabled must also be on.
        assertFalse(Tweaks.forcedGlint());
        BoxConfig.glintEnabled = true;
        assertTrue(Tweaks.forcedGlint());
    }

    @Test
    void crosshairDrawsTheCanvasInItsColourAndScale() {
        class_310 mc = TestClient.fresh();
        boolean[] vanilla = new boolean[1];
        HudElement layer = HudWidgets.crosshair((c, t) -> vanilla[0] = true);
        BoxConfig.crosshairEnabled = true;
        BoxConfig.crosshairHex = "FF0000";
        BoxConfig.crosshairScale = 2;
        layer.render(new class_332(mc), class_9779.field_51956);
        // With the custom crosshair on, the vanilla lambda never runs; the drawing goes into the
        // image read from mc.method_1522().
        assertFalse(vanilla[0]);
        BufferedImage img = mc.method_1522().image;
        int red = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) if (img.getRGB(x, y) == 0xFFFF0000) red++;
        // Each cell is 2x2 GUI pixels at GUI scale 2: 16 screen pixels; the centre cell is on the centre.
        assertEquals(BoxConfig.crosshairCanvas().count() * 16, red);
        assertEquals(0xFFFF0000, img.getRGB(427, 240));
        BoxConfig.crosshairEnabled = false;
        layer.render(new class_332(mc), class_9779.field_51956);
        // Once disabled, the layer hands drawing back to the vanilla lambda.
        assertTrue(vanilla[0]);
    }

    @Test
    void timeLockGivesTheSkyAngleOfTheLockedTime() {
        TestClient.fresh();
        BoxConfig.timeMode = 2; // Noon
        assertEquals(0f, BoxConfig.lockedSkyAngle(), 1e-6);
        BoxConfig.timeMode = 5; // Midnight
        // Noon gives a sky angle of 0 and midnight 0.5, half a turn apart.
        assertEquals(0.5f, BoxConfig.lockedSkyAngle(), 1e-6);
    }

    @Test
    void performanceRulesSkipFarThingsAndArmorStands() {
        class_310 mc = TestClient.fresh();
        class_1531 stand = new class_1531(mc.field_1687);
        stand.method_5808(2, 64, 0, 0, 0);
        assertTrue(Tweaks.drawEntity(TestClient.player(mc, "Far", 100, 64, 0), 0, 64, 0)); // 0 = no limit
        BoxConfig.perfEntityDistance = 16;
        // With a 16-block limit, a player 20 blocks away is skipped, while a stand 2 blocks away
        // is still drawn until armour stands are hidden.
        assertFalse(Tweaks.drawEntity(TestClient.player(mc, "Alex", 20, 64, 0), 0, 64, 0));
        assertTrue(Tweaks.drawEntity(stand, 0, 64, 0));
        BoxConfig.perfHideArmorStands = true;
        assertFalse(Tweaks.drawEntity(stand, 0, 64, 0));

        mc.field_1773.method_19418().update(new class_243(0.5, 64.5, 0.5), 0, 0);
        BoxConfig.perfBlockEntityDistance = 8;
        // With the camera at (0.5, 64.5, 0.5) and a limit of 8, the block at z 8 is drawn and the
        // one at z 9 is not.
        assertTrue(Tweaks.drawBlockEntity(new class_2586(new class_2338(0, 64, 8))));
        assertFalse(Tweaks.drawBlockEntity(new class_2586(new class_2338(0, 64, 9))));
    }

    @Test
    void vanillaSidebarIsHiddenWhileTheScoreboardHudIsOn() {
        class_310 mc = TestClient.fresh();
        int[] drawn = new int[1];
        HudElement layer = com.fenmevex.render.ScoreboardPreview.sidebar((c, t) -> drawn[0]++);
        BoxConfig.scoreboardHud = true;
        layer.render(new class_332(mc), class_9779.field_51956);
        // While scoreboardHud is on, the vanilla sidebar lambda is not run; once it is off, the
        // lambda runs exactly once.
        assertEquals(0, drawn[0]);
        BoxConfig.scoreboardHud = false;
        layer.render(new class_332(mc), class_9779.field_51956);
        assertEquals(1, drawn[0]);
    }
}
