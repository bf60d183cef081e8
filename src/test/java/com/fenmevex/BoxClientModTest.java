/*
 * Checks that one call to the client entrypoint does four things: registers seven key bindings in
 * a fixed order, adds HUD, world-render and tick listeners, registers the shutter sound, and
 * writes a default config. Every count is read before the call and compared after it, so listeners
 * left by earlier tests in the same JVM do not change the result.
 */
package com.fenmevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Job 1: the game loads the mod through its client entrypoint. */
class BoxClientModTest {

    @Test
    void loadingRegistersBindsCallbacksAndSoundsAndWritesTheDefaultConfig() throws Exception {
        TestClient.fresh();
        Path config = FabricLoader.getInstance().getConfigDir().resolve("boxclient.json");
        // Deleting the file first means the later read sees only what this initialisation wrote.
        Files.deleteIfExists(config);
        int keys = KeyBindingHelper.registered().size(), huds = HudRenderCallback.EVENT.listeners().size();
        int worlds = WorldRenderEvents.AFTER_ENTITIES.listeners().size(), ticks = ClientTickEvents.END_CLIENT_TICK.listeners().size();

        new BoxClientMod().onInitializeClient();

        // skip(keys) drops bindings that were registered before this call; the match is by order,
        // so reordering the registrations fails it.
        List<String> names = KeyBindingHelper.registered().stream().skip(keys).map(class_304::method_1431).toList();
        assertEquals(List.of("key.boxclient.open_menu", "key.boxclient.zoom", "key.boxclient.freelook",
                "key.boxclient.music_toggle", "key.boxclient.music_next", "key.boxclient.music_prev",
                "key.boxclient.gallery"), names);
        // Only a lower bound is set on HUD listeners, while world-render and tick listeners must
        // grow by exactly 2 and 1.
        assertTrue(HudRenderCallback.EVENT.listeners().size() - huds >= 11);
        assertEquals(2, WorldRenderEvents.AFTER_ENTITIES.listeners().size() - worlds);
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size() - ticks);
        assertTrue(class_7923.field_41172.method_10223(class_2960.method_60655("boxclient", "shutter")).isPresent());
        assertTrue(Files.readString(config).contains("\"auraEnabled\": true"));
    }
}
