/*
 * Runs the logic behind the game hooks directly and checks shared static state plus the sounds the
 * test client records. That logic covers attack counting through the loaded mod's callback,
 * per-button click windows, chat decoration and chat settings, crit-sound replacement, particle
 * copies and a full screenshot capture. Every test except the click test starts from
 * TestClient.fresh(). That click test instead waits one second, so that presses left in
 * ClickTracker's static deques age out.
 */
package com.fenmevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.util.BoxSounds;
import com.fenmevex.util.ChatFormat;
import com.fenmevex.util.ChatTools;
import com.fenmevex.util.ClickTracker;
import com.fenmevex.util.CritSound;
import com.fenmevex.util.HitStats;
import com.fenmevex.util.ParticleFilter;
import com.fenmevex.util.ScreenshotFx;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_745;

import org.junit.jupiter.api.Test;

/** Game hooks of hits, clicks, chat, crit sounds, particles and screenshots, through the logic each hook calls. */
class HitChatAndCaptureHooksTest {

    @Test
    void anAttackThroughTheCallbackCountsComboAndReach() {
        class_310 mc = TestClient.fresh();
        TestClient.loadMod();
        HitStats.reset();
        class_745 alex = TestClient.player(mc, "Alex", 3, 64, 0);

        // Alex stands at x 3, and the expected reach of 2.7 is 0.3 short of that, matching a
        // distance to the hitbox edge rather than to Alex's position.
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(mc.field_1724, mc.field_1687, class_1268.field_5808, alex, null);
        alex.field_6235 = 10;
        mc.method_1574();

        assertEquals(class_1269.field_5811, r);
        assertEquals(1, HitStats.combo());
        assertEquals(2.7, HitStats.lastReach(), 1e-6);
    }

    @Test
    void pressesCountPerButtonForOneSecond() throws InterruptedException {
        Thread.sleep(1000); // earlier tests' clicks leave the window
        long now = System.currentTimeMillis();
        // count drops any press whose age is at least 1000 ms, so this press is already outside
        // the window; left counts only the two presses stamped now.
        ClickTracker.onClick(0, now - 1000);
        ClickTracker.onClick(0, now);
        ClickTracker.onClick(0, now);
        ClickTracker.onClick(1, now);
        // onClick ignores button 2, so right stays at 1.
        ClickTracker.onClick(2, now);
        assertEquals(2, ClickTracker.leftCps());
        assertEquals(1, ClickTracker.rightCps());
    }

    @Test
    void aMentionIsTimestampedHighlightedAndChimesButOwnLinesAreNot() {
        class_310 mc = TestClient.fresh();
        BoxConfig.chatEnabled = true;
        BoxConfig.mentionEnabled = true;

        class_2561 out = ChatTools.decorate(class_2561.method_43470("<Alex> hi steve!"));
        // The decorated line gains a "[HH:MM] " prefix ahead of the original text.
        assertTrue(out.getString().matches("\\[\\d\\d:\\d\\d\\] <Alex> hi steve!"), out.getString());
        List<String> gold = new ArrayList<>();
        // The visitor collects every segment that is both bold and coloured 0xFFD700; returning
        // Optional.empty lets the visit go on through all segments.
        out.method_27658((style, s) -> {
            if (style.isBold() && style.getColor().rgb() == 0xFFD700) gold.add(s);
            return Optional.empty();
        }, class_2583.field_24360);
        assertEquals(List.of("steve"), gold);
        // Exactly one sound is played for the mention, CRIT_DING.
        assertEquals(List.of(BoxSounds.CRIT_DING), mc.method_1483().played.stream().map(s -> s.sound).toList());

        // With the chat module off, decorate hands back the very same object, undecorated.
        BoxConfig.chatEnabled = false;
        class_2561 own = class_2561.method_43470("<Steve> hi steve");
        assertSame(own, ChatTools.decorate(own));
    }

