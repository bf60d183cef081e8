// Stand-in for Minecraft's ClientWorld (class_638): the entities and players the client knows of.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    private final List<class_1297> entities = new ArrayList<>();
    private long timeOfDay;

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
}
