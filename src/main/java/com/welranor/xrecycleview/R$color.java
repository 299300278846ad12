/*
 * Holds one color resource identifier as a static int constant.
 */
package com.welranor.xrecycleview;

public final class R$color {
    public static final int circle_progress_color = 2131099708;

    private R$color() {}
}
