package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.UiScale;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** Worn armour top to bottom, then both hands, one slot a row with its durability beside it. */
public final class ArmorHud {
    /**
     * Rows follow this array order.
     */
    private static final class_1304[] ARMOR = { class_1304.field_6169, class_1304.field_6174,
            class_1304.field_6172, class_1304.field_6166 };
    private static final class_1304[] HANDS = { class_1304.field_6173, class_1304.field_6171 };
    /**
     * Row pitch is a 16-pixel slot plus a 2-pixel gap.
     */
    private static final int ROW = 18;

    private ArmorHud() {}

    /**
     * Draws the column under the UI-scale matrix; returns early when disabled, with no player or
     * world, while the HUD is hidden, or with every slot empty outside the layout editor.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.armorHud) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Every early return comes before the push below, so the matrix stack stays balanced.
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        List<class_1799> stacks = new ArrayList<>();
        // Empty slots stay in the list, so every row keeps its place.
        for (class_1304 slot : ARMOR) stacks.add(player.method_6118(slot));
        if (BoxConfig.armorShowHand) {
            for (class_1304 slot : HANDS) stacks.add(player.method_6118(slot));
        }
        // With nothing worn or held only the layout editor draws the empty slots, so they can be
        // placed.
        if (stacks.stream().allMatch(class_1799::method_7960) && !(mc.field_1755 instanceof BoxClientGui)) return;

        class_327 tr = mc.field_1772;
        List<String> labels = new ArrayList<>();
        // The widest label sets the text column; it is 0 when every label is empty.
        int textW = 0;
        for (class_1799 stack : stacks) {
            String label = durability(stack);
            labels.add(label);
            textW = Math.max(textW, tr.method_1727(label));
        }

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        // Layout works in scaled units: 854 wide at factor 2 is 427.
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        int pad = 3;
        // With textW 30 this is 3+16+4+30+3 = 56; with no labels the 4-pixel gap drops, giving 22.
        int width = pad + 16 + (textW > 0 ? 4 + textW : 0) + pad;
        // Rows are 18 apart with no gap after the last: 4 armour rows give 3+70+3 = 76.
        int height = pad + stacks.size() * ROW - 2 + pad;
        HudElement el = HudElement.ARMOR;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0] + pad;
        int y = off[1] + pad;
        HudWidgets.applyScale(ctx, el, off[0], off[1]);
        HudWidgets.panel(ctx, el, off[0], off[1], off[0] + width, off[1] + height);
        for (int i = 0; i < stacks.size(); i++) {
            GuiBatch.fill(ctx, x, y + i * ROW, x + 16, y + i * ROW + 16, 0x22FFFFFF);
        }
        // Flush the slot fills before any item is drawn over them.
        GuiBatch.flush();
        for (int i = 0; i < stacks.size(); i++) {
            int sy = y + i * ROW;
            ctx.method_51427(stacks.get(i), x, sy);
            if (!labels.get(i).isEmpty()) {
                HudWidgets.text(ctx, tr, el, labels.get(i), x + 20, sy + 4, HudWidgets.textColor(el));
            }
        }

        // This pops the push above; the last flush runs after it, outside the scaled matrix.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /**
     * Durability left as "left/max", or as a percentage when {@code armorPercent}; empty when
     * durability is off or the item has none.
     */
    static String durability(class_1799 stack) {
        if (!BoxConfig.armorShowDurability || stack.method_7960() || !stack.method_7963()) return "";
        int max = stack.method_7936();
        int left = max - stack.method_7919();
        // With 120 left of 240, this shows "50%" or "120/240".
        return BoxConfig.armorPercent ? Math.round(100f * left / max) + "%" : left + "/" + max;
    }
}
