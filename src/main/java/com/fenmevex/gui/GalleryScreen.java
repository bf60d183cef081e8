/*
 * Lists the PNG files in the game's screenshots folder, newest first, and shows them as a
 * scrollable grid of thumbnails. Clicking a cell switches to a detail view of that image, with
 * buttons to open it, copy it to the clipboard, delete it (two presses) or go back. The field
 * selected decides which view render and input use, and it changes only through select, which
 * releases the previous full-size texture, loads the new one and refreshes the buttons. Thumbnails
 * come from a cache that is uploaded each frame and released, together with the full-size texture,
 * when the screen closes.
 */
package com.fenmevex.gui;

import com.fenmevex.BoxClientMod;
import com.fenmevex.BoxConfig;
import com.fenmevex.Lang;
import com.fenmevex.Theme;
import com.fenmevex.render.GuiBatch;
import com.fenmevex.render.HudWidgets;
import com.fenmevex.util.ClipboardImage;
import com.fenmevex.util.GalleryLayout;
import com.fenmevex.util.ThumbCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/** Galería de screenshots (carpeta /screenshots): grid de thumbnails con scroll + panel de detalle
 *  (preview, copiar al portapapeles, abrir archivo, borrar). */
public class GalleryScreen extends class_437 {

    /**
     * HEADER_H is the distance from the top margin to the grid, slightly taller than the 22 px
     * title bar plus the 2 px accent line drawn in render.
     */
    private static final int MARGIN = 16;
    private static final int HEADER_H = 28;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private final class_437 parent;
    private final List<Path> files = new ArrayList<>();
    /**
     * Read when the grid is drawn, evicted per file on delete, and released entirely when the
     * screen closes.
     */
    private final ThumbCache thumbs = new ThumbCache(256, 64);
    /**
     * Built in the setup method from the screen size; clicks, scrolling and grid drawing all read
     * it, so they rely on setup having run.
     */
    private GalleryLayout layout;
    /**
     * Kept in range by clampScroll; setup clamps it again because a resize can shrink the
     * scrollable range.
     */
    private int scroll;

    private int selected = -1;            // índice activo en modo detalle, -1 = grid
    /**
     * Every load uses the same fixed identifier, so at most one full-size image is kept under it,
     * and select clears the old one before loading.
     */
    private class_2960 fullId;            // textura full-size del archivo seleccionado
    private int fullW, fullH;
    private Path fullPath;
    /**
     * The first Delete press only sets this and relabels the button; any select resets it.
     */
    private boolean confirmDelete;
    private String status = "";
    /**
     * Wall-clock millis; the status line is drawn only while the current time is below this, so
     * nothing shows at start.
     */
    private long statusUntil;

    private class_4185 btnFolder, btnOpen, btnCopy, btnDelete, btnBack;

    public GalleryScreen(class_437 parent) {
        super(class_2561.method_43470("Screenshot Gallery"));
        this.parent = parent;
        // Filling the list here means setup can already clamp scroll against the real file count.
        reload();
    }

    private Path dir() {
        return class_310.method_1551().field_1697.toPath().resolve("screenshots");
    }

