// Stand-in for Minecraft's TextureManager (class_1060): textures by id; an id not registered is read
// from the classpath resource assets/<namespace>/<path>, as the game's resource packs would.
package net.minecraft;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public void method_4615(class_2960 id) {
        class_1044 old = textures.remove(id);
        if (old != null) old.close();
    }

    public boolean has(class_2960 id) { return textures.containsKey(id); }

    /** The texture's image, loading a resource texture on first use; null when there is none. */
    public class_1011 image(class_2960 id) {
        class_1044 t = textures.get(id);
        if (t == null) {
            String res = "/assets/" + id.method_12836() + "/" + id.method_12832();
            try (InputStream in = class_1060.class.getResourceAsStream(res)) {
                if (in == null) return null;
                t = new class_1043(id::toString, class_1011.method_4309(in));
                textures.put(id, t);
            } catch (Exception e) {
                return null;
            }
        }
        return t instanceof class_1043 image ? image.method_4525() : null;
    }
}
