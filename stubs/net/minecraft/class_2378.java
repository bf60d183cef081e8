// Stand-in for Minecraft's Registry (class_2378): ids to entries.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
    /** Registers the entry; the stand-in's registries are all class_2370s. */
    static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) {
        ((class_2370<T>) registry).entries.put(id, entry);
        return entry;
    }

    Optional<T> method_10223(class_2960 id);

    /** The id an entry is registered under, or null. */
    class_2960 method_10221(T entry);
}
