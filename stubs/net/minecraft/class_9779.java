// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick of the frame.
package net.minecraft;

public interface class_9779 {
    class_9779 field_51955 = new class_9780(0f); // ZERO
    class_9779 field_51956 = new class_9780(1f); // ONE

    float method_60637(boolean ignoreFreeze);

    /** A counter that always gives the same partial tick. */
    record class_9780(float value) implements class_9779 {
        @Override public float method_60637(boolean ignoreFreeze) { return value; }
    }

    /** The client's counter: the host sets the partial tick of each frame. */
    final class class_9781 implements class_9779 {
        public float tickDelta = 1.0f;

        @Override public float method_60637(boolean ignoreFreeze) { return tickDelta; }
    }
}
