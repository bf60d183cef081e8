/*
 * Copies a game image onto the system clipboard. Its pixels go one by one into a new ARGB
 * BufferedImage, and an anonymous Transferable offers that image under the image flavour and no
 * other. A missing clipboard, or any failure while setting it, gives false.
 */
package com.fenmevex.util;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

/** Puts an image on the system clipboard. */
public final class ClipboardImage {
    private ClipboardImage() {}

    /** @return false where there is no clipboard (headless) or it refused the image */
    public static boolean copy(net.minecraft.class_1011 img) {
        if (img == null || GraphicsEnvironment.isHeadless()) return false;
        // The value method_61940 gives for each pixel is stored unchanged with setRGB, so a
        // 1920x1080 image costs about two million calls.
        BufferedImage out = new BufferedImage(img.method_4307(), img.method_4323(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < out.getHeight(); y++)
            for (int x = 0; x < out.getWidth(); x++) out.setRGB(x, y, img.method_61940(x, y));
        try {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
                @Override public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.imageFlavor }; }

                @Override public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.imageFlavor.equals(f); }

                @Override public Image getTransferData(DataFlavor f) throws UnsupportedFlavorException {
                    if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
                    return out;
                }
            }, null);
            return true;
        } catch (Exception | Error e) {
            return false;
        }
    }
}
