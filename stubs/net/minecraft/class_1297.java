// Stand-in for Minecraft's Entity (class_1297): position, last-tick position, rotation, size and state.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;

    public class_638 world;
    /**
     * Ids come from a plain static counter that is not thread-safe; the game's entity id counter
     * is atomic.
     */
    private int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double field_6038, field_5971, field_5989; // lastRenderX, lastRenderY, lastRenderZ
    private float yaw, pitch, bodyYaw, headYaw;
    private float width = 0.6f, height = 1.8f;
    private class_5529 removal;
    private class_2561 name = class_2561.method_43470("Entity");
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity, onGround;

    public class_1297(class_638 world) { this.world = world; }

    public int method_5628() { return id; }

    public void method_5838(int id) { this.id = id; }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_73189() { return new class_243(x, y, z); }

    /** setPosition; the last-tick position stays where it was. */
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** Start of a tick: the last-tick position catches up with the current one. */
    public void method_5773() { field_6038 = x; field_5971 = y; field_5989 = z; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_5773();
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public void method_5847(float headYaw) { this.headYaw = headYaw; }

    public float method_5791() { return headYaw; }

    public float method_43078() { return bodyYaw; }

    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    public void setSize(float width, float height) { this.width = width; this.height = height; }

    public float method_17682() { return height; }

    public float method_17681() { return width; }

    public class_238 method_5829() {
        double h = width / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + height, z + h);
    }

    public float method_5751() { return height * 0.85f; }

    /** Eye position, between the last-tick and current position by tickDelta. */
    public class_243 method_5836(float tickDelta) {
        double ex = field_6038 + (x - field_6038) * tickDelta;
        double ey = field_5971 + (y - field_5971) * tickDelta;
        double ez = field_5989 + (z - field_5989) * tickDelta;
        return new class_243(ex, ey + method_5751(), ez);
    }

    /** Unit vector of where the entity looks. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        double c = Math.cos(p);
        return new class_243(Math.sin(w) * c, -Math.sin(p), Math.cos(w) * c);
    }

    public double method_5858(class_1297 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5805() { return removal == null; }

    public boolean method_31481() { return removal != null; }

    public void method_31745(class_5529 reason) { removal = reason; }

    public class_2561 method_5477() { return name; }

    public void setName(String name) { this.name = class_2561.method_43470(name); }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public boolean method_24828() { return onGround; }

    public boolean method_7325() { return false; }

    public enum class_5529 {
        field_26998, // KILLED
        field_26999  // DISCARDED
    }
}
