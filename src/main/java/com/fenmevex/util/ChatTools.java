package com.fenmevex.util;

import com.fenmevex.BoxConfig;
import com.fenmevex.Colors;

import java.time.LocalTime;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

/**
 * Applies the timestamp + mention-highlight decoration to each incoming chat
 * message. Nothing is built unless a feature is on, and a message without a
 * keyword is returned untouched.
 */
public final class ChatTools {
    private ChatTools() {}

    /**
     * Highlight runs before the timestamp is prepended, so the timestamp prefix is never matched
     * or coloured.
     */
    public static class_2561 decorate(class_2561 message) {
        class_2561 out = message;
        if (BoxConfig.mentionEnabled) out = highlight(out);
        if (BoxConfig.chatEnabled && BoxConfig.chatTimestamps) {
            String ts = ChatFormat.timestamp(LocalTime.now(), BoxConfig.chatTimestamps24);
            out = class_2561.method_43473()
                    .method_10852(class_2561.method_43470(ts).method_27692(class_124.field_1080))
                    .method_10852(out);
        }
        return out;
    }

    /** Chat lines kept: {@code chatHistory} while the chat module is on, else the game's own cap. */
    public static int historyLines(int vanilla) {
        return BoxConfig.chatEnabled ? BoxConfig.chatHistory : vanilla;
    }

    /** Ticks until a chat line has faded: {@code chatFadeSeconds} while the chat module is on, else the game's own. */
    public static double fadeTicks(double vanilla) {
        return BoxConfig.chatEnabled ? ChatFormat.fadeTicks(BoxConfig.chatFadeSeconds) : vanilla;
    }

    /** Whether leaving a server keeps the chat and its history instead of clearing them. */
    public static boolean keepOnSwitch() {
        return BoxConfig.chatEnabled && BoxConfig.chatKeepOnSwitch;
    }

    private static class_2561 highlight(class_2561 message) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return message;
        String name = mc.field_1724.method_5477().getString();
        String plain = message.getString();
        List<String> keys = MentionMatcher.keywords(BoxConfig.mentionKeywords);
        List<int[]> ranges = MentionMatcher.ranges(plain, name, keys);
        // Own messages are left unchanged when configured, even if they contain a keyword.
        if (ranges.isEmpty() || (BoxConfig.mentionIgnoreOwn && MentionMatcher.isOwn(plain, name))) {
            return message;
        }
        if (BoxConfig.mentionSound) {
            mc.method_1483().method_4873(class_1109.method_4757(BoxSounds.CRIT_DING, 1.2F, 1.0F));
        }
        final class_5251 color = class_5251.method_27717(Colors.parseHex(BoxConfig.mentionHex, 0xFFD700));
        final class_5250 out = class_2561.method_43473();
        // Single-element array so the lambda can advance the absolute offset across styled
        // segments.
        final int[] cursor = {0};
        // Rebuilds the message segment by segment, keeping each segment's style; ranges are
        // absolute offsets into the plain string, mapped onto segments through cursor.
        message.method_27658((style, str) -> {
            int start = cursor[0];
            int end = start + str.length();
            int i = 0;
            while (i < str.length()) {
                int abs = start + i;
                int[] r = rangeAt(ranges, abs);
                if (BoxConfig.mentionWholeLine || r != null) {
                    // A range crossing a segment boundary is cut at the segment end and resumes in
                    // the next segment.
                    int stop = r != null ? Math.min(end, r[1]) - start : str.length();
                    out.method_10852(class_2561.method_43470(str.substring(i, stop))
                            .method_10862(style.method_27703(color).method_10982(true)));
                    i = stop;
                } else {
                    // Copies unhighlighted text up to the next range start or segment end,
                    // whichever comes first.
                    int next = nextRangeStart(ranges, abs, end) - start;
                    out.method_10852(class_2561.method_43470(str.substring(i, next)).method_10862(style));
                    i = next;
                }
            }
            cursor[0] = end;
            // Empty result keeps the visitor going over every segment.
            return Optional.empty();
        }, class_2583.field_24360);
        return out;
    }

    private static int[] rangeAt(List<int[]> ranges, int pos) {
        for (int[] r : ranges) if (pos >= r[0] && pos < r[1]) return r;
        return null;
    }

    /**
     * Returns limit when no range starts after pos, so the caller copies the rest of the segment.
     */
    private static int nextRangeStart(List<int[]> ranges, int pos, int limit) {
        int best = limit;
        for (int[] r : ranges) if (r[0] > pos && r[0] < best) best = r[0];
        return best;
    }
}
