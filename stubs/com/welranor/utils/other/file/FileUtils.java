// Stand-in for the welranor utils FileUtils: readable sizes and recursive deletes.
package com.welranor.utils.other.file;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double v = size;
        int i = -1;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", v, units[i]);
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) deleteFile(c);
        return file.delete();
    }
}
