// Stand-in for Minecraft's ParticleManager (class_702): records each particle spawned.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public record Spawned(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {}

    public final List<Spawned> spawned = new ArrayList<>();

    /**
     * Never null here; Minecraft's can be.
     */
    public class_703 method_3056(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        spawned.add(new Spawned(type, x, y, z, vx, vy, vz));
        return new class_703();
    }

    /** The live particle count as text (none of these die). */
    public String method_3052() { return String.valueOf(spawned.size()); }
}
