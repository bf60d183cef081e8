package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.Targeting;
import com.fenmevex.util.UiScale;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Target HUD: the player under the crosshair, laid out like the self panel, with their distance
 * and equipment.
 */
public final class EquipmentHud {
    private EquipmentHud() {}

    /**
     * Draws the target panel under the UI-scale matrix; returns early when disabled, with no player
     * or world, while the HUD is hidden, or with no target outside the layout editor.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        // Partial tick, handed to the target lookup.
        float tickDelta = tickCounter.method_60637(true);
        if (!BoxConfig.hudEnabled) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;
        class_1657 target = Targeting.getTargetPlayer(mc, tickDelta);
        // In the layout editor the local player stands in for a missing target, so the panel can be
        // placed.
        if (target == null && mc.field_1755 instanceof BoxClientGui) target = player;
        if (target == null) return;

        // Placement works in scaled units: at factor 2 a 1920-pixel-wide screen lays out as 960.
        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);

        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        int pad = 7;
        int size = 24;
        // The six-slot row is 108 wide, so the panel is 120.
        int width = HudWidgets.rowWidth() + 12;
        boolean eq = BoxConfig.hudShowEquipment;
        boolean avatar = BoxConfig.hudShowAvatar;
        // Same geometry as the self panel: 38 high, or 63 with the equipment row.
        int height = pad + size + pad + (eq ? 18 + 7 : 0);
        HudElement el = HudElement.TARGET;
        // The position is found before the element scale is applied, so the scale grows the panel
        // from this corner.
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);

        class_327 tr = mc.field_1772;
        int contentX = x + pad;
        int top = y + pad;

        if (avatar) {
            HudWidgets.avatar(ctx, el, target, contentX, top, size);
        }
        // With the avatar, text starts 7 px right of the 24 px tile; without it, 2 px in.
        int textX = avatar ? contentX + size + pad : contentX + 2;
        // The distance sits at the right end of the name row; the name is cut to the room left.
        String dist = BoxConfig.hudShowDistance
                ? String.format("%.1fm", Math.sqrt(player.method_5858(target))) : "";
        int distW = tr.method_1727(dist);
        int right = x + width - pad;
        // The name gets the row up to the right padding, less the distance and a 4 px gap when the
        // distance is shown.
        String name = tr.method_27523(target.method_5477().getString(), right - textX - (distW > 0 ? distW + 4 : 0));
        HudWidgets.text(ctx, tr, el, name, textX, top + 1, HudWidgets.accent(el));
        if (distW > 0) {
            HudWidgets.text(ctx, tr, el, dist, right - distW, top + 1, HudWidgets.textColor(el));
        }

        if (BoxConfig.hudShowHealth) {
            // Sits under the name row, 9 high, running to the right padding.
            HudWidgets.healthBar(ctx, tr, el, target.method_5628(), textX, top + 13,
                    right - textX, 9, target.method_6032(), target.method_6063(), target.method_6067());
        }

        if (eq) {
            // Starts 5 px below the 24 px avatar row, inside the 25 px that the height adds for
            // it.
            HudWidgets.equipmentRow(ctx, tr, el, target, contentX, top + size + 5);
        }

        // Fills queued here keep their own pose, so the matrix can be popped first; the flush
        // draws whatever the row and bars left queued.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
