/*
 * Renders whole frames with the mod loaded and checks the overlay HUDs through the texts, items,
 * pixels and vertex layers those frames record. client() gives a fresh client whose mod callbacks
 * are registered. Each test turns a HUD on in BoxConfig, sets up game state, draws a frame, and
 * reads mc.lastContext, mc.lastLayers or the frame image, then changes settings and draws again.
 * Some tests open BoxClientGui to check the sample content shown in the editor. The music test
 * writes MediaBridge's private state through reflection and puts MusicState.NONE back in a finally
 * block.
 */
package com.fenmevex.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.BoxConfig;
import com.fenmevex.TestClient;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.DamageNumbers;
import com.fenmevex.util.FloatingNumbers;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.MediaBridge;
import com.fenmevex.util.MusicState;
import com.fenmevex.util.ScreenshotFx;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_8646;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The inventory, keystrokes, player model, scoreboard, screenshot, music and damage number renderers. */
class OverlayHudsTest {

    /**
     * fresh runs first so the settings are reset. loadMod then initialises the mod only on its
     * first call, which means later tests reuse the callbacks registered once.
     */
    private static class_310 client() {
        class_310 mc = TestClient.fresh();
        TestClient.loadMod();
        return mc;
    }

    /** One frame through the registered callbacks; the texts it drew. */
    private static List<String> frame(class_310 mc) {
        mc.method_1523(0, 0);
        return mc.lastContext.texts;
    }

    /** The frame's pixel at a GUI point (GUI scale 2, UI factor 1). */
    private static int pixel(class_310 mc, int x, int y) {
        // Doubling a GUI point gives the top-left pixel of its 2x2 block in the frame image.
        return mc.method_1522().image.getRGB(x * 2, y * 2);
    }

    @Test
    void inventoryHudShowsTheMainSlotsAndTurnsVertical() {
        class_310 mc = client();
        BoxConfig.invHud = true;
        class_1661 inv = mc.field_1724.method_31548();
        // Slot 0 belongs to the hotbar, so the only items drawn are the two placed in main slots 9
        // and 35, in slot order.
        inv.method_5447(0, new class_1799(class_1802.field_8251)); // hotbar, not shown
        class_1799 glass = new class_1799(class_1802.field_8280, 5);
        class_1799 chest = new class_1799(class_1802.field_8058);
        inv.method_5447(9, glass);
        inv.method_5447(35, chest);
        assertTrue(frame(mc).contains("5"));
        assertEquals(List.of(glass, chest), mc.lastContext.items);
        // 9 columns by 3 rows of main slots. Turning vertical swaps the sizes, so 170x62 becomes
        // 62x170.
        assertEquals(List.of(170, 62), List.of(HudElement.INVENTORY.width(), HudElement.INVENTORY.height()));

        BoxConfig.invHudVertical = true;
        frame(mc);
        assertEquals(List.of(62, 170), List.of(HudElement.INVENTORY.width(), HudElement.INVENTORY.height()));
    }

    @Test
    void keystrokesLightHeldKeysAndShowRowsBySetting() {
        class_310 mc = client();
        BoxConfig.keysHud = true;
        HudElement el = HudElement.KEYS;
        // W is held only for this one frame. pixel() reads the last frame's image, so the lit W
        // can still be checked after the release because no frame has been drawn since.
        mc.field_1774.method_1466(GLFW.GLFW_KEY_W, 1);
        List<String> t = frame(mc);
        mc.field_1774.method_1466(GLFW.GLFW_KEY_W, 0);
        assertTrue(t.containsAll(List.of("W", "A", "S", "D", "LMB", "RMB", "Sneak")), t.toString());
        // Exactly two texts of the form "N CPS" must be present.
        assertTrue(t.stream().filter(s -> s.matches("\\d+ CPS")).count() == 2, t.toString());
        // Top edge of the W key (lit) and of the A key below it (not).
        assertEquals(HudWidgets.accent(el), pixel(mc, el.x() + 24 + 11, el.y() + 2));
        assertNotEquals(HudWidgets.accent(el), pixel(mc, el.x() + 11, el.y() + 24 + 2));

        BoxConfig.keysShowMouse = BoxConfig.keysShowSneak = false;
        t = frame(mc);
        assertFalse(t.contains("LMB") || t.contains("Sneak"));
        assertEquals(22 + 2 + 22 + 2 + 12, el.height()); // W, A S D and the space bar
    }

