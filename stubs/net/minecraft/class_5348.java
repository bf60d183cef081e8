// Stand-in for Minecraft's StringVisitable (class_5348): text that can be visited run by run.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    /** Visits each run of this text with its resolved style, under the given parent style. */
    <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style);

    /** StringVisitable's StyledVisitor. */
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
