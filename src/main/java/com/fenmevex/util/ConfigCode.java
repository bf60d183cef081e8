/*
 * Turns settings JSON into a short share code and back. encode deflates the UTF-8 bytes at best
 * compression, writes them in URL-safe Base64 without padding and puts the "BOX1:" tag in front.
 * decode strips whitespace, checks the tag and undoes both steps. For any input it cannot read,
 * decode returns null instead of throwing.
 */
package com.fenmevex.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Share codes: the settings JSON deflated and written in URL-safe Base64 behind a "BOX1:" tag. */
public final class ConfigCode {
    private static final String PREFIX = "BOX1:";

    private ConfigCode() {}

    public static String encode(String json) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(json.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        return PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(out.toByteArray());
    }

    /** The JSON a code carries; null for anything that is not such a code. */
    public static String decode(String code) {
        if (code == null) return null;
        String c = code.strip();
        if (!c.startsWith(PREFIX)) return null;
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.getUrlDecoder().decode(c.substring(PREFIX.length())));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A zero-byte inflate that wants more input or a dictionary means the data cannot
                // complete; without this return the loop would spin forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