    /**
     * The body turn, head turn and pitch are set to 30, 50 and 20. They must read back unchanged
     * after drawing, which shows the model drawing restores any turn it applies.
     */
    @Test
    void playerModelIsDrawnAtItsSizeAndThePlayersTurnIsGivenBack() {
        class_310 mc = client();
        BoxConfig.playerModelHud = true;
        BoxConfig.playerModelMode = 1;
        class_746 p = mc.field_1724;
        p.method_5636(30f);
        p.method_5847(50f);
        p.method_36457(20f);
        frame(mc);
        HudElement el = HudElement.PLAYER;
        assertEquals(List.of(58, 98), List.of(el.width(), el.height())); // 50 + 8 by 1.8 * 50 + 8
        // x + 29 is the middle of the 58 px box and x + 2 is near its edge, both taken at row 49,
        // about half of the 98 px height. A difference between them shows a figure was drawn.
        assertNotEquals(pixel(mc, el.x() + 2, el.y() + 49), pixel(mc, el.x() + 29, el.y() + 49), "figure in the box");
        assertEquals(List.of(30f, 50f, 20f), List.of(p.method_43078(), p.method_5791(), p.method_36455()));

        // The same rule at size 100 gives a height of 1.8 * 100 + 8 = 188.
        BoxConfig.playerModelSize = 100;
        frame(mc);
        assertEquals(188, el.height());
    }

    @Test
    void scoreboardShowsTheSidebarOrTheSampleInTheEditor() {
        class_310 mc = client();
        BoxConfig.scoreboardHud = true;
        // When no objective is in the sidebar slot, the sample lines appear only while the editor
        // is open.
        assertFalse(frame(mc).contains("Kills: 12"));
        mc.method_1507(new BoxClientGui());
        assertTrue(frame(mc).containsAll(List.of("Scoreboard", "Kills: 12", "scoreboard.example")));
        // Closing the editor makes the next frames use the real scoreboard.
        mc.method_1507(null);

        class_269 sb = mc.field_1687.method_8428();
        class_266 lobby = new class_266(class_2561.method_43470("Lobby"));
        sb.method_1158(class_8646.field_45157, lobby);
        sb.setScore("Kills: 3", lobby, 2);
        // #hidden has the highest score, 9, yet must not appear, because names starting with # are
        // left out of the sidebar.
        sb.setScore("#hidden", lobby, 9);
        // This holder is shown by its display name, Coins, and not as c1.
        sb.setScore("c1", lobby, 5, class_2561.method_43470("Coins"));
        sb.setScore("Steve", lobby, 7);
        sb.setTeam("Steve", new class_268(class_2561.method_43470("[VIP] "), class_2561.method_43470("!")));
        List<String> t = frame(mc);
        // indexOfSubList asks for this exact run in a row: the title first, then rows by score
        // descending (7, 5, 2), and Steve wrapped in his team's prefix and suffix.
        assertTrue(Collections.indexOfSubList(t, List.of("Lobby", "[VIP] Steve!", "7", "Coins", "5", "Kills: 3", "2")) >= 0,
                t.toString());
        assertFalse(t.contains("#hidden") || t.contains("c1"));
        BoxConfig.scoreboardNumbers = false;
        t = frame(mc);
        // With the numbers turned off, the same rows follow one another with no score texts
        // between them.
        assertTrue(Collections.indexOfSubList(t, List.of("Lobby", "[VIP] Steve!", "Coins", "Kills: 3")) >= 0, t.toString());
    }

    @Test
    void screenshotFloatsThePreviewAndFlashesWhite() {
        class_310 mc = client();
        BoxConfig.shotEnabled = true;
        // The flash is turned off for the first half so that only the preview is checked.
        BoxConfig.shotFlash = false;
        frame(mc);
        // A request with a no-op callback, bracketed by beginFrame and endFrame, takes the shot.
        // The frame drawn after that shows the preview.
        ScreenshotFx.request(m -> {});
        ScreenshotFx.beginFrame(mc);
        ScreenshotFx.endFrame(mc);
        // Bottom right, 22% of the 427 wide screen: 93x52 at (326, 180), in a 2 px white frame.
        frame(mc);
        // x 325 is one pixel left of the preview's 326, so it falls inside the 2 px white frame. y
        // 200 lies within rows 180 to 232.
        assertEquals(0xFFFFFFFF, pixel(mc, 325, 200));
        BoxConfig.shotEnabled = false;
        frame(mc);
        assertNotEquals(0xFFFFFFFF, pixel(mc, 325, 200));

        BoxConfig.shotEnabled = BoxConfig.shotFlash = true;
        ScreenshotFx.request(m -> {});
        ScreenshotFx.beginFrame(mc);
        ScreenshotFx.endFrame(mc);
        frame(mc);
        // (213, 60) is near the top middle of the 427 px screen. A red channel above 0xA0 means
        // white was blended over the sky's 0x6A.
        assertTrue((pixel(mc, 213, 60) >> 16 & 0xFF) > 0xA0, "whitened over the 0x6A red of the sky");
    }

