// Stand-in for Minecraft's ClientWorld (class_638): the entities and players the client knows of.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    private final List<class_1297> entities = new ArrayList<>();
    private long timeOfDay;
    private final class_269 scoreboard = new class_269();

    public class_269 method_8428() { return scoreboard; }

    public void method_53875(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
    }

    public void method_2945(int id, class_1297.class_5529 reason) {
        entities.removeIf(e -> {
            if (e.method_5628() != id) return false;
            e.method_31745(reason);
            return true;
        });
    }

    public Iterable<class_1297> method_18112() { return List.copyOf(entities); }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    public long method_8532() { return timeOfDay; }

    public void method_8435(long timeOfDay) { this.timeOfDay = timeOfDay; }

    /** Host: a sound the world plays at a point (from the server or the game), to the sound manager. */
    public void method_43207(double x, double y, double z, class_3414 event, class_3419 category,
                             float volume, float pitch, boolean useDistance, long seed) {
        // Ignores useDistance and seed; Minecraft seeds the sound's random with seed and delays
        // distant sounds.
        class_310.method_1551().method_1483().method_4873(
                new class_1109(event, category, volume, pitch, class_5819.method_43047(), x, y, z));
    }
}
