// Stand-in for the welranor utils ActivityManager: the stack of live activities, kept through lifecycle callbacks.
package com.welranor.utils.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /** The top activity, or null. */
    public static Activity getTopActivity() {
        List<Activity> s = INSTANCE.stack;
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    /** Finishes the activity and drops it from the stack. */
    public void finishActivity(Activity activity) {
        stack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every activity. */
    public void finishAll() {
        for (Activity a : new ArrayList<>(stack)) finishActivity(a);
    }

    /** The topmost live activity of the class, or null. */
    public <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i);
            if (cls != null && cls.isInstance(a) && !a.isFinishing()) return cls.cast(a);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