    private void reload() {
        files.clear();
        Path d = dir();
        // A missing folder leaves the list empty, and the grid then shows the empty message.
        if (!Files.isDirectory(d)) return;
        try (Stream<Path> s = Files.list(d)) {
            // The extension check is case-insensitive, so "SHOT.PNG" is included; the comparator
            // puts larger modification times first.
            s.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".png"))
                    .sorted((a, b) -> Long.compare(mtime(b), mtime(a))) // más reciente primero
                    .forEach(files::add);
        } catch (IOException e) {
            BoxClientMod.LOGGER.warn("Gallery: no se pudo listar screenshots", e);
        }
    }

    private static long mtime(Path p) {
        // An unreadable time counts as 0, which sorts the file last and makes its date show the
        // epoch start in the local zone.
        try { return Files.getLastModifiedTime(p).toMillis(); } catch (IOException e) { return 0L; }
    }

    @Override
    protected void method_25426() {
        int areaW = field_22789 - MARGIN * 2;
        int areaH = field_22790 - MARGIN * 2 - HEADER_H - 26; // the area render draws
        // The configured column count is clamped to 2..6: 10 gives 6, and 1 gives 2.
        layout = new GalleryLayout(Math.max(2, Math.min(6, BoxConfig.galleryColumns)), areaW, areaH);
        scroll = layout.clampScroll(scroll, files.size());

        // Botonera inferior (Carpeta siempre visible; el resto solo en modo detalle).
        int bw = 70, bh = 20, gap = 6;
        // Five 70 px buttons and four 6 px gaps make a 374 px row; on an 854 px wide screen bx =
        // (854 - 374) / 2 = 240, so the row is centred.
        int total = bw * 5 + gap * 4;
        int bx = (field_22789 - total) / 2;
        int by = field_22790 - MARGIN - bh;
        btnFolder = method_37063(class_4185.method_46430(class_2561.method_43470(Lang.t("gallery_folder")),
                b -> openFolder()).method_46434(bx, by, bw, bh).method_46431());
        btnOpen = method_37063(class_4185.method_46430(class_2561.method_43470(Lang.t("gallery_open_file")),
                b -> openFile()).method_46434(bx + (bw + gap), by, bw, bh).method_46431());
        btnCopy = method_37063(class_4185.method_46430(class_2561.method_43470(Lang.t("gallery_copy")),
                b -> copy()).method_46434(bx + (bw + gap) * 2, by, bw, bh).method_46431());
        btnDelete = method_37063(class_4185.method_46430(class_2561.method_43470(Lang.t("gallery_delete")),
                b -> delete()).method_46434(bx + (bw + gap) * 3, by, bw, bh).method_46431());
        btnBack = method_37063(class_4185.method_46430(class_2561.method_43470(Lang.t("back")),
                b -> back()).method_46434(bx + (bw + gap) * 4, by, bw, bh).method_46431());
        // Setup creates the buttons again on each run, so their visibility and label have to be
        // reapplied for the current mode.
        updateButtons();
    }

    /**
     * Folder is never hidden; the other four appear only while an image is selected.
     */
    private void updateButtons() {
        boolean detail = selected >= 0;
        btnOpen.field_22764 = detail;
        btnCopy.field_22764 = detail;
        btnDelete.field_22764 = detail;
        btnBack.field_22764 = detail;
        btnDelete.method_25355(class_2561.method_43470(confirmDelete ? Lang.t("gallery_sure") : Lang.t("gallery_delete")));
    }

    private void openFolder() {
        Path d = dir();
        // Creating the folder lets the system open it even before any screenshot exists; if
        // creation fails, the open is still attempted.
        try { Files.createDirectories(d); } catch (IOException ignored) {}
        class_156.method_668().method_672(d.toFile());
    }

    private void openFile() {
        if (selected < 0 || selected >= files.size()) return;
        class_156.method_668().method_672(files.get(selected).toFile());
    }

    private void copy() {
        if (selected < 0 || selected >= files.size()) return;
        // Both the stream and the decoded image are resources here, so both are closed once the
        // copy result has chosen the message.
        try (InputStream in = Files.newInputStream(files.get(selected));
             class_1011 img = class_1011.method_4309(in)) {
            setStatus(ClipboardImage.copy(img) ? Lang.t("gallery_copied") : Lang.t("gallery_copy_failed"));
        } catch (IOException e) {
            setStatus(Lang.t("gallery_copy_failed"));
        }
    }

    private void delete() {
        if (selected < 0 || selected >= files.size()) return;
        // The first press only arms the confirmation; deletion happens on the second press while
        // the same image is still selected.
        if (!confirmDelete) { confirmDelete = true; updateButtons(); return; }
        Path p = files.get(selected);
        try {
            // deleteIfExists also reports success when the file is already gone; the thumbnail for
            // the path is evicted either way.
            Files.deleteIfExists(p);
            thumbs.evict(field_22787, p);
            setStatus(Lang.t("gallery_deleted"));
        } catch (IOException e) {
            setStatus(Lang.t("gallery_delete_failed"));
        }
        confirmDelete = false;
        // Reloading is needed because indices shift after a removal, and select(-1) then returns
        // to the grid.
        reload();
        select(-1);
    }

    private void back() { select(-1); }

    private void select(int index) {
        // Any out-of-range index becomes -1, so bad indices behave like going back to the grid.
        selected = (index >= 0 && index < files.size()) ? index : -1;
        confirmDelete = false;
        clearFull();
        if (selected >= 0) loadFull(files.get(selected));
        updateButtons();
    }

    private void loadFull(Path p) {
        try (InputStream in = Files.newInputStream(p)) {
            // This image is not closed here; it is handed to the texture registered under fullId,
            // and clearFull releases that texture.
            class_1011 img = class_1011.method_4309(in);
            fullW = img.method_4307();
            fullH = img.method_4323();
            fullId = class_2960.method_60655("boxclient", "gallery_full");
            field_22787.method_1531().method_4616(fullId, new class_1043(() -> "boxclient_gallery", img));
            fullPath = p;
        } catch (IOException e) {
            BoxClientMod.LOGGER.warn("Gallery: no se pudo abrir {}", p.getFileName(), e);
            // After a failed load the detail view draws only the empty panel, while its buttons
            // stay visible.
            fullId = null;
        }
    }

    private void clearFull() {
        // Nothing is registered, so there is nothing to release.
        if (fullId == null) return;
        field_22787.method_1531().method_4615(fullId);
        fullId = null;
        fullPath = null;
    }

    /**
     * The message stays up for 2500 ms from now.
     */
    private void setStatus(String s) { status = s; statusUntil = System.currentTimeMillis() + 2500; }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        // The buttons get the click before the grid hit test.
        if (super.method_25402(click, doubled)) return true;
        // In the detail view, clicks that miss the buttons are ignored.
        if (selected >= 0 || button != 0) return false; // en detalle el botón Volver sale
        int ax = MARGIN, ay = MARGIN + HEADER_H;
        // Mouse coordinates are made relative to the grid's top-left corner; a negative result
        // means the click hit no cell.
        int i = layout.indexAt((int) mouseX - ax, (int) mouseY - ay, scroll, files.size());
        if (i >= 0) { select(i); return true; }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double amount) {
        if (selected >= 0) return super.method_25401(mouseX, mouseY, horizontal, amount);
        // One wheel notch (amount 1) lowers scroll by 30 before clamping; the detail view passes
        // wheel events on to the default handling.
        scroll = layout.clampScroll(scroll - (int) (amount * 30), files.size());
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        // Escape in the detail view returns to the grid; in the grid view it goes to the default
        // key handling.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && selected >= 0) { select(-1); return true; } // Esc en detalle vuelve al grid
        return super.method_25404(input);
    }

    @Override
    public void method_25419() {
        // Both textures are released before control passes back to the parent screen.
        clearFull();
        thumbs.close(field_22787);
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta); // fondo
        // Uploading runs before the grid is drawn, so thumbnails that are ready appear in this
        // same frame.
        thumbs.upload(field_22787);               // sube los thumbnails pendientes
        // Marco + barra de título (rect plano; texto después).
        String title = "Screenshot Gallery";
        String count = files.size() + " " + Lang.t("gallery_count");
        GuiBatch.fill(ctx, MARGIN, MARGIN, field_22789 - MARGIN, MARGIN + 22, Theme.HEADER_BOT);
        GuiBatch.fill(ctx, MARGIN, MARGIN + 22, field_22789 - MARGIN, MARGIN + 24, HudWidgets.accent());
        // Flushing draws the queued bars before the title text, so the text sits on top of them.
        GuiBatch.flush();
        ctx.method_25303(field_22793, title, MARGIN + 8, MARGIN + 7, Theme.TXT);
        ctx.method_25303(field_22793, count, field_22789 - MARGIN - 8 - field_22793.method_1727(count),
                MARGIN + 7, Theme.TXT_DIM);

        int ax = MARGIN, ay = MARGIN + HEADER_H;
        int areaW = field_22789 - MARGIN * 2;
        // The 26 px removed here, as in init, keeps the grid and the preview clear of the button
        // row.
        int areaH = field_22790 - MARGIN * 2 - HEADER_H - 26; // deja sitio a la botonera

        if (selected >= 0) renderDetail(ctx, ax, ay, areaW, areaH);
        else renderGrid(ctx, ax, ay, areaW, areaH, mouseX, mouseY);

        // Línea de estado (feedback copiar/borrar) sobre la botonera.
        if (System.currentTimeMillis() < statusUntil) {
            GuiBatch.flush();
            // Centred 32 px above the bottom margin, which places it just above the button row.
            ctx.method_25300(field_22793, status, field_22789 / 2, field_22790 - MARGIN - 32, HudWidgets.accent());
        }

        super.method_25394(ctx, mouseX, mouseY, delta); // dibuja los botones encima
        GuiBatch.flush();
    }

    private void renderGrid(class_332 ctx, int ax, int ay, int areaW, int areaH, int mouseX, int mouseY) {
        if (files.isEmpty()) {
            GuiBatch.flush();
            ctx.method_25300(field_22793, Lang.t("gallery_empty"), field_22789 / 2, ay + areaH / 2, Theme.TXT_DIM);
            return;
        }
        // Hover uses the same indexAt call as clicks, so the highlighted cell is the one a click
        // would select.
        int hover = layout.indexAt(mouseX - ax, mouseY - ay, scroll, files.size());
        ctx.method_44379(ax, ay, ax + areaW, ay + areaH); // recorta al área
        for (int i = 0; i < files.size(); i++) {
            int cx = ax + layout.cellX(i);
            int cy = ay + layout.cellY(i, scroll);
            // Cells entirely above or below the area are skipped; cells that are only partly
            // visible are drawn and clipped.
            if (cy + layout.cellH < ay || cy > ay + areaH) continue; // fuera de vista
            int bg = (i == hover) ? Theme.SURFACE_HI : Theme.SURFACE;
            HudWidgets.roundedRect(ctx, cx, cy, cx + layout.cellW, cy + layout.cellH, 4, bg);
            if (i == hover) HudWidgets.outlineRounded(ctx, cx, cy, cx + layout.cellW, cy + layout.cellH, 4,
                    HudWidgets.accent());
            // Flushing here draws the cell background before the thumbnail and text on top of it.
            GuiBatch.flush();
            Path p = files.get(i);
            ThumbCache.Thumb t = thumbs.get(p);
            if (t != null) {
                // The thumbnail is fitted into the top thumbH pixels of the cell, less a 2 px
                // inset on each side, and centred there; the name and date go below it at +2 and
                // +12.
                int[] fit = GalleryLayout.fit(t.w, t.h, layout.cellW - 4, layout.thumbH - 4);
                int ix = cx + (layout.cellW - fit[0]) / 2;
                int iy = cy + 2 + (layout.thumbH - 4 - fit[1]) / 2;
                ctx.method_25302(class_10799.field_56883, t.id, ix, iy, 0, 0,
                        fit[0], fit[1], t.w, t.h, t.w, t.h);
            } else {
                // A placeholder is drawn while the thumbnail for this path is not ready yet.
                ctx.method_25300(field_22793, "...", cx + layout.cellW / 2, cy + layout.thumbH / 2 - 4, Theme.TXT_FAINT);
            }
            String name = field_22793.method_27523(p.getFileName().toString(), layout.cellW - 8);
            ctx.method_25303(field_22793, name, cx + 4, cy + layout.thumbH + 2, Theme.TXT);
            // The modification time is read from disk for every visible cell on every frame.
            String date = DATE.format(Instant.ofEpochMilli(mtime(p)).atZone(ZoneId.systemDefault()));
            ctx.method_25303(field_22793, date, cx + 4, cy + layout.thumbH + 12, Theme.TXT_DIM);
        }
        GuiBatch.flush();
        ctx.method_44380(); // fin recorte
        // Scrollbar mínima.
        int maxScroll = layout.maxScroll(files.size());
        if (maxScroll > 0) {
            int trackH = areaH;
            // The thumb length is proportional to the visible share of the content: with areaH 300
            // and content 900 it is 300 * 300 / 900 = 100 px, and never shorter than 12.
            int thumbH = Math.max(12, trackH * areaH / layout.contentHeight(files.size()));
            // With scroll 300 and maxScroll 600, the thumb sits halfway along the free track.
            int ty = ay + (trackH - thumbH) * scroll / maxScroll;
            GuiBatch.fill(ctx, ax + areaW - 3, ay, ax + areaW, ay + trackH, Theme.TRACK);
            GuiBatch.fill(ctx, ax + areaW - 3, ty, ax + areaW, ty + thumbH, HudWidgets.accent());
        }
        GuiBatch.flush();
    }

    private void renderDetail(class_332 ctx, int ax, int ay, int areaW, int areaH) {
        HudWidgets.roundedRect(ctx, ax, ay, ax + areaW, ay + areaH, 6, Theme.SURFACE);
        GuiBatch.flush();
        // This covers a failed load and a list that shrank under the current selection.
        if (fullId == null || selected >= files.size()) return;
        // Leaving 20 px of height keeps room for the name line at the bottom of the panel.
        int[] fit = GalleryLayout.fit(fullW, fullH, areaW - 8, areaH - 20);
        int ix = ax + (areaW - fit[0]) / 2;
        int iy = ay + 4;
        ctx.method_25302(class_10799.field_56883, fullId, ix, iy, 0, 0,
                fit[0], fit[1], fullW, fullH, fullW, fullH);
        String name = files.get(selected).getFileName().toString() + "  (" + fullW + "x" + fullH + ")";
        ctx.method_25300(field_22793, name, field_22789 / 2, ay + areaH - 12, Theme.TXT_DIM);
    }
}
