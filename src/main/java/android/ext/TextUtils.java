/*
 * A value is text when its first character is ':' or ';'; that marker is dropped and the rest is
 * encoded as UTF-8 or little-endian UTF-16 respectively.
 */
package android.ext;

import java.nio.charset.StandardCharsets;

/** Text values: ":text" is UTF-8, ";text" UTF-16. */
final class TextUtils {
    static boolean isText(String value) {
        return !value.isEmpty() && (value.charAt(0) == ':' || value.charAt(0) == ';');
    }

    static byte[] toBytes(String value) {
        return value.substring(1).getBytes(value.charAt(0) == ':' ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16LE);
    }
}
