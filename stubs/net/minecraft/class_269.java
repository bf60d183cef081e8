// Stand-in for Minecraft's Scoreboard (class_269): the objective shown in each slot, and the scores.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, Integer>> scores = new HashMap<>();

    public void method_1158(class_8646 slot, class_266 objective) { slots.put(slot, objective); }

    public class_266 method_1189(class_8646 slot) { return slots.get(slot); }

    /** Sets the holder's score in the objective (the game goes through getOrCreateScore). */
    public void setScore(String holder, class_266 objective, int score) {
        scores.computeIfAbsent(objective, k -> new LinkedHashMap<>()).put(holder, score);
    }

    /** The objective's scores, in the order their holders were first scored. */
    public Collection<class_9011> method_1184(class_266 objective) {
        List<class_9011> out = new ArrayList<>();
        scores.getOrDefault(objective, Map.of()).forEach((holder, score) -> out.add(new class_9011(holder, score)));
        return out;
    }
}
