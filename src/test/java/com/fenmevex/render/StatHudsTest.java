/*
 * Calls the HUD render callbacks of ChipHud, EquipmentHud, ArmorHud, PotionHud and SelfHud
 * directly on a new draw context, without a full frame, and checks the texts and items that
 * context records. draw() builds a class_332 for the client and passes it with method_61966.
 * after() reads the text drawn right after a chip label, so chip checks rely on each label coming
 * immediately before its value. Each test starts from a fresh client with default settings, sets
 * up game state, flips HUD settings in BoxConfig and draws again. chipFormatRules checks ChipHud's
 * static facing and game-time formatters on their own.
 */
package com.fenmevex.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.BoxConfig;
import com.fenmevex.TestClient;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.ClickTracker;
import com.fenmevex.util.HitStats;
import com.fenmevex.util.HudElement;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_6880;
import net.minecraft.class_745;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

/** The chip, Target, Armor and Potion HUDs, drawn through their HUD callbacks. */
class StatHudsTest {

    /**
     * A new context on every call keeps texts and items from earlier draws out of the result.
     */
    private static class_332 draw(class_310 mc, BiConsumer<class_332, class_9779> hud) {
        class_332 ctx = new class_332(mc);
        hud.accept(ctx, mc.method_61966());
        return ctx;
    }

