// Stand-in for the welranor utils DimensUtils: dp to pixels.
package com.welranor.utils.other;

import android.content.Context;

import com.welranor.utils.AppUtils;

public final class DimensUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(AppUtils.getApp(), dp);
    }
}
