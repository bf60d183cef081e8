// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): a texture over a NativeImage.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private final class_1011 image;
    public int uploads;

    public class_1043(Supplier<String> name, class_1011 image) { this.image = image; }

    public class_1011 method_4525() { return image; }

    public void method_4524() { uploads++; }

    @Override public void close() { image.close(); }
}
