package com.fenmevex.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Highlight rules for chat mentions. Word-boundary aware: {@code "gato"} must
 * match {@code gato,} and {@code @gato!} but never {@code gatonero}.
 */
public final class MentionMatcher {

    private MentionMatcher() {}

    /** Splits the comma-separated config string into trimmed, non-empty keywords. */
    public static List<String> keywords(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        // A null string gives an empty list; blank entries such as "a,,b" are skipped.
        for (String s : csv.split(",")) {
            String t = s.trim();
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /**
     * Every matched span of {@code message}, as half-open {@code [start, end)}
     * character ranges into the lowercased message, sorted by start.
     */
    public static List<int[]> ranges(String message, String name, List<String> keywords) {
        List<int[]> out = new ArrayList<>();
        if (message == null || message.isEmpty()) return out;
        // Locale.ROOT keeps lowercasing stable across system locales.
        String lower = message.toLowerCase(Locale.ROOT);

        List<String> terms = new ArrayList<>();
        // The player's name is matched like any keyword.
        if (name != null && !name.isEmpty()) terms.add(name);
        if (keywords != null) terms.addAll(keywords);

        for (String term : terms) {
            String t = term.toLowerCase(Locale.ROOT);
            int from = 0;
            while (true) {
                int i = lower.indexOf(t, from);
                if (i < 0) break;
                int end = i + t.length();
                // Matches inside a word are skipped, so "gato" inside "gatonero" gives no range.
                if (wordBoundary(lower, i, end)) add(out, i, end);
                // Advancing by one also finds overlapping occurrences.
                from = i + 1;
            }
        }
        // Sorting only by start; merged ranges may still touch without being joined.
        out.sort((a, b) -> Integer.compare(a[0], b[0]));
        return out;
    }

    /** True when the name or any keyword matches on a word boundary. */
    public static boolean mentions(String message, String name, List<String> keywords) {
        return !ranges(message, name, keywords).isEmpty();
    }

    /**
     * True when the message is from the local player: their own name leading
     * the line in one of the common chat formats.
     */
    public static boolean isOwn(String message, String name) {
        if (message == null || name == null || name.isEmpty()) return false;
        String m = message.trim().toLowerCase(Locale.ROOT);
        String n = name.toLowerCase(Locale.ROOT);
        // The name is lowercased too, so the check is case-insensitive.
        return m.startsWith("<" + n + ">")
                || m.startsWith(n + ":")
                || m.startsWith(n + " \u00bb")   // guillemet separator
                || m.startsWith(n + " >");
    }

    private static boolean wordBoundary(String s, int start, int end) {
        boolean before = start == 0 || !Character.isLetterOrDigit(s.charAt(start - 1));
        // Only letters and digits break a match, so punctuation and @ count as boundaries.
        boolean after = end >= s.length() || !Character.isLetterOrDigit(s.charAt(end));
        return before && after;
    }

    /** Merges overlapping ranges so a message never renders one char twice. */
    private static void add(List<int[]> out, int start, int end) {
        for (Iterator<int[]> it = out.iterator(); it.hasNext(); ) {
            int[] r = it.next();
            // Every overlapping range is merged into the span, so a span bridging two existing
            // ranges joins them into one.
            if (start < r[1] && end > r[0]) {
                start = Math.min(r[0], start);
                end = Math.max(r[1], end);
                it.remove();
            }
        }
        out.add(new int[] { start, end });
    }
}
