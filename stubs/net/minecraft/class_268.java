// Stand-in for Minecraft's Team (class_268): a scoreboard team, its prefix and suffix around its members' names.
package net.minecraft;

public class class_268 extends class_270 {
    private final class_2561 prefix;
    private final class_2561 suffix;

    public class_268(class_2561 prefix, class_2561 suffix) { this.prefix = prefix; this.suffix = suffix; }

    /** The name between the team's prefix and suffix; the name alone with no team. */
    public static class_5250 method_1142(class_270 team, class_2561 name) {
        class_5250 out = class_2561.method_43473();
        if (!(team instanceof class_268 t)) return out.method_10852(name);
        return out.method_10852(t.prefix).method_10852(name).method_10852(t.suffix);
    }
}
