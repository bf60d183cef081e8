// Stand-in for Minecraft's MinecraftClient (class_310): the one client the host creates, with its
// window, options, player, world, screen and managers. Nothing here renders on a GPU.
package net.minecraft;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;                       // runDirectory
    public final class_315 field_1690 = new class_315(); // options
    public final class_309 field_1774 = new class_309(); // keyboard
    public final class_702 field_1713 = new class_702(); // particleManager
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_757 field_1773 = new class_757(); // gameRenderer
    public class_638 field_1687;   // world
    public class_746 field_1724;   // player
    public class_437 field_1755;   // currentScreen
    public class_239 field_1765;   // crosshairTarget
    public class_636 field_1761 = new class_636(); // interactionManager
    private final class_1041 window;
    private final class_276 framebuffer;
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final class_9779.class_9781 tickCounter = new class_9779.class_9781();
    /**
     * Fixed at 60 unless set; the game measures frames each second.
     */
    private int currentFps = 60;
    /** What the last frame drew: the world layers' vertices and the GUI draws. */
    public class_4597.Collecting lastLayers;
    public class_332 lastContext;

    /** Creates the client with a window of the given pixel size and GUI scale, and makes it current. */
    public class_310(File runDirectory, int width, int height, int scaleFactor) {
        this.field_1697 = runDirectory;
        this.window = new class_1041(width, height, scaleFactor);
        this.framebuffer = new class_276(width, height);
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Opens a screen (null closes the current one), running its init at the scaled window size. */
    public void method_1507(class_437 screen) {
        // The old screen is dropped without its removed callback, which the game calls before
        // switching.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() { return window; }

    /** The player's connection, or null without a player. */
    public class_634 method_1562() { return field_1724 == null ? null : field_1724.field_3944; }

    /** The server joined, or null in singleplayer. */
    public class_642 method_1558() { return method_1562() == null ? null : method_1562().field_45590; }

    public class_276 method_1522() { return framebuffer; }

    public class_1060 method_1531() { return textureManager; }

    public class_1144 method_1483() { return soundManager; }

    public class_9779 method_61966() { return tickCounter; }

    public int method_47599() { return currentFps; }

    public void setCurrentFps(int fps) { currentFps = fps; }

    /** One client tick: entities remember their position, then the tick callbacks run. */
    public void method_1574() {
        if (field_1687 != null) for (class_1297 e : field_1687.method_18112()) e.method_5773();
        // Only the end-of-tick callbacks run here; the game also ticks the world and its entities
        // fully.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * One frame into the framebuffer image: the camera at the player's eyes, the world render
     * callbacks after entities, the HUD callbacks unless the HUD is hidden, then the current screen.
     */
    public void method_1523(int mouseX, int mouseY) {
        BufferedImage img = framebuffer.image;
        for (int y = 0; y < img.getHeight(); y++) {
            int[] row = new int[img.getWidth()];
            Arrays.fill(row, 0xFF6A8FBF);
            img.setRGB(0, y, row.length, 1, row, 0, row.length);
        }
        lastLayers = new class_4597.Collecting();
        if (field_1687 != null && field_1724 != null) {
            field_1773.method_19418().update(field_1724.method_5836(tickCounter.tickDelta),
                    field_1724.method_36454(), field_1724.method_36455());
            WorldRenderEvents.AFTER_ENTITIES.invoker()
                    .afterEntities(WorldRenderContext.of(field_1773, new class_4587(), lastLayers));
        }
        lastContext = new class_332(this);
        if (!field_1690.field_1842) HudRenderCallback.EVENT.invoker().onHudRender(lastContext, tickCounter);
        if (field_1755 != null) field_1755.method_25394(lastContext, mouseX, mouseY, tickCounter.tickDelta);
    }
}
