// Stand-in for the welranor utils AnimUtils: a press-scale and shake animation.
package com.welranor.utils.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class AnimUtils {
    public static Animator scaleShake(View view, float scale, float shake) {
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1.1f, 1f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1.1f, 1f);
        PropertyValuesHolder r = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -shake, shake, -shake, shake, 0f);
        return ObjectAnimator.ofPropertyValuesHolder(view, sx, sy, r).setDuration(800);
    }
}
