/*
 * Static helpers that treat null input as absent rather than throwing.
 */
package util;

import java.util.Map;

/** String helpers of the sign-in SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether the string is non-null and non-empty. */
    public static boolean hasText(String string) {
        // Whitespace still counts as text: " " gives true.
        return string != null && !string.isEmpty();
    }

    /** The map's value for the key, or null when the map or the key is null. */
    public static Object getValue(Map map, Object key) {
        // A key missing from the map also gives null, the same as a null map or key.
        return map == null || key == null ? null : map.get(key);
    }
}
