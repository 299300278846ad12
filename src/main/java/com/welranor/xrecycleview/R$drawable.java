/*
 * Holds drawable resource identifiers as static int constants; the class cannot be instantiated.
 */
package com.welranor.xrecycleview;

public final class R$drawable {
    public static final int aaa = 2131230726;
    public static final int icon_go_top = 2131230938;
    public static final int icon_go_top_white = 2131230939;

    private R$drawable() {}
}
