// Stand-in for Minecraft's MutableText (class_5250): literal content, a style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_5250 implements class_2561 {
    private final String content;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) { this.content = content; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }

    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }

    /**
     * Only the colour is applied here; Minecraft also applies bold, italic and other styling
     * codes.
     */
    public class_5250 method_27692(class_124 formatting) {
        style = style.method_27703(class_5251.method_27717(formatting.color));
        return this;
    }

    public class_2583 getStyle() { return style; }

    public List<class_2561> getSiblings() { return siblings; }

    @Override
    public <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 parent) {
        class_2583 own = style.withParent(parent);
        if (!content.isEmpty()) {
            Optional<T> r = visitor.accept(own, content);
            if (r.isPresent()) return r;
        }
        for (class_2561 s : siblings) {
            Optional<T> r = s.method_27658(visitor, own);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }
}
