package com.fenmevex;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;

/** A fresh stand-in client for a test: 854x480 at GUI scale 2, a world, the local player, default settings. */
public final class TestClient {
    /** One game folder for the whole run: the config paths are read once, when ConfigManager loads. */
    public static final Path GAME_DIR;

    static {
        // The static block runs once per JVM, so every test shares this folder, including saved
        // configs, profiles and screenshots.
        try {
            GAME_DIR = Files.createTempDirectory("boxclient-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This must run before anything asks the loader for the game or config folder.
        FabricLoader.getInstance().setGameDir(GAME_DIR);
    }

    private static boolean modLoaded;

    private TestClient() {}

    /** Loads the mod once per run, as Fabric Loader calls the client entrypoint once. */
    public static void loadMod() {
        // fresh() resets settings, but the mod and the callbacks it registered stay in place for
        // the rest of the run.
        if (!modLoaded) new BoxClientMod().onInitializeClient();
        modLoaded = true;
    }

    /**
     * The press and release land at the same point, so the screen treats them as one click.
     */
    public static void click(net.minecraft.class_437 screen, double x, double y) {
        net.minecraft.class_11909 c = new net.minecraft.class_11909(x, y, new net.minecraft.class_11910(0, 0));
        screen.method_25402(c, false);
        screen.method_25406(c);
    }

    public static class_310 fresh() {
        // BoxConfig is static, so it is reset first, or settings from an earlier test would leak
        // in.
        BoxConfig.resetDefaults();
        // 854x480 at GUI scale 2 gives a 427x240 GUI.
        class_310 mc = new class_310(GAME_DIR.toFile(), 854, 480, 2);
        mc.field_1687 = new class_638();
        mc.field_1724 = new class_746(mc.field_1687, new GameProfile(UUID.randomUUID(), "Steve"));
        // The local player stands at (0, 64, 0) facing yaw 0; distances and the damage-number
        // depth in the tests rely on this.
        mc.field_1724.method_5808(0, 64, 0, 0, 0);
        // The player is added to the world so that entity queries find it.
        mc.field_1687.method_53875(mc.field_1724);
        return mc;
    }

    /** Another player in the world at the given position. */
    public static class_745 player(class_310 mc, String name, double x, double y, double z) {
        class_745 p = new class_745(mc.field_1687, new GameProfile(UUID.randomUUID(), name));
        p.method_5808(x, y, z, 0, 0);
        mc.field_1687.method_53875(p);
        return p;
    }
}
