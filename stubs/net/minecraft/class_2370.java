// Stand-in for Minecraft's SimpleRegistry (class_2370): a registry over a map in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2370<T> implements class_2378<T> {
    final Map<class_2960, T> entries = new LinkedHashMap<>();

    @Override public Optional<T> method_10223(class_2960 id) { return Optional.ofNullable(entries.get(id)); }

    @Override public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) if (e.getValue() == entry) return e.getKey();
        return null;
    }
}
