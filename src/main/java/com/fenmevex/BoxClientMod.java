/*
 * Client entrypoint that wires the mod into the Fabric client. It registers sounds and loads
 * config first, then hooks world and HUD renderers, swaps two vanilla HUD layers, and records
 * every entity attack. It also registers seven key bindings in one category. A single end-of-tick
 * listener then polls those bindings and advances the zoom, hit, freelook and music state once per
 * client tick.
 */
package com.fenmevex;

import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.gui.GalleryScreen;
import com.fenmevex.render.ArmorHud;
import com.fenmevex.render.AuraRenderer;
import com.fenmevex.render.ChipHud;
import com.fenmevex.render.DamageNumberRenderer;
import com.fenmevex.render.EquipmentHud;
import com.fenmevex.render.HudWidgets;
import com.fenmevex.render.InventoryHud;
import com.fenmevex.render.KeystrokesHud;
import com.fenmevex.render.MusicHud;
import com.fenmevex.render.PlayerModelHud;
import com.fenmevex.render.PotionHud;
import com.fenmevex.render.ScoreboardPreview;
import com.fenmevex.render.ScreenshotHud;
import com.fenmevex.render.SelfHud;
import com.fenmevex.util.BoxSounds;
import com.fenmevex.util.DamageNumbers;
import com.fenmevex.util.Freelook;
import com.fenmevex.util.HitColor;
import com.fenmevex.util.HitStats;
import com.fenmevex.util.MediaBridge;
import com.fenmevex.util.Tweaks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entrypoint do Box Client.
 */
public class BoxClientMod implements ClientModInitializer {

    /**
     * Besides naming the mod, this namespaces the identifier for the key-binding category built
     * below.
     */
    public static final String MOD_ID = "boxclient";
    public static final Logger LOGGER = LoggerFactory.getLogger("Box Client");

    /** Instante em que o mod carregou. */
    public static final long SESSION_START = System.currentTimeMillis();

    /**
     * Built once and shared by all seven bindings, including the unbound ones, so every Box Client
     * key appears under one heading in Controls.
     */
    private static final class_304.class_11900 KEY_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));

    @Override
    public void onInitializeClient() {
        // Sounds and config are set up before any handler is registered, so the first frame and
        // tick already see the loaded settings.
        BoxSounds.register();
        ConfigManager.load();

        // --- Renderização do mundo ---
        WorldRenderEvents.AFTER_ENTITIES.register(AuraRenderer::onWorldRender);
        // Both world renderers run after entities are drawn, in registration order: auras first,
        // then damage numbers.
        WorldRenderEvents.AFTER_ENTITIES.register(DamageNumberRenderer::onWorldRender);

        // --- Renderização do HUD ---
        HudRenderCallback.EVENT.register(EquipmentHud::onHudRender);
        // Fabric invokes these listeners in registration order each frame, so MusicHud, registered
        // last, draws after EquipmentHud, which is registered first.
        HudRenderCallback.EVENT.register(SelfHud::onHudRender);
        HudRenderCallback.EVENT.register(ChipHud::onHudRender);
        HudRenderCallback.EVENT.register(InventoryHud::onHudRender);
        HudRenderCallback.EVENT.register(KeystrokesHud::onHudRender);
        HudRenderCallback.EVENT.register(ArmorHud::onHudRender);
        HudRenderCallback.EVENT.register(PotionHud::onHudRender);
        HudRenderCallback.EVENT.register(PlayerModelHud::onHudRender);
        HudRenderCallback.EVENT.register(ScoreboardPreview::onHudRender);
        HudRenderCallback.EVENT.register(ScreenshotHud::onHudRender);
        HudRenderCallback.EVENT.register(MusicHud::onHudRender);
        // Vanilla layers: the custom crosshair replaces vanilla's; the sidebar yields to ScoreboardPreview.
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, HudWidgets::crosshair);
        HudElementRegistry.replaceElement(VanillaHudElements.SCOREBOARD, ScoreboardPreview::sidebar);

        // Every attack arms a combo/reach hit; PASS leaves the attack itself alone.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            // HitStats receives attacker and target at the moment of the swing, before vanilla
            // resolves the hit.
            HitStats.onAttack(player, entity);
            return class_1269.field_5811;
        });

        // --- Keybind para abrir a GUI (padrão: RIGHT_SHIFT) ---
        class_304 openMenu = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.boxclient.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                KEY_CATEGORY
        ));
        // Zoom enquanto a tecla estiver segurada. C por padrão.
        class_304 zoomKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.boxclient.zoom",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                KEY_CATEGORY
        ));
        // Freelook. Padrão: ALT esquerdo.
        class_304 freelookKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.boxclient.freelook",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_ALT,
                KEY_CATEGORY
        ));
        // Binds de música sem tecla padrão; o jogador define via Controlos.
        class_304 musicToggleKey = unbound("key.boxclient.music_toggle");
        // Like the toggle above, these go through unbound, so they share the category but start
        // with no key.
        class_304 musicNextKey = unbound("key.boxclient.music_next");
        class_304 musicPrevKey = unbound("key.boxclient.music_prev");
        // Abrir Galeria. Sem bind padrão; o jogador define via Controlos.
        class_304 galleryKey = unbound("key.boxclient.gallery");

        // Runs at the end of every client tick; zoom state is set before Tweaks ticks, and music
        // presses are handled after MediaBridge ticks.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop drains every queued press. Two presses between ticks open
            // BoxClientGui twice, and the second screen replaces the first.
            while (openMenu.method_1436()) {
                client.method_1507(new BoxClientGui());
            }
            // Atualizado antes de Tweaks.tick.
            Tweaks.setZoomKeyHeld(zoomKey.method_1434());
            Tweaks.tick(client);
            // HitStats, HitColor and DamageNumbers tick after Tweaks, each getting the client once
            // per tick.
            HitStats.tick(client);
            HitColor.tick(client);
            DamageNumbers.tick(client);
            // Freelook gets the live held state each tick rather than queued presses, so it
            // follows the key only while it is held, like zoom.
            Freelook.tick(client, freelookKey.method_1434());

            // --- Música ---
            MediaBridge.tick();

            // --- Atalhos de música ---
            while (musicToggleKey.method_1436()) MediaBridge.send("toggle");
            while (musicNextKey.method_1436())   MediaBridge.send("next");
            while (musicPrevKey.method_1436())   MediaBridge.send("prev");

            // --- Abrir Galeria: só abre se nenhuma tela estiver aberta ---
            while (galleryKey.method_1436()) {
                // Presses made while any screen is open are still drained by the loop but ignored,
                // so they do not pile up and open the gallery later.
                if (client.field_1755 == null) {
                    client.method_1507(new GalleryScreen(null));
                }
            }
        });

        // Logged once, only after every event and binding above has been registered.
        LOGGER.info("Box Client inicializado.");
    }

    /** Helper para criar um KeyBinding sem bind default. Categoria mantida
     * para agrupar todos os binds do Box Client no menu Controlos.
     */
    private static class_304 unbound(String key) {
        // Each call registers a new binding immediately and returns it so the tick loop can poll
        // it. It uses the same input type and category as the three default-bound keys.
        return KeyBindingHelper.registerKeyBinding(new class_304(
                key,
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                KEY_CATEGORY
        ));
    }
}
