package com.fenmevex.util;

import com.fenmevex.BoxClientMod;
import com.fenmevex.BoxConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_156;

/**
 * Source for the music HUD: talks to the operating system's media session on
 * Windows through a bundled PowerShell script, so any player works.
 *
 * <p><strong>Transport.</strong> {@code media_bridge.ps1} is copied to a temp
 * file, spawned once and answers line-delimited commands over its stdin/stdout
 * (no per-poll process churn).</p>
 *
 * <p><strong>Threading.</strong> One worker owns the process: it polls on
 * {@link BoxConfig#musicPollSeconds} and executes transport commands queued by
 * {@link #send} from the render thread. Reads of {@link #state()} are a single
 * volatile reference read, so the HUD never blocks on an OS call.</p>
 */
public final class MediaBridge {

    /**
     * Volatile so the render thread sees the worker's latest sample without locking.
     */
    private static volatile MusicState state = MusicState.NONE;
    private static volatile boolean unavailable;

    /** The current worker; one that a restart replaced sees it is no longer this and exits. */
    private static volatile Thread thread;
    private static final LinkedBlockingQueue<String> COMMANDS = new LinkedBlockingQueue<>();
    private static volatile boolean running;

    private MediaBridge() {}

    public static MusicState state() {
        return state;
    }

    /** True when the OS media surface could not be reached (poll/startup failed). */
    public static boolean isUnavailable() {
        return unavailable;
    }

    /**
     * Owns the worker lifecycle. Runs only while the module is enabled AND the
     * operating system is Windows.
     */
    public static void tick() {
        // Only Windows has the PowerShell media bridge.
        boolean want = BoxConfig.musicHud
                && class_156.method_668() == class_156.class_158.field_1133;
        // Once unavailable, the worker is never restarted this session.
        if (want && !running && !unavailable) {
            start();
        } else if (!want && running) {
            stop();
        }
        // Non-Windows: the module can never work this session.
        if (!want && class_156.method_668() != class_156.class_158.field_1133) {
            // Set only when the module is off on a non-Windows OS; the start condition already
            // needs Windows.
            unavailable = true;
        }
    }

    /** Queues a transport command from the render thread. */
    public static void send(String command) {
        // Commands sent while stopped are dropped, not buffered for the next start.
        if (running) COMMANDS.offer(command);
    }

    private static synchronized void start() {
        if (running) return;
        // Set before the thread starts so a second tick cannot start another worker.
        running = true;
        // A quit left for a worker that is still finishing a reply must not stop the new one.
        COMMANDS.clear();
        thread = new Thread(MediaBridge::run, "BoxClient-MediaBridge");
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stop() {
        running = false;
        // Also makes the loop exit even if running was read before being cleared.
        COMMANDS.offer("quit"); // unblock the worker's poll()
        state = MusicState.NONE;
    }

    private static void run() {
        Process proc = null;
        try {
            Path script = Files.createTempFile("boxclient_media_bridge", ".ps1");
            try (InputStream in = MediaBridge.class.getResourceAsStream("/assets/boxclient/media_bridge.ps1")) {
                if (in == null) throw new IOException("media_bridge.ps1 no esta en el jar");
                Files.copy(in, script, StandardCopyOption.REPLACE_EXISTING);
            }
            // The temp file is removed at JVM exit, not when the worker ends.
            script.toFile().deleteOnExit();

            proc = new ProcessBuilder("powershell.exe",
                    "-NoProfile", "-NonInteractive", "-ExecutionPolicy", "Bypass",
                    "-File", script.toString())
                    .redirectErrorStream(true)
                    .start();

            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream(), StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream(), StandardCharsets.UTF_8));

            // Blocks until the script prints its first line; nothing else is sent before that.
            String ready = in.readLine(); // handshake line, "READY..."
            if (ready == null || !ready.startsWith("READY")) {
                throw new IOException("bridge no listo: " + ready);
            }

            while (running && thread == Thread.currentThread()) {
                // Poll on the configured cadence, but stay responsive to commands.
                String cmd = COMMANDS.poll(Math.max(1, BoxConfig.musicPollSeconds), TimeUnit.SECONDS);
                if (cmd == null) cmd = "poll";
                if (cmd.equals("quit")) break;

                out.write(cmd);
                out.newLine();
                out.flush();
                // Exactly one reply line per command; a reply that spans lines would desync every
                // later read.
                String line = in.readLine();
                if (line == null) throw new IOException("bridge cerrado");

                if (cmd.equals("poll")) {
                    if (line.startsWith("ERR")) {
                        // Drop to NONE, detail at debug.
                        BoxClientMod.LOGGER.debug("MediaBridge: {}", line);
                        state = MusicState.NONE;
                    } else {
                        state = MusicState.parse(line, System.currentTimeMillis());
                    }
                } else {
                    // A transport command returned: poll immediately instead of
                    // waiting the configured interval.
                    COMMANDS.offer("poll");
                }
            }
            // Best effort clean exit for the script before destroy in finally.
            try {
                out.write("quit");
                out.newLine();
                out.flush();
            } catch (IOException ignored) {}
        } catch (Exception e) {
            BoxClientMod.LOGGER.warn("Music widget: puente multimedia no disponible ({})", e.getMessage());
            // A failed start is final: tick will not retry.
            unavailable = true;
        } finally {
            if (proc != null) proc.destroy();
            // Cleared here too so an exception exit lets tick see the worker stopped; a worker
            // that a restart replaced leaves both to the new one.
            if (thread == Thread.currentThread()) {
                running = false;
                state = MusicState.NONE;
            }
        }
    }
}
