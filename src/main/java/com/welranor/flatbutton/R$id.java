/*
 * Holds eight int identifier constants, BL_TR through TR_BL, in a class whose private constructor
 * blocks instantiation.
 */
package com.welranor.flatbutton;

public final class R$id {
    private R$id() {
    }

    public static final int BL_TR = 2131296257;
    public static final int BOTTOM_TOP = 2131296260;
    public static final int BR_TL = 2131296261;
    public static final int LEFT_RIGHT = 2131296264;
    public static final int RIGHT_LEFT = 2131296268;
    public static final int TL_BR = 2131296274;
    public static final int TOP_BOTTOM = 2131296275;
    public static final int TR_BL = 2131296278;
}