    @Test
    void musicShowsTheSessionTheSampleInTheEditorAndHidesIdleBySetting() throws Exception {
        class_310 mc = client();
        BoxConfig.musicHud = true;
        // MediaBridge holds no session yet, so the frame has no text at all.
        assertTrue(frame(mc).isEmpty(), "no session, nothing drawn");
        BoxConfig.musicHideIdle = true;
        mc.method_1507(new BoxClientGui());
        // musicHideIdle is on, but the editor still shows the sample track.
        assertTrue(frame(mc).containsAll(List.of("Song title", "Artist", "1:23", "3:35")));
        mc.method_1507(null);

        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        Field state = MediaBridge.class.getDeclaredField("state");
        state.setAccessible(true);
        // The fields are split by '|'. The last two are milliseconds, so 60000 and 120000 show as
        // 1:00 and 2:00.
        state.set(null, MusicState.parse("Track|Band|Paused|60000|120000", System.currentTimeMillis()));
        try {
            // A paused session counts as idle, so musicHideIdle hides it.
            assertFalse(frame(mc).contains("Track"));
            BoxConfig.musicHideIdle = false;
            assertTrue(frame(mc).containsAll(List.of("Track", "Band", "1:00", "2:00")));
            BoxConfig.musicShowArtist = BoxConfig.musicShowProgress = false;
            List<String> t = frame(mc);
            assertTrue(t.contains("Track") && !t.contains("Band") && !t.contains("2:00"), t.toString());
        } finally {
            // NONE is restored even when an assertion fails, so later tests see no session.
            state.set(null, MusicState.NONE);
        }
    }

    @Test
    void damageNumbersFaceTheCameraInTheirColourAndSizeAndSkipAllButFadedOnes() {
        class_310 mc = client();
        BoxConfig.damageEnabled = true;
        FloatingNumbers numbers = DamageNumbers.numbers();
        long now = System.currentTimeMillis();
        // The number list is shared, so it is cleared before the test and again after each part.
        numbers.clear();
        numbers.add(-4f, 0, 66, 3, now);  // "-4", two glyphs
        numbers.add(2.5f, 0, 66, 3, now); // "+2.5", four
        mc.method_1523(0, 0);
        List<class_4597.Vertex> text = mc.lastLayers.layers.get("text");
        // "-4" has two glyphs and "+2.5" has four, so 6 glyphs at 4 vertices each make 24.
        assertEquals(24, text.size());
        assertEquals(0xFFFF4040, text.get(0).argb());
        // Index 8 is the first vertex of "+2.5", since "-4" used 2 * 4 vertices. A loss is drawn
        // red and a gain green.
        assertEquals(0xFF40FF60, text.get(8).argb());
        // The player looks along +z at yaw 0, so camera-facing text keeps one depth: 3 blocks ahead.
        assertTrue(text.stream().allMatch(v -> Math.abs(v.z() - 3) < 1e-3));
        // The first 8 vertices belong to "-4" alone, so this is its width at scale 1.
        float width = spanX(text.subList(0, 8));

        BoxConfig.damageScale = 2.0;
        mc.method_1523(0, 0);
        assertEquals(2 * width, spanX(mc.lastLayers.layers.get("text").subList(0, 8)), 1e-4);

        // Under 4/255 alpha the text renderer would draw it opaque, so it is left out.
        numbers.clear();
        // Only 2 ms of its life are left, so its alpha has almost reached zero.
        numbers.add(-4f, 0, 66, 3, now - FloatingNumbers.LIFE_MS + 2);
        mc.method_1523(0, 0);
        assertNull(mc.lastLayers.layers.get("text"));
        numbers.clear();

        // A hit that kills still floats its number, though the mob is dead on that tick.
        class_745 mob = TestClient.player(mc, "Alex", 0, 64, 3);
        // The tick before the health change lets the game see Alex at full health. After health is
        // set to 0, the next tick records the drop from 20 to 0 as -20.
        mc.method_1574();
        mob.method_6033(0f);
        mc.method_1574();
        assertEquals(-20f, numbers.entries().get(0).amount);
        numbers.clear();
    }

    /**
     * The span along x is the largest x minus the smallest. Starting from the float extremes lets
     * the first vertex set both bounds.
     */
    private static float spanX(List<class_4597.Vertex> vs) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (class_4597.Vertex v : vs) {
            min = Math.min(min, v.x());
            max = Math.max(max, v.x());
        }
        return max - min;
    }
}
