/*
 * Creates a fake player that exists only in the client's world, two blocks in front of the local
 * player and turned to face them, with items put in six equipment slots. The static bot field is
 * the one piece of shared state: spawn sets it, remove clears it, and isActive and toggle read it.
 */
package com.fenmevex.util;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_745;

/**
 * Bot de práctica local: un jugador falso que solo existe en el mundo del
 * cliente, aparece frente al jugador mirándolo y equipado.
 */
public final class TestBot {
    private static final int BOT_ID = 2147482310;

    private static class_745 bot;

    private TestBot() {}

    public static boolean isActive() {
        // A bot that is still referenced but no longer passes method_5805 counts as inactive, so
        // toggle spawns a new one.
        return bot != null && bot.method_5805();
    }

    public static void toggle() {
        if (isActive()) {
            remove();
        } else {
            spawn();
        }
    }

    public static void spawn() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) {
            return;
        }
        // Removing first means this class tracks at most one bot, and repeated spawns don't leave
        // orphans behind.
        remove();

        class_638 world = mc.field_1687;
        GameProfile profile = new GameProfile(UUID.randomUUID(), "BoxBot");
        class_745 newBot = new class_745(world, profile);

        // dos bloques delante del jugador, girado hacia él
        class_243 pos = mc.field_1724.method_73189()
                .method_1019(mc.field_1724.method_5720().method_1021(2.0));
        // Adding 180 degrees to the player's yaw turns the bot back toward the player.
        float yaw = mc.field_1724.method_36454() + 180.0F;
        newBot.method_5808(pos.field_1352, mc.field_1724.method_23318(), pos.field_1350, yaw, 0.0F);
        newBot.method_5847(yaw);
        newBot.method_5636(yaw);
        newBot.method_5875(true);
        newBot.method_18799(class_243.field_1353);
        newBot.method_24830(true);

        newBot.method_5673(class_1304.field_6169,
                new class_1799(class_1802.field_8805));
        newBot.method_5673(class_1304.field_6174,
                new class_1799(class_1802.field_8058));
        newBot.method_5673(class_1304.field_6172,
                new class_1799(class_1802.field_8396));
        newBot.method_5673(class_1304.field_6166,
                new class_1799(class_1802.field_8753));
        newBot.method_5673(class_1304.field_6173,
                new class_1799(class_1802.field_8802));
        newBot.method_5673(class_1304.field_6171,
                new class_1799(class_1802.field_8288));

        newBot.method_6033(14.0F);

        // The fixed BOT_ID is set before the bot is added to the world.
        newBot.method_5838(BOT_ID);
        world.method_53875(newBot);
        bot = newBot;
    }

    public static void remove() {
        class_310 mc = class_310.method_1551();
        if (bot != null) {
            if (mc.field_1687 != null) {
                mc.field_1687.method_2945(bot.method_5628(),
                        class_1297.class_5529.field_26999);
            }
            // The field is cleared even when there is no world to remove the bot from, so isActive
            // then reports false.
            bot = null;
        }
    }
}
