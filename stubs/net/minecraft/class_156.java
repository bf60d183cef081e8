// Stand-in for Minecraft's Util (class_156): the operating system and opening files with it.
package net.minecraft;

import java.awt.Desktop;
import java.io.File;
import java.util.Locale;

public final class class_156 {
    private class_156() {}

    public static class_158 method_668() {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("win")) return class_158.field_1133;
        if (os.contains("mac")) return class_158.field_1137;
        return os.contains("linux") || os.contains("unix") ? class_158.field_1135 : class_158.field_1134;
    }

    /** Operating system; open hands a file or folder to the desktop where there is one. */
    public enum class_158 {
        field_1133, // WINDOWS
        field_1137, // OSX
        field_1135, // LINUX
        field_1134; // UNKNOWN

        public void method_672(File file) {
            try {
                // The OS value is ignored and failures are silent; the game runs each system's own
                // open command.
                if (Desktop.isDesktopSupported()) Desktop.getDesktop().open(file);
            } catch (Exception ignored) {
                // no desktop to open it with
            }
        }
    }
}
