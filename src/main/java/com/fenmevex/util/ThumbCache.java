package com.fenmevex.util;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MINIATURAS de la galería de capturas.
 *
 * Los archivos se leen en UN hilo dedicado (ningún hilo de juego mira el
 * disco), se achican hasta un ancho fijo y la miniatura se sube como textura
 * en el hilo de render. El caché guarda como mucho capacity miniaturas (las
 * menos usadas se liberan primero) y al cerrarse libera todas.
 *
 * Todo acceso a get/upload/evict/close es desde el hilo de render; la carga en
 * el pool.
 */
public final class ThumbCache {
    /**
     * Una miniatura lista para dibujar. origW/origH es el tamaño REAL del
     * archivo.
     */
    public static final class Thumb {
        public final net.minecraft.class_2960 id;
        public final int w, h;
        public final int origW, origH;

        Thumb(net.minecraft.class_2960 id, int w, int h, int origW, int origH) {
            this.id = id;
            this.w = w;
            this.h = h;
            this.origW = origW;
            this.origH = origH;
        }
    }

    private static final class Loaded {
        final Path path;
        final net.minecraft.class_1011 image;
        final int origW, origH;

        Loaded(Path path, net.minecraft.class_1011 image, int origW, int origH) {
            this.path = path;
            this.image = image;
            this.origW = origW;
            this.origH = origH;
        }
    }

    private final int maxWidth;
    private final int capacity;

    /**
     * Access order makes the first key the least recently used, which is what eviction takes.
     */
    private final Map<Path, Thumb> ready = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Concurrent because load() on the pool thread removes paths when a read fails.
     */
    private final Set<Path> pending = ConcurrentHashMap.newKeySet();
    private final ConcurrentLinkedQueue<Loaded> loaded = new ConcurrentLinkedQueue<>();
    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BoxClient-Thumbs");
        t.setDaemon(true);
        return t;
    });
    private int counter;
    private boolean closed;

    public ThumbCache(int maxWidth, int capacity) {
        this.maxWidth = maxWidth;
        this.capacity = capacity;
    }

    /**
     * Devuelve la miniatura lista o null — y la pide al pool si no está
     * (una sola vez aunque la consulten cada frame).
     */
    public Thumb get(Path path) {
        Thumb t = ready.get(path);
        if (t != null) {
            return t;
        }
        // pending.add succeeds only once per path, so each file is queued a single time until it
        // finishes or fails.
        if (!closed && pending.add(path)) {
            pool.submit(() -> load(path));
        }
        return null;
    }

    private void load(Path path) {
        try (InputStream in = Files.newInputStream(path);
                net.minecraft.class_1011 full = net.minecraft.class_1011.method_4309(in)) {
            int ow = full.method_4307();
            int oh = full.method_4323();
            net.minecraft.class_1011 out;
            if (ow > maxWidth) {
                int tw = maxWidth;
                // Height keeps the aspect ratio: a 1920x1080 file at maxWidth 256 becomes 256x144,
                // and never less than 1.
                int th = Math.max(1, (int) Math.round(oh * (maxWidth / (double) ow)));
                out = new net.minecraft.class_1011(tw, th, false);
                // escala la imagen completa al tamaño de la miniatura
                full.method_4300(0, 0, ow, oh, out);
            } else {
                // Smaller images are copied rather than reused, because try-with-resources closes
                // full.
                out = new net.minecraft.class_1011(ow, oh, false);
                out.method_4317(full);
            }
            loaded.add(new Loaded(path, out, ow, oh));
        } catch (Exception e) {
            com.fenmevex.BoxClientMod.LOGGER.warn("Gallery: no se pudo leer {}", path.getFileName(), e);
            // A failed path leaves pending, so the next get() retries it.
            pending.remove(path);
        }
    }

    /** Hilo de render: registra las cargadas como texturas y recorta el caché al cap. */
    public void upload(net.minecraft.class_310 mc) {
        Loaded l;
        while ((l = loaded.poll()) != null) {
            // pending is cleared only when the upload happens, so get() will not queue it twice
            // while it waits in loaded.
            pending.remove(l.path);
            if (closed) {
                // After close, images still queued are freed, not registered.
                l.image.close();
                continue;
            }
            // id propio por miniatura: cada una es SU textura
            net.minecraft.class_2960 id =
                    net.minecraft.class_2960.method_60655("boxclient", "thumb_" + counter++);
            mc.method_1531().method_4616(id,
                    new net.minecraft.class_1043(() -> "boxclient_thumb", l.image));
            ready.put(l.path, new Thumb(id, l.image.method_4307(), l.image.method_4323(), l.origW, l.origH));
            // se liberan las de acceso más viejo
            while (ready.size() > capacity) {
                Path oldest = ready.keySet().iterator().next();
                Thumb old = ready.remove(oldest);
                mc.method_1531().method_4615(old.id);
            }
        }
    }

    /** Borra UNA miniatura del caché (sin tocar el disco). */
    public void evict(net.minecraft.class_310 mc, Path path) {
        Thumb t = ready.remove(path);
        if (t != null) {
            mc.method_1531().method_4615(t.id);
        }
    }

    /** Suelta pool, miniaturas y texturas; después el caché ya no carga nada. */
    public void close(net.minecraft.class_310 mc) {
        closed = true;
        // shutdownNow interrupts a running load; one that finishes anyway adds to loaded, which
        // upload() then frees.
        pool.shutdownNow();
        List<Thumb> all = new ArrayList<>(ready.values());
        ready.clear();
        for (Thumb t : all) {
            mc.method_1531().method_4615(t.id);
        }
        Loaded l;
        while ((l = loaded.poll()) != null) {
            l.image.close(); // cargada y sin subir
        }
    }
}
