/*
 * Holds integer identifier constants for views and expand directions; the private constructor
 * prevents instances, so these are read statically as R$id fields.
 */
package com.welranor.xrecycleview;

public final class R$id {
    public static final int expandDirectDown = 2131296552;
    public static final int expandDirectLeft = 2131296553;
    public static final int expandDirectRight = 2131296554;
    public static final int expandDirectTop = 2131296555;
    public static final int list_swipe_target = 2131296649;
    public static final int progressbar = 2131296753;
    public static final int swipe = 2131296897;
    public static final int tvLoadMore = 2131296969;

    private R$id() {}
}
