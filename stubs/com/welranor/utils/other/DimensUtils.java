// Stand-in for the welranor utils DimensUtils: dp to pixels.
package com.welranor.utils.other;

import android.content.Context;

import com.welranor.utils.AppUtils;

public final class DimensUtils {
    public static int a(float dp) {
        return b(AppUtils.a(), dp);
    }

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return a(dp);
    }
}
