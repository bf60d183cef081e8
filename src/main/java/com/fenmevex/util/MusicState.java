package com.fenmevex.util;

/**
 * One sample of the OS's now-playing surface, parsed from the bridge's pipe-joined line:
 * {@code title|artist|status|posMs|endMs}.
 *
 * <p>The position is a snapshot: {@link #positionAt(long)} advances it by the wall time since
 * {@link #sampledAt}, so the seek bar moves smoothly between polls. The advance stops at the
 * duration end, so the bar never runs past the track end.</p>
 */
public final class MusicState {

    /** No media session — the HUD stays silent. */
    public static final MusicState NONE = new MusicState(false, "", "", false, 0, 0, 0);
    /** Media surface not supported. */
    public static final MusicState UNSUPPORTED = new MusicState(false, "", "", false, 0, 0, 0);

    /**
     * present is false for NONE and UNSUPPORTED; both carry identical values.
     */
    public final boolean present;
    public final String title;
    public final String artist;
    public final boolean playing;
    public final long positionMs;
    public final long endMs;
    public final long sampledAt;

    private MusicState(boolean present, String title, String artist, boolean playing,
                       long positionMs, long endMs, long sampledAt) {
        this.present = present;
        this.title = title;
        this.artist = artist;
        this.playing = playing;
        this.positionMs = positionMs;
        this.endMs = endMs;
        this.sampledAt = sampledAt;
    }

    /**
     * Parses one bridge line. Anything unrecognizable → {@link #NONE}: a malformed line
     * must degrade to an empty HUD, never an error inside the render path.
     */
    public static MusicState parse(String line, long now) {
        if (line == null) return NONE;
        String l = line.trim();
        if (l.isEmpty() || l.equals("NONE")) return NONE;
        // A limit of -1 keeps trailing empty fields, so a line with empty position fields still
        // has 5 parts.
        String[] p = l.split("\\|", -1);
        if (p.length < 5) return NONE;
        // Unparsable numbers become 0, and negatives are clamped to 0 below.
        long pos = parseLong(p[3]);
        long end = parseLong(p[4]);
        // Any status other than Playing, case-insensitive, counts as paused.
        boolean playing = p[2].trim().equalsIgnoreCase("Playing");
        return new MusicState(true, p[0].trim(), p[1].trim(), playing, Math.max(0, pos), Math.max(0, end), now);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The position interpolated to {@code now}: the sample advances while playing. */
    public long positionAt(long now) {
        if (!present) return 0;
        // A clock going backwards never moves the position back.
        long p = playing ? positionMs + Math.max(0, now - sampledAt) : positionMs;
        // Without a known duration the position is not capped.
        return endMs > 0 ? Math.min(p, endMs) : p;
    }

    /** Normalized seek-bar progress in [0,1]; 0 without a known duration. */
    public float progress(long now) {
        if (!present || endMs <= 0) return 0;
        return Math.max(0f, Math.min(1f, (float) positionAt(now) / (float) endMs));
    }

    /** Formats a millisecond duration with the shared HUD clock (converted to ticks). */
    public static String clock(long ms) {
        // Divides by 50 because a game tick is 50 ms; 60000 ms gives 1200 ticks.
        return HudFormat.duration((int) Math.min(Integer.MAX_VALUE, Math.max(0, ms) / 50));
    }
}
