// Stand-in for Minecraft's Camera (class_4184): position and rotation, set by the host each frame.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;
    private final Quaternionf rotation = new Quaternionf();

    public void update(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) -Math.toRadians(pitch), 0f);
    }

    public class_243 method_71156() { return pos; }

    public Quaternionf method_23767() { return rotation; }

    public float method_19330() { return yaw; }

    public float method_19329() { return pitch; }
}
