// Stand-in for the welranor utils LogUtils: writes to the Android log.
package com.welranor.utils.other;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Object error) {
        if (error instanceof Throwable) Log.e(TAG, String.valueOf(error), (Throwable) error);
        else Log.e(TAG, String.valueOf(error));
    }
}
