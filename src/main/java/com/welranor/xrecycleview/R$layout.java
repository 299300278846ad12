/*
 * Holds layout resource identifier constants as static ints; instances cannot be created.
 */
package com.welranor.xrecycleview;

public final class R$layout {
    public static final int base_autoloadding_footer = 2131492899;
    public static final int base_swipe_custom_recycle = 2131492910;
    public static final int base_swipe_recycle = 2131492911;

    private R$layout() {}
}
