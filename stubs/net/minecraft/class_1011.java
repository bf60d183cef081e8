// Stand-in for Minecraft's NativeImage (class_1011): an ARGB image over a BufferedImage.
package net.minecraft;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private final BufferedImage image;
    private boolean closed;

    /**
     * useStb is ignored; the image is a Java ARGB buffer, not the native memory the game
     * allocates.
     */
    public class_1011(int width, int height, boolean useStb) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not an image");
        class_1011 out = new class_1011(read.getWidth(), read.getHeight(), false);
        Graphics2D g = out.image.createGraphics();
        g.drawImage(read, 0, 0, null);
        g.dispose();
        return out;
    }

    public BufferedImage image() { return image; }

    public int method_4307() { return image.getWidth(); }

    public int method_4323() { return image.getHeight(); }

    public int method_61940(int x, int y) { return image.getRGB(x, y); }

    public void method_61941(int x, int y, int argb) { image.setRGB(x, y, argb); }

    /** Scales the given region of this image to fill the target. */
    public void method_4300(int x, int y, int w, int h, class_1011 target) {
        Graphics2D g = target.image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, target.method_4307(), target.method_4323(), x, y, x + w, y + h, null);
        g.dispose();
    }

    public void method_4317(class_1011 other) {
        int w = Math.min(method_4307(), other.method_4307()), h = Math.min(method_4323(), other.method_4323());
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, other.image.getRGB(x, y));
    }

    public void method_4314(Path path) throws IOException { ImageIO.write(image, "png", path.toFile()); }

    public boolean isClosed() { return closed; }

    /**
     * Closing only sets the flag, so pixels stay readable, while the game's NativeImage frees them
     * and throws on later use.
     */
    @Override public void close() { closed = true; }
}
