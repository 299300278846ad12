// Stand-in for com.welranor.xviewpager.FragmentUtils: drops pager pages a FragmentManager restored, so a new adapter makes them afresh.
package com.welranor.xviewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentUtils {
    /** Tag prefix of the fragments that FragmentPagerAdapter adds. */
    public static final String TAG = "android:switcher:";

    private FragmentUtils() {
    }

    public static void removePagerFragments(FragmentManager fm) {
        FragmentTransaction tx = null;
        for (Fragment fragment : fm.getFragments()) {
            String tag = fragment.getTag();
            if (tag != null && tag.startsWith(TAG)) {
                if (tx == null) tx = fm.beginTransaction();
                tx.remove(fragment);
            }
        }
        if (tx != null) tx.commitNowAllowingStateLoss();
    }
}
