package example;

import com.fenmevex.util.HudElement;
import com.fenmevex.util.LogoSplash;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * The start: does what Minecraft and Fabric Loader would do for the mod, and no more. It builds a
 * client with a world, loads the mod through the client entrypoint of fabric.mod.json, runs ticks and
 * frames, opens the menu with Right Shift, clicks the logo, and writes the frames as PNG files.
 */
public final class BoxClientExample {
    private BoxClientExample() {}

    public static void main(String[] args) throws Exception {
        // The run directory is the first argument, or "run" under the working directory, made
        // absolute so every path resolved from it is absolute.
        Path run = Paths.get(args.length > 0 ? args[0] : "run").toAbsolutePath();
        Files.createDirectories(run);
        // Set before the entrypoints run, so the config they write lands under this run directory.
        FabricLoader.getInstance().setGameDir(run);

        class_310 mc = new class_310(run.toFile(), 854, 480, 2);
        class_638 world = new class_638();
        mc.field_1687 = world;
        // Steve stands at the origin at yaw 0, and Alex is 2.5 blocks ahead at yaw 180, turned
        // back towards him.
        mc.field_1724 = new class_746(world, new GameProfile(UUID.randomUUID(), "Steve"));
        mc.field_1724.method_5808(0, 64, 0, 0, 0);
        world.method_53875(mc.field_1724);
        class_745 alex = new class_745(world, new GameProfile(UUID.randomUUID(), "Alex"));
        alex.method_5808(0, 64, 2.5, 180, 0);
        alex.method_6033(13f);
        world.method_53875(alex);
        mc.field_1765 = new class_3966(alex);
        class_1309 mob = new class_1309(world);
        mob.setName("Zombie");
        mob.method_5808(3, 64, 4, 0, 0);
        world.method_53875(mob);

        // Entrypoints run in the order fabric.mod.json lists them, after the world and both
        // players exist.
        for (ClientModInitializer init : clientEntrypoints()) init.onInitializeClient();
        Path config = FabricLoader.getInstance().getConfigDir().resolve("boxclient.json");
        System.out.println("Config: " + config + (Files.exists(config) ? " (written)" : " (missing)"));

        // Twenty ticks run before the first frame is drawn.
        for (int i = 0; i < 20; i++) mc.method_1574();
        mc.method_1523(0, 0);
        mc.lastLayers.layers.forEach((layer, v) -> System.out.println("World layer " + layer + ": " + v.size() + " vertices"));
        for (HudElement el : HudElement.values()) {
            if (el.isDraggable()) System.out.println("HUD drawn: " + el.label + " at " + el.x() + "," + el.y());
        }
        Path hud = save(mc, run, "frame-hud.png");

        // Press (1), then release (0), then one tick so the key's effect shows up in field_1755.
        mc.field_1774.method_1466(GLFW.GLFW_KEY_RIGHT_SHIFT, 1);
        mc.field_1774.method_1466(GLFW.GLFW_KEY_RIGHT_SHIFT, 0);
        mc.method_1574();
        class_437 menu = mc.field_1755;
        System.out.println("Right Shift opened: " + (menu == null ? "nothing" : menu.getClass().getSimpleName()));
        // Without a screen there is nothing to click, so no further frames are written.
        if (menu == null) return;
        Thread.sleep(300); // the logo fades in
        mc.method_1523(0, 0);
        Path logo = save(mc, run, "frame-menu-logo.png");

        int[] r = LogoSplash.rect(menu.field_22789, menu.field_22790);
        // r[2] serves as both width and height, so r = {400, 200, 54} gives the centre 427, 227.
        double cx = r[0] + r[2] / 2.0, cy = r[1] + r[2] / 2.0;
        // Press and release go to the same point, so they form a single click.
        menu.method_25402(new class_11909(cx, cy, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0)), false);
        menu.method_25406(new class_11909(cx, cy, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0)));
        Thread.sleep(400); // the panel opens
        mc.method_1523(0, 0);
        Path grid = save(mc, run, "frame-menu-modules.png");
        System.out.println("Menu drew " + mc.lastContext.texts.size() + " strings, " + mc.lastContext.items.size() + " item icons");
        System.out.println("Frames: " + hud + ", " + logo + ", " + grid);
    }

    /** The "client" entrypoints named in fabric.mod.json, created as Fabric Loader does. */
    private static List<ClientModInitializer> clientEntrypoints() throws Exception {
        // A missing fabric.mod.json makes getResourceAsStream return null, and the reader
        // constructor then throws NullPointerException.
        try (Reader in = new InputStreamReader(BoxClientExample.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
            List<ClientModInitializer> out = new java.util.ArrayList<>();
            for (var e : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                // Each class needs a no-argument constructor; one that is not a
                // ClientModInitializer fails here with ClassCastException.
                out.add((ClientModInitializer) Class.forName(e.getAsString()).getDeclaredConstructor().newInstance());
            }
            return out;
        }
    }

    private static Path save(class_310 mc, Path run, String name) throws Exception {
        Path file = run.resolve(name);
        // A file of the same name is overwritten.
        ImageIO.write(mc.method_1522().image, "png", file.toFile());
        return file;
    }
}
