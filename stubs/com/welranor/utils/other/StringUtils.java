// Stand-in for the welranor utils StringUtils: empty checks.
package com.welranor.utils.other;

public final class StringUtils {
    public static String defaultIfEmpty(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
