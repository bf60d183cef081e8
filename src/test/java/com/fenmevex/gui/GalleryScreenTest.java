package com.fenmevex.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevex.TestClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** Job 7: the screenshot gallery lists the shots, opens one and deletes it after a confirmation. */
class GalleryScreenTest {

    @Test
    void aShotIsListedOpenedAndDeletedOnTheSecondPress() throws Exception {
        class_310 mc = TestClient.fresh();
        // The gallery reads the screenshots folder under the client's directory.
        Path dir = mc.field_1697.toPath().resolve("screenshots");
        Files.createDirectories(dir);
        Path shot = dir.resolve("a.png");
        // A real PNG is written so that the gallery can decode its thumbnail.
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_ARGB), "png", shot.toFile());

        class_437 gallery = new GalleryScreen(null);
        mc.method_1507(gallery);
        mc.method_1523(0, 0);
        assertTrue(mc.lastContext.texts.contains("a.png"));

        TestClient.click(gallery, 16 + 10, 16 + 28 + 10); // the first cell
        // Child 3 is the delete button, visible only while a shot is open.
        class_339 delete = gallery.children().get(3);
        assertTrue(delete.field_22764);
        TestClient.click(gallery, delete.method_46426() + 2, delete.method_46427() + 2);
        assertTrue(Files.exists(shot), "the first press only asks");
        TestClient.click(gallery, delete.method_46426() + 2, delete.method_46427() + 2);
        assertFalse(Files.exists(shot));
    }

    @Test
    void scrolledToTheEndTheLastRowEndsInsideTheDrawnArea() throws Exception {
        class_310 mc = TestClient.fresh();
        Path dir = mc.field_1697.toPath().resolve("screenshots");
        Files.createDirectories(dir);
        // The game folder is shared, so a.png from the other test may still be listed.
        for (int i = 0; i < 12; i++) { // old shots, listed after the other test's new one
            File f = dir.resolve("s" + i + ".png").toFile();
            ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_ARGB), "png", f);
            // A modified time of 1000 ms is older than any shot written during the run.
            f.setLastModified(1000);
        }
        GalleryScreen gallery = new GalleryScreen(null);
        mc.method_1507(gallery);
        // A large negative scroll goes past the end; the grid must clamp to the last row.
        gallery.method_25401(0, 0, 0, -100);
        // The grid is drawn down to y 198 of the 240 px screen; a click just below it hits no shot.
        TestClient.click(gallery, 16 + 10, 200);
        // Child 3 shows only while a shot is open.
        assertFalse(gallery.children().get(3).field_22764, "no shot opened");
    }
}
