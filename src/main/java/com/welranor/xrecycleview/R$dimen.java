/*
 * Holds one dimension resource identifier as a static int constant.
 */
package com.welranor.xrecycleview;

public final class R$dimen {
    public static final int circle_default_border_width = 2131165300;

    private R$dimen() {}
}
