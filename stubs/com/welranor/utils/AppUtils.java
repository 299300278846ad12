// Stand-in for the welranor utils AppUtils: holds the Application given at start-up.
package com.welranor.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.welranor.utils.ui.ActivityManager;

public final class AppUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    public static Application getApp() {
        return app;
    }

    public static int getVersionCode() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
