/*
 * Draws a compact panel with the local player's health bar, an optional avatar and an optional
 * equipment row. It runs on each HUD render and returns early when the feature is off, when there
 * is no player or world, or when the options flag field_1842 is set. Layout is worked out in
 * logical units under the UI-scale matrix: HudElement.SELF places the panel, HudWidgets draws into
 * it, and the matrix is popped before GuiBatch is flushed.
 */
package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Lang;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.UiScale;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Compact HUD panel showing the player's own health, plus an optional
 * equipment row.
 */
public final class SelfHud {
    private SelfHud() {}

    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.selfHudEnabled) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);

        // Logical screen size — the layer is drawn under the UI-scale matrix.
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        int pad = 7;
        int size = 24;
        int width = HudWidgets.rowWidth() + 12;
        boolean eq = BoxConfig.selfShowEquipment;
        boolean avatar = BoxConfig.selfShowAvatar;
        // With pad 7 and size 24 this is 38; the equipment row adds 25, for 63.
        int height = pad + size + pad + (eq ? 18 + 7 : 0);
        HudElement el = HudElement.SELF;
        // place returns the panel's top-left as {x, y}.
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);

        class_327 tr = mc.field_1772;
        int contentX = x + pad;
        int top = y + pad;

        if (avatar) {
            HudWidgets.avatar(ctx, el, player, contentX, top, size);
        }
        // Without the avatar, text starts 2 past the padding so it doesn't touch the panel edge.
        int textX = avatar ? contentX + size + pad : contentX + 2;
        HudWidgets.text(ctx, tr, el, Lang.t("your_health"), textX, top + 1, HudWidgets.accent(el));

        // Health bar, including absorption
        HudWidgets.healthBar(ctx, tr, el, player.method_5628(), textX, top + 13,
                x + width - pad - textX, 9, player.method_6032(), player.method_6063(), player.method_6067());

        // Equipment row below the header
        if (eq) {
            // This row sits at top + 29, which is y + 36, inside the 63-high panel.
            HudWidgets.equipmentRow(ctx, tr, el, player, contentX, top + size + 5);
        }

        // Pairs with the push above so the UI scale doesn't carry into later drawing.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