    @Test
    void chatHistoryFadeAndKeepApplyOnlyWithTheChatModule() {
        TestClient.fresh();
        // With the chat module off, history and fade pass the game's values through unchanged and
        // keep-on-switch is false.
        assertEquals(100, ChatTools.historyLines(100));
        assertEquals(200.0, ChatTools.fadeTicks(200.0));
        assertFalse(ChatTools.keepOnSwitch());

        BoxConfig.chatEnabled = true;
        BoxConfig.chatHistory = 500;
        BoxConfig.chatFadeSeconds = 30;
        assertEquals(500, ChatTools.historyLines(100));
        // A 30 second fade at 20 ticks a second gives 600 ticks, whatever the game's 200.
        assertEquals(600.0, ChatTools.fadeTicks(200.0));
        assertTrue(ChatTools.keepOnSwitch());
        BoxConfig.chatFadeSeconds = ChatFormat.FADE_INFINITE;
        // FADE_INFINITE maps to more than 1e8 ticks, so lines stay effectively forever.
        assertTrue(ChatTools.fadeTicks(200.0) > 1e8);
        BoxConfig.chatKeepOnSwitch = false;
        assertFalse(ChatTools.keepOnSwitch());
    }

    @Test
    void theVanillaCritIsKeptMutedOrReplaced() {
        class_310 mc = TestClient.fresh();
        List<class_1109> played = mc.method_1483().played;
        // On a fresh config, replace reports false for the crit sound.
        assertFalse(CritSound.replace(CritSound.CRIT_ID, 1, 2, 3, 1f, 1f));

        BoxConfig.critSoundIndex = 6;
        // Index 6 returns true without playing anything, so the crit is muted.
        assertTrue(CritSound.replace(CritSound.CRIT_ID, 1, 2, 3, 1f, 1f));
        assertTrue(played.isEmpty());

        BoxConfig.critSoundIndex = 1;
        // Sound ids other than the crit are passed over even when a replacement is chosen.
        assertFalse(CritSound.replace(BoxSounds.SHUTTER.comp_3319(), 1, 2, 3, 1f, 1f));
        assertTrue(CritSound.replace(CritSound.CRIT_ID, 1, 2, 3, 1f, 1f));
        assertEquals(1, played.size());
        // Index 1 plays CRIT_BUBBLE once, at the position given to replace (z 3.0).
        assertSame(BoxSounds.CRIT_BUBBLE, played.get(0).sound);
        assertEquals(3.0, played.get(0).z);
    }

    @Test
    void particlesAreHiddenMultipliedAndCapped() {
        TestClient.fresh();
        BoxConfig.hideSmoke = true;
        BoxConfig.critMultiplier = 3;
        // With the particles module off, hideSmoke and the multiplier have no effect: one copy
        // each.
        assertEquals(1, ParticleFilter.copies("minecraft:large_smoke", 0));
        assertEquals(1, ParticleFilter.copies("minecraft:crit", 0));

        BoxConfig.particlesEnabled = true;
        assertEquals(0, ParticleFilter.copies("minecraft:large_smoke", 0));
        assertEquals(1, ParticleFilter.copies("minecraft:flame", 0));
        assertEquals(3, ParticleFilter.copies("minecraft:crit", 0));

        BoxConfig.perfMaxParticles = 100;
        // The second argument is compared against the cap of 100. At 98 only 2 of the 3 crit
        // copies fit, and at 100 not even a single flame does.
        assertEquals(2, ParticleFilter.copies("minecraft:crit", 98));
        assertEquals(0, ParticleFilter.copies("minecraft:flame", 100));
    }

    @Test
    void aRequestedCaptureSavesTheFileFlashesAndRestoresTheHud() throws Exception {
        class_310 mc = TestClient.fresh();
        List<class_2561> messages = new ArrayList<>();
        ScreenshotFx.request(messages::add);

        ScreenshotFx.beginFrame(mc);
        // beginFrame sets field_1842, the same flag that makes ScreenshotHud return early, so the
        // HUD is hidden for the captured frame.
        assertTrue(mc.field_1690.field_1842);
        mc.method_1523(0, 0);
        ScreenshotFx.endFrame(mc);

        assertFalse(mc.field_1690.field_1842);
        String saved = messages.get(0).getString();
        assertTrue(saved.startsWith("Saved screenshot as "), saved);
        // substring(20) removes the 20-character "Saved screenshot as " prefix, leaving the file
        // name under the screenshots folder.
        assertTrue(Files.isRegularFile(TestClient.GAME_DIR.resolve("screenshots").resolve(saved.substring(20))));
        // After endFrame the flash has started, and the shutter is the first sound played.
        assertTrue(ScreenshotFx.flashAlpha(System.currentTimeMillis()) > 0);
        assertSame(BoxSounds.SHUTTER, mc.method_1483().played.get(0).sound);
    }
}
