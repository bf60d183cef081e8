package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.UiScale;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** The 27 main inventory slots (above the hotbar), 9 wide and 3 high, or 3 wide and 9 high. */
public final class InventoryHud {
    /**
     * A 16 px item plus a 2 px gap.
     */
    private static final int SLOT = 18;
    private static final int PAD = 4;

    private InventoryHud() {}

    /**
     * Draws the slots under the UI-scale matrix; returns early when disabled, with no player or
     * world, or while the HUD is hidden.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.invHud) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        // Placement works in scaled units, as for the other HUD elements.
        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        boolean vertical = BoxConfig.invHudVertical;
        // Horizontal: 8 + 9 * 18 = 170 wide and 62 high; vertical swaps the two.
        int width = PAD * 2 + (vertical ? 3 : 9) * SLOT;
        int height = PAD * 2 + (vertical ? 9 : 3) * SLOT;
        HudElement el = HudElement.INVENTORY;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);

        // Slot i is inventory slot 9 + i: row i / 9, column i % 9. Vertical swaps the two, so each
        // inventory row becomes a column.
        for (int i = 0; i < 27; i++) {
            int sx = x + PAD + (vertical ? i / 9 : i % 9) * SLOT;
            int sy = y + PAD + (vertical ? i % 9 : i / 9) * SLOT;
            GuiBatch.fill(ctx, sx, sy, sx + 16, sy + 16, 0x22FFFFFF);
        }
        // Backgrounds are flushed before the items, so the items draw over them.
        GuiBatch.flush();
        class_1661 inv = player.method_31548();
        for (int i = 0; i < 27; i++) {
            // Inventory slots 0..8 are the hotbar, so the main grid starts at 9.
            class_1799 stack = inv.method_5438(9 + i);
            if (stack.method_7960()) continue;
            int sx = x + PAD + (vertical ? i / 9 : i % 9) * SLOT;
            int sy = y + PAD + (vertical ? i % 9 : i / 9) * SLOT;
            ctx.method_51427(stack, sx, sy);
            // The stack's overlay goes over the item just drawn.
            ctx.method_51431(mc.field_1772, stack, sx, sy);
        }

        // The item and overlay calls draw straight to the context; this flush draws anything still
        // queued.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
