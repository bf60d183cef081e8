package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.UiScale;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The player's own model at {@code playerModelSize} pixels a block, facing out (Front), facing out
 * with the head turning and tilting as the player's does (Follow), or turning round (Spin).
 */
public final class PlayerModelHud {
    private static final int PAD = 4;
    /** One full turn in Spin mode, in ms. */
    private static final long SPIN_MS = 4000;

    private PlayerModelHud() {}

    /**
     * Draws the model under the UI-scale matrix; returns early when disabled, with no player or
     * world, or while the HUD is hidden.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.playerModelHud) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        int size = BoxConfig.playerModelSize;
        // A block wide covers the arms at any turn; the player's height in blocks tall.
        int width = size + PAD * 2;
        // The height is rounded up to whole pixels. A player 1.8 blocks tall at size 30 gives
        // ceil(54) + 8 = 62.
        int height = (int) Math.ceil(player.method_17682() * size) + PAD * 2;
        HudElement el = HudElement.PLAYER;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);
        // The panel's queued fills are flushed here, so they are drawn before the model and sit
        // under it.
        GuiBatch.flush();

        // The model takes the player's body yaw, head yaw and pitch, so they are set for the draw and
        // put back after. A body yaw of 180 faces the viewer.
        float body = player.method_43078();
        float head = player.method_5791();
        float pitch = player.method_36455();
        int mode = BoxConfig.playerModelMode;
        // Spin adds a quarter turn a second to the facing: 1000 ms into a 4000 ms turn gives 180 +
        // 90 = 270.
        float face = mode == 2 ? 180f + (System.currentTimeMillis() % SPIN_MS) * 360f / SPIN_MS : 180f;
        player.method_5636(face);
        // Follow keeps the head's turn relative to the body, so the model looks aside as the
        // player does. Front and Spin look straight out.
        player.method_5847(mode == 1 ? face + class_3532.method_15393(head - body) : face);
        // Front and Spin hold the head level.
        player.method_36457(mode == 1 ? pitch : 0f);
        // Centred in the box: the translation lifts the feet by half the height, and the Z turn
        // puts the model's up on the screen's up.
        class_490.method_48472(ctx, x, y, x + width, y + height, size,
                new Vector3f(0f, player.method_17682() / 2f, 0f), new Quaternionf().rotateZ((float) Math.PI), null,
                player);
        // The real rotation is put back, so the facing set above shows only in this draw.
        player.method_5636(body);
        player.method_5847(head);
        player.method_36457(pitch);

        // This closes the push of the UI-scale matrix. Every path past the push reaches it.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
