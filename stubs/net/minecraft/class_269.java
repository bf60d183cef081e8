// Stand-in for Minecraft's Scoreboard (class_269): the objective shown in each slot, and the scores.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, class_9011>> scores = new HashMap<>();
    private final Map<String, class_268> teams = new HashMap<>();

    public void method_1158(class_8646 slot, class_266 objective) { slots.put(slot, objective); }

    public class_266 method_1189(class_8646 slot) { return slots.get(slot); }

    /** Sets the holder's score in the objective (the game goes through getOrCreateScore). */
    public void setScore(String holder, class_266 objective, int score) { setScore(holder, objective, score, null); }

    /** The same, with the text shown in place of the holder (the game's ScoreAccess.setDisplayText). */
    public void setScore(String holder, class_266 objective, int score, class_2561 display) {
        scores.computeIfAbsent(objective, k -> new LinkedHashMap<>())
                .put(holder, new class_9011(holder, score, display));
    }

    /** Puts the holder on the team (the game goes through addScoreHolderToTeam). */
    public void setTeam(String holder, class_268 team) { teams.put(holder, team); }

    /** The holder's team, or null. */
    public class_268 method_1164(String holder) { return teams.get(holder); }

    /** The objective's scores, in the order their holders were first scored. */
    public Collection<class_9011> method_1184(class_266 objective) {
        return new ArrayList<>(scores.getOrDefault(objective, Map.of()).values());
    }
}
