// Stand-in for Minecraft's ScreenshotRecorder (class_318): saves or hands on the framebuffer's image.
package net.minecraft;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

public final class class_318 {
    private class_318() {}

    /** Writes the frame to runDirectory/screenshots/<date>.png and reports it to the receiver. */
    public static void method_1659(File runDirectory, class_276 framebuffer, Consumer<class_2561> receiver) {
        method_1663(framebuffer, image -> {
            try (image) {
                Path dir = runDirectory.toPath().resolve("screenshots");
                Files.createDirectories(dir);
                String base = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
                Path file = dir.resolve(base + ".png");
                for (int i = 1; Files.exists(file); i++) file = dir.resolve(base + "_" + i + ".png");
                image.method_4314(file);
                // Plain literal text here; the game sends a translatable message with a clickable
                // file name.
                receiver.accept(class_2561.method_43470("Saved screenshot as " + file.getFileName()));
            } catch (Exception e) {
                receiver.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
            }
        });
    }

    /** Copies the frame into a new image owned by the consumer. */
    public static void method_1663(class_276 framebuffer, Consumer<class_1011> consumer) {
        class_1011 copy = new class_1011(framebuffer.image.getWidth(), framebuffer.image.getHeight(), false);
        copy.method_4317(new class_1011(framebuffer.image));
        consumer.accept(copy);
    }
}
