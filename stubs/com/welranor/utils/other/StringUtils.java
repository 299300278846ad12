// Stand-in for the welranor utils StringUtils: empty checks.
package com.welranor.utils.other;

public final class StringUtils {
    public static String a(String value, String def) {
        return b(value) ? def : value;
    }

    public static boolean b(String value) {
        return value == null || value.isEmpty();
    }
}
