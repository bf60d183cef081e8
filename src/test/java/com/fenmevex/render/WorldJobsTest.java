/*
 * Checks world-space drawing, game tweaks, hit colour and the test bot, each on a fresh client.
 * The gizmo test renders a frame with the mod loaded and reads vertex layers by name. The other
 * tests call Tweaks.tick, HitColor.tick and TestBot.toggle directly, then read the game options,
 * the overlay texture image or the world's entities.
 */
package com.fenmevex.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.BoxConfig;
import com.fenmevex.TestClient;
import com.fenmevex.util.HitColor;
import com.fenmevex.util.TestBot;
import com.fenmevex.util.Tweaks;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_4597;

import org.junit.jupiter.api.Test;

/** Jobs 8, 20, 21 and 28: world gizmos, game tweaks, hit colour and the test bot. */
class WorldJobsTest {

    @Test
    void gizmosAreDrawnForNearPlayersAndTheTarget() {
        class_310 mc = TestClient.fresh();
        TestClient.loadMod();
        // Alex stands 2.5 blocks ahead and is made the crosshair target, so both the aura and the
        // target ring have something to draw.
        class_1657 near = TestClient.player(mc, "Alex", 0, 64, 2.5);
        mc.field_1765 = new class_3966(near);
        mc.method_1523(0, 0);
        List<class_4597.Vertex> aura = mc.lastLayers.layers.get("boxclient_tri_depth");
        List<class_4597.Vertex> ring = mc.lastLayers.layers.get("boxclient_fill");
        // A vertex count divisible by 3 shows that the aura layer holds only whole triangles.
        assertTrue(aura.size() > 0 && aura.size() % 3 == 0, "whole triangles");
        assertTrue(ring.size() > 0);

        BoxConfig.auraEnabled = false;
        mc.method_1523(0, 0);
        // getOrDefault covers the layer being absent when nothing was drawn into it.
        assertTrue(mc.lastLayers.layers.getOrDefault("boxclient_tri_depth", List.of()).isEmpty());
    }

    @Test
    void fullbrightRaisesGammaAndRestoresItAndToggleSprintHoldsSprint() {
        class_310 mc = TestClient.fresh();
        // Reading the gamma beforehand lets the restore be checked against the exact earlier
        // value.
        double gamma = mc.field_1690.method_42473().method_41753();
        BoxConfig.fullbright = true;
        BoxConfig.toggleSprint = true;
        Tweaks.tick(mc);
        assertEquals(15.0, mc.field_1690.method_42473().method_41753());
        assertTrue(mc.field_1690.field_1867.method_1434());
        BoxConfig.fullbright = false;
        BoxConfig.toggleSprint = false;
        // The second tick, with both settings off, must put back the old gamma and release the
        // sprint key.
        Tweaks.tick(mc);
        assertEquals(gamma, mc.field_1690.method_42473().method_41753());
        assertFalse(mc.field_1690.field_1867.method_1434());
    }

    @Test
    void hitColourRepaintsTheHurtRowsOfTheOverlay() {
        class_310 mc = TestClient.fresh();
        BoxConfig.hitColorEnabled = true;
        BoxConfig.hitColorHex = "00FF00";
        BoxConfig.hitColorOpacity = 1.0;
        HitColor.tick(mc);
        net.minecraft.class_1011 img = ((com.fenmevex.mixin.OverlayTextureAccessor) mc.field_1773.method_22975())
                .getTexture().method_4525();
        // Opacity 1.0 on 00FF00 gives 0xFF00FF00 at column 3 of row 7, the last row repainted.
        assertEquals(0xFF00FF00, img.method_61940(3, 7));
        assertEquals(0, img.method_61940(3, 8), "only the 8 hurt rows");
    }

    @Test
    void theTestBotSpawnsArmedInFrontAndIsRemoved() {
        class_310 mc = TestClient.fresh();
        TestBot.toggle();
        class_1297 bot = null;
        // The loop keeps the last entity named BoxBot. If none is found, bot stays null.
        for (class_1297 e : mc.field_1687.method_18112()) if (e.method_5477().getString().equals("BoxBot")) bot = e;
        assertTrue(TestBot.isActive());
        // The local player is at z 0 and faces +z, so the bot appears 2 blocks in front at z 2.0.
        assertEquals(2.0, bot.method_23321(), 1e-9);
        assertFalse(((class_1657) bot).method_6118(class_1304.field_6173).method_7960());
        TestBot.toggle();
        assertFalse(TestBot.isActive());
        // After the second toggle only one player is left, the local one.
        assertEquals(1, mc.field_1687.method_18456().size());
    }
}
