// Stand-in for Minecraft's ActionResult (class_1269): an interaction's outcome; PASS lets the others act.
package net.minecraft;

public interface class_1269 {
    class_9859 field_5811 = new class_9859(); // PASS

    record class_9859() implements class_1269 {}
}
