// Stand-in for Minecraft's AbstractTexture (class_1044): a texture that the texture manager holds.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    @Override public void close() {}
}
