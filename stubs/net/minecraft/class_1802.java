// Stand-in for Minecraft's Items (class_1802): the items the project names; unnamed ones carry their id.
package net.minecraft;

/**
 * No item here goes into an item registry, unlike the game's Items, which registers each field
 * under its id when the class loads; an item here holds only a name and a max damage.
 */
public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8162 = new class_1792("air", 0);
    public static final class_1792 field_16315 = new class_1792("bell", 0);
    public static final class_1792 field_16539 = new class_1792("lantern", 0);
    public static final class_1792 field_22420 = new class_1792("target", 0);
    public static final class_1792 field_27070 = new class_1792("item_27070", 0);
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate", 528);
    public static final class_1792 field_8091 = new class_1792("item_8091", 0);
    public static final class_1792 field_8106 = new class_1792("chest", 0);
    public static final class_1792 field_8141 = new class_1792("glass_pane", 0);
    public static final class_1792 field_8143 = new class_1792("item_8143", 0);
    public static final class_1792 field_8153 = new class_1792("item_8153", 0);
    public static final class_1792 field_8236 = new class_1792("item_8236", 0);
    public static final class_1792 field_8251 = new class_1792("compass", 0);
    public static final class_1792 field_8255 = new class_1792("item_8255", 0);
    public static final class_1792 field_8264 = new class_1792("item_8264", 0);
    public static final class_1792 field_8279 = new class_1792("item_8279", 0);
    public static final class_1792 field_8280 = new class_1792("glass", 0);
    public static final class_1792 field_8287 = new class_1792("item_8287", 0);
    public static final class_1792 field_8288 = new class_1792("totem_of_undying", 0);
    public static final class_1792 field_8371 = new class_1792("item_8371", 0);
    public static final class_1792 field_8378 = new class_1792("item_8378", 0);
    public static final class_1792 field_8396 = new class_1792("diamond_leggings", 495);
    public static final class_1792 field_8403 = new class_1792("item_8403", 0);
    public static final class_1792 field_8448 = new class_1792("item_8448", 0);
    public static final class_1792 field_8449 = new class_1792("item_8449", 0);
    public static final class_1792 field_8450 = new class_1792("item_8450", 0);
    public static final class_1792 field_8463 = new class_1792("item_8463", 0);
    public static final class_1792 field_8483 = new class_1792("white_stained_glass", 0);
    public static final class_1792 field_8492 = new class_1792("item_8492", 0);
    public static final class_1792 field_8529 = new class_1792("item_8529", 0);
    public static final class_1792 field_8530 = new class_1792("redstone_torch", 0);
    public static final class_1792 field_8543 = new class_1792("item_8543", 0);
    public static final class_1792 field_8557 = new class_1792("clock", 0);
    public static final class_1792 field_8566 = new class_1792("daylight_detector", 0);
    public static final class_1792 field_8574 = new class_1792("potion", 0);
    public static final class_1792 field_8575 = new class_1792("player_head", 0);
    public static final class_1792 field_8598 = new class_1792("item_8598", 0);
    public static final class_1792 field_8632 = new class_1792("item_8632", 0);
    public static final class_1792 field_8634 = new class_1792("item_8634", 0);
    public static final class_1792 field_8643 = new class_1792("note_block", 0);
    public static final class_1792 field_8674 = new class_1792("item_8674", 0);
    public static final class_1792 field_8694 = new class_1792("item_8694", 0);
    public static final class_1792 field_8725 = new class_1792("item_8725", 0);
    public static final class_1792 field_8753 = new class_1792("diamond_boots", 429);
    public static final class_1792 field_8781 = new class_1792("stone_button", 0);
    public static final class_1792 field_8788 = new class_1792("oak_sign", 0);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363);
    public static final class_1792 field_8845 = new class_1792("item_8845", 0);
    public static final class_1792 field_8857 = new class_1792("comparator", 0);
    public static final class_1792 field_8866 = new class_1792("command_block", 0);
    public static final class_1792 field_8892 = new class_1792("item_8892", 0);
    public static final class_1792 field_8895 = new class_1792("item_8895", 0);
}
