// Stand-in for the welranor utils SharedPreUtils: reads and writes the app's SharedPreferences.
package com.welranor.utils.other;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    /** The int under key in the preferences file named file. */
    public static int getIntFromFile(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static boolean remove(Context context, String key) {
        return sp(context).edit().remove(key).commit();
    }
}