    /** The text drawn right after a chip's label: its value. */
    private static String after(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) + 1);
    }

    private static List<String> texts(class_310 mc, BiConsumer<class_332, class_9779> hud) {
        return draw(mc, hud).texts;
    }

    @Test
    void chipsShowTheirValuesAndSettingsChangeThem() {
        class_310 mc = TestClient.fresh();
        mc.setCurrentFps(144);
        long now = System.currentTimeMillis();
        // Two left clicks and one right. The CPS check only asks for non-zero counts on each side.
        ClickTracker.onClick(0, now);
        ClickTracker.onClick(0, now);
        ClickTracker.onClick(1, now);
        // 10.7 and -3.2 show as 10 and -4, rounded down. Yaw 180 shows as facing N.
        mc.field_1724.method_5808(10.7, 64, -3.2, 180, 0);
        class_640 entry = new class_640(mc.field_1724.method_7334(), false);
        entry.method_2970(42);
        // Ping comes from the local player's entry in the player list, latency 42, which shows as
        // "42 ms".
        mc.method_1562().field_3693.put(mc.field_1724.method_5667(), entry);
        // Time of day 18000 shows as 00:00 on the Game chip, since (18000 / 1000 + 6) mod 24 = 0.
        mc.field_1687.method_8435(18000);
        // Two totems in slot 3 give the text "2" plus an icon item.
        mc.field_1724.method_31548().method_5447(3, new class_1799(class_1802.field_8288, 2));
        BoxConfig.fpsHud = BoxConfig.cpsHud = BoxConfig.coordsHud = BoxConfig.pingHud = true;
        BoxConfig.ipHud = BoxConfig.clockHud = BoxConfig.memHud = BoxConfig.gameTimeHud = BoxConfig.totemHud = true;

        class_332 ctx = draw(mc, ChipHud::onHudRender);
        List<String> t = ctx.texts;
        assertEquals("144", after(t, "FPS"));
        assertTrue(after(t, "CPS").matches("[1-9]\\d* \\| [1-9]\\d*"), "left | right, each with this test's clicks");
        assertEquals("10, 64, -4 N", after(t, "XYZ"));
        assertEquals("42 ms", after(t, "Ping"));
        assertEquals("Singleplayer", after(t, "IP"));
        assertEquals("00:00", after(t, "Game"));
        assertEquals("2", after(t, "Totems"));
        assertTrue(after(t, "Time").matches("\\d\\d:\\d\\d") && after(t, "Mem").matches("\\d+% \\d+/\\d+MB"), t.toString());
        assertTrue(ctx.items.stream().anyMatch(i -> i.method_7909() == class_1802.field_8288));

        // These settings drop the right-hand CPS count, the facing, the totem icon and the 24-hour
        // clock. Turning off the FPS label makes its value the first text drawn.
        BoxConfig.cpsShowRight = BoxConfig.coordsShowFacing = BoxConfig.totemShowIcon = BoxConfig.clock24 = false;
        BoxConfig.memPercentOnly = true;
        HudElement.FPS.style().label = false;
        // With a server entry present, the IP chip shows its address instead of Singleplayer.
        mc.method_1562().field_45590 = new class_642("Hub", "play.example.net");
        ctx = draw(mc, ChipHud::onHudRender);
        t = ctx.texts;
        assertTrue(after(t, "CPS").matches("[1-9]\\d*"));
        assertEquals(List.of("10, 64, -4", "play.example.net"), List.of(after(t, "XYZ"), after(t, "IP")));
        assertTrue(after(t, "Time").matches("\\d\\d?:\\d\\d [AP]M") && after(t, "Mem").matches("\\d+%"), t.toString());
        assertEquals("144", t.get(0));
        assertFalse(t.contains("FPS"));
        assertTrue(ctx.items.isEmpty());
    }

    @Test
    void reachTotemAndBreakChipsWaitForSomethingLiveOutsideTheEditor() {
        class_310 mc = TestClient.fresh();
        HitStats.reset();
        BoxConfig.reachHud = BoxConfig.totemHud = BoxConfig.totemHideEmpty = BoxConfig.breakHud = true;
        // With HitStats reset, no totems while totemHideEmpty is on, and no breaking in progress,
        // all three chips stay empty.
        assertTrue(texts(mc, ChipHud::onHudRender).isEmpty());

        mc.field_1761.setBreakingProgress(0.4f);
        // A breaking progress of 0.4 is shown as 40%.
        assertEquals(List.of("Break", "40%"), texts(mc, ChipHud::onHudRender));
        BoxConfig.breakShowPercent = false;
        assertEquals(List.of("Break"), texts(mc, ChipHud::onHudRender));

        mc.field_1761.setBreakingProgress(0);
        // field_1755 is set directly, because the callback is called without a frame.
        mc.field_1755 = new BoxClientGui();
        List<String> t = texts(mc, ChipHud::onHudRender);
        // Inside the editor the chips show placeholder values even when nothing is live.
        assertTrue(t.containsAll(List.of("Reach", "0.00", "Totems", "0", "Break")), t.toString());
        assertTrue(HudElement.REACH.isDraggable() && HudElement.BREAK.isDraggable());
    }

    @Test
    void chipFormatRules() {
        // Each of the 8 directions covers 45 degrees centred on itself, so 22 still reads S and 23
        // moves to SW.
        assertEquals("S", ChipHud.facing(0));
        assertEquals("S", ChipHud.facing(22));
        assertEquals("SW", ChipHud.facing(23));
        assertEquals("W", ChipHud.facing(90));
        assertEquals("E", ChipHud.facing(-90));
        // 350 wraps to -10, which lies inside the S sector.
        assertEquals("S", ChipHud.facing(350));
        // Tick 0 is 06:00, and each hour is 1000 ticks. So 23999 gives 29.999 hours, which wraps
        // to 05:59.
        assertEquals("06:00", ChipHud.gameTime(0));
        assertEquals("12:00", ChipHud.gameTime(6000));
        assertEquals("05:59", ChipHud.gameTime(23999));
        // Whole days are dropped first, leaving 12500, which is 12.5 + 6 = 18.5 hours, or 18:30.
        assertEquals("18:30", ChipHud.gameTime(24000 * 3 + 12500));
    }

    @Test
    void targetHudShowsThePlayerUnderTheCrosshair() {
        class_310 mc = TestClient.fresh();
        // With no crosshair target and no editor open, nothing is drawn.
        assertTrue(texts(mc, EquipmentHud::onHudRender).isEmpty());
        class_745 alex = TestClient.player(mc, "Alex", 3, 64, 4);
        alex.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        mc.field_1765 = new class_3966(alex);

        class_332 ctx = draw(mc, EquipmentHud::onHudRender);
        // Alex stands 3 and 4 blocks from the player at (0, 64, 0), so the distance is √(9 + 16) =
        // 5.0.
        assertTrue(ctx.texts.containsAll(List.of("A", "Alex", "5.0m", "20.0 / 20")), ctx.texts.toString());
        assertEquals(1, ctx.items.size());

        BoxConfig.hudShowDistance = BoxConfig.hudShowEquipment = BoxConfig.hudShowHealth = BoxConfig.hudShowAvatar = false;
        ctx = draw(mc, EquipmentHud::onHudRender);
        assertEquals(List.of("Alex"), ctx.texts);
        assertTrue(ctx.items.isEmpty());

        mc.field_1765 = null;
        mc.field_1755 = new BoxClientGui();
        // With no target and the editor open, the HUD falls back to the local player, Steve.
        assertEquals(List.of("Steve"), texts(mc, EquipmentHud::onHudRender));
    }

    @Test
    void armorHudShowsDurabilityAndHandsBySetting() {
        class_310 mc = TestClient.fresh();
        BoxConfig.armorHud = true;
        assertTrue(texts(mc, ArmorHud::onHudRender).isEmpty());
        class_1799 chest = new class_1799(class_1802.field_8058);
        // A durability of 528 minus 128 damage shows as 400/528, and 400 / 528 ≈ 75.8% rounds to
        // 76%.
        chest.method_7974(128);
        mc.field_1724.method_5673(class_1304.field_6174, chest);
        mc.field_1724.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8251));

        class_332 ctx = draw(mc, ArmorHud::onHudRender);
        assertEquals(List.of("400/528"), ctx.texts);
        // Two items are drawn: the chestplate and the item in the main hand.
        assertEquals(2, ctx.items.size());

        BoxConfig.armorPercent = true;
        BoxConfig.armorShowHand = false;
        ctx = draw(mc, ArmorHud::onHudRender);
        assertEquals(List.of("76%"), ctx.texts);
        assertEquals(List.of(chest), ctx.items);
        BoxConfig.armorShowDurability = false;
        // With both hands and durability off, only item icons could remain, so no text is drawn.
        assertTrue(texts(mc, ArmorHud::onHudRender).isEmpty());
    }

    @Test
    void potionHudListsEffectsWithLevelAndTimeBySetting() {
        class_310 mc = TestClient.fresh();
        BoxConfig.potionHud = true;
        assertTrue(texts(mc, PotionHud::onHudRender).isEmpty());
        mc.field_1724.method_6092(new class_1293(class_6880.method_40223(new class_1291("Speed")), 1800, 1));
        mc.field_1724.method_6092(new class_1293(class_6880.method_40223(new class_1291("Haste")), 72000, 0));

        // Amplifier 1 shows as II and amplifier 0 as I. 1800 ticks is 90 s, shown as 1:30, and
        // 72000 ticks is 3600 s, shown as 1:00:00. Effects keep the order they were added.
        assertEquals(List.of("Speed II", "1:30", "Haste I", "1:00:00"), texts(mc, PotionHud::onHudRender));
        BoxConfig.potionShowLevel = BoxConfig.potionShowDuration = false;
        assertEquals(List.of("Speed", "Haste"), texts(mc, PotionHud::onHudRender));
    }

    @Test
    void selfHudShowsOwnHealthAndEquipmentRowWhenOn() {
        class_310 mc = TestClient.fresh();
        mc.field_1724.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        mc.field_1724.method_6033(7f);
        assertTrue(texts(mc, SelfHud::onHudRender).isEmpty(), "off by default");
        BoxConfig.selfHudEnabled = true;
        class_332 ctx = draw(mc, SelfHud::onHudRender);
        // Health set to 7 shows as "7.0 / 20". The held item gives one item on the equipment row.
        assertTrue(ctx.texts.contains("Your health") && ctx.texts.contains("7.0 / 20"));
        assertEquals(1, ctx.items.size());
        BoxConfig.selfShowEquipment = false;
        assertTrue(draw(mc, SelfHud::onHudRender).items.isEmpty());
    }
}
