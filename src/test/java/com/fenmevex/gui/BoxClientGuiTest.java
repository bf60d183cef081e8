/*
 * Drives the mod's menu screen with simulated keys and mouse events on a fresh client, then checks
 * what it draws, the settings it flips and the config file it writes. Each test starts from
 * TestClient.fresh, so BoxConfig is back at its defaults, and openMenu loads the mod once, sends
 * Right Shift and checks that the open screen is BoxClientGui. Drawn text is read from
 * mc.lastContext after a frame is rendered. The click points are fixed GUI coordinates on the
 * 854x480 window at GUI scale 2, so they follow the menu's current layout. Saved values are read
 * back from boxclient.json in the config dir.
 */
package com.fenmevex.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.BoxConfig;
import com.fenmevex.ConfigManager;
import com.fenmevex.TestClient;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.LogoSplash;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Jobs 2 and 3: the Right Shift menu and, before the logo is clicked, the HUD layout editor. */
class BoxClientGuiTest {

    /**
     * Returns the open screen already cast, since assertInstanceOf hands back the checked value.
     * The test fails here if the key did not open the menu.
     */
    private static class_437 openMenu(class_310 mc) {
        TestClient.loadMod();
        // A press (1) followed by a release (0). Calling method_1574 afterwards lets the client
        // act on the key before field_1755 is checked.
        mc.field_1774.method_1466(GLFW.GLFW_KEY_RIGHT_SHIFT, 1);
        mc.field_1774.method_1466(GLFW.GLFW_KEY_RIGHT_SHIFT, 0);
        mc.method_1574();
        return assertInstanceOf(BoxClientGui.class, mc.field_1755);
    }

    @Test
    void rightShiftOpensTheMenuAndACardSwitchTogglesAndSaves() throws Exception {
        class_310 mc = TestClient.fresh();
        class_437 menu = openMenu(mc);
        // A frame has to be drawn before lastContext holds the logo-phase text.
        mc.method_1523(0, 0);
        assertTrue(mc.lastContext.texts.contains("Click the logo to open"));

        int[] logo = LogoSplash.rect(menu.field_22789, menu.field_22790);
        // Both x and y are offset by half of logo[2], which puts the click at the centre of the
        // logo square.
        TestClient.click(menu, logo[0] + logo[2] / 2.0, logo[1] + logo[2] / 2.0);
        mc.method_1523(0, 0);
        assertTrue(mc.lastContext.texts.contains("Hit range"));

        assertTrue(BoxConfig.auraEnabled);
        // After resetDefaults auraEnabled is true, so one click on the switch must leave it false.
        TestClient.click(menu, 59, 131); // the switch of the first card, Hit range
        assertFalse(BoxConfig.auraEnabled);
        // No explicit save call is made, so the toggle itself must have written the file.
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("boxclient.json"));
        assertTrue(saved.contains("\"auraEnabled\": false"));
    }

    @Test
    void aDrawnHudIsDraggedInTheLogoPhaseAndSavedOnRelease() throws Exception {
        class_310 mc = TestClient.fresh();
        // Turned on before the menu opens, so SELF is drawn and can be dragged in the logo phase.
        BoxConfig.selfHudEnabled = true;
        class_437 menu = openMenu(mc);
        mc.method_1523(0, 0);
        HudElement self = HudElement.SELF;
        assertTrue(self.isDraggable());
        double x = self.x() + 10, y = self.y() + 10;
        double before = BoxConfig.hud("self").x;

        // The press lands 10 px inside the HUD. The drag carries deltas of (100, 40), and the
        // release ends at the same point as the drag.
        menu.method_25402(new class_11909(x, y, new class_11910(0, 0)), false);
        menu.method_25403(new class_11909(x + 100, y + 40, new class_11910(0, 0)), 100, 40);
        menu.method_25406(new class_11909(x + 100, y + 40, new class_11910(0, 0)));

        assertNotEquals(before, BoxConfig.hud("self").x);
        // BoxConfig keeps x as a fraction. Multiplying it by method_4486 of the window turns it
        // back into pixels, and the delta of 1 allows for rounding.
        assertEquals(self.x() + 100, (int) Math.round(BoxConfig.hud("self").x * mc.method_22683().method_4486()), 1);
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("boxclient.json"));
        assertTrue(saved.contains(String.valueOf(BoxConfig.hud("self").x)));
    }

    @Test
    void aLoadedProfileShowsItsColourInTheHexFieldOfThePageOpenedNext() {
        class_310 mc = TestClient.fresh();
        BoxConfig.auraHex = "FF8800";
        // Saving FF8800 and then setting 00E5FF means only a load that actually applies the
        // profile can bring FF8800 back.
        assertTrue(ConfigManager.saveProfile("amber")); // sorts before the other tests' profiles
        BoxConfig.auraHex = "00E5FF";
        class_437 menu = openMenu(mc);
        // Enter moves on from the logo phase, so the tab clicks below reach the menu itself.
        menu.method_25404(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0));
        TestClient.click(menu, 360, 55);  // the Other tab
        TestClient.click(menu, 200, 170); // the Configs card
        TestClient.click(menu, 100, 133); // Load on the first profile row
        // Escape backs out of the Configs page so the tab row can be clicked again.
        menu.method_25404(new class_11908(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        TestClient.click(menu, 40, 55);   // the All tab
        TestClient.click(menu, 50, 90);   // the Hit range card
        mc.method_1523(0, 0);
        // The hex field shows the loaded value, not the 00E5FF that was set before the menu
        // opened.
        assertTrue(mc.lastContext.texts.contains("FF8800"));
    }

    @Test
    void aRightClickOnAPaintedCanvasCellClearsIt() {
        class_310 mc = TestClient.fresh();
        BoxConfig.ringShapeIndex = 8; // the Canvas shape, which shows the ring's pixel canvas
        class_437 menu = openMenu(mc);
        menu.method_25404(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0));
        TestClient.click(menu, 130, 90); // the Target Ring card
        // The cell is painted straight into the config after the card opens, so the test covers
        // only the clearing.
        BoxConfig.ringCanvas().set(2, 2);
        // The first argument of class_11910 is 1 here, the right button, where the other clicks
        // use 0.
        class_11909 right = new class_11909(30, 106, new class_11910(1, 0)); // over cell (2, 2)
        menu.method_25402(right, false);
        menu.method_25406(right);
        assertFalse(BoxConfig.ringCanvas().get(2, 2));
    }
}
