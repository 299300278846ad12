/*
 * Describes the FlatButton attribute set as one int array plus index constants, each giving the
 * position of an attribute's identifier within that array. For example, FlatButton_clickDelay is
 * 2, and element 2 is 2130968783, the value of R$attr.clickDelay.
 */
package com.welranor.flatbutton;

public final class R$styleable {
    /**
     * Elements 2 to 21 are the R$attr values in ascending order. Elements 0 and 1 are the
     * identifiers that the android_textColor and android_background indexes point to. Reordering
     * the array therefore means changing every index constant below.
     */
    public static final int[] FlatButton = new int[]{16842904, 16842964, 2130968783, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968828, 2130968862, 2130969063, 2130969552, 2130969553};
    /**
     * The two android_ constants are declared out of numeric order, with background (1) before
     * textColor (0). Only their values matter, not the order of declaration.
     */
    public static final int FlatButton_android_background = 1;
    public static final int FlatButton_android_textColor = 0;
    public static final int FlatButton_clickDelay = 2;
    public static final int FlatButton_colorEnable = 3;
    public static final int FlatButton_colorEnable2 = 4;
    public static final int FlatButton_colorEnable3 = 5;
    public static final int FlatButton_colorEnableOrientation = 6;
    public static final int FlatButton_colorEnableText = 7;
    public static final int FlatButton_colorNormal = 8;
    public static final int FlatButton_colorNormal2 = 9;
    public static final int FlatButton_colorNormal3 = 10;
    public static final int FlatButton_colorNormalOrientation = 11;
    public static final int FlatButton_colorPressed = 12;
    public static final int FlatButton_colorPressed2 = 13;
    public static final int FlatButton_colorPressed3 = 14;
    public static final int FlatButton_colorPressedOrientation = 15;
    public static final int FlatButton_colorPressedText = 16;
    public static final int FlatButton_colorRipple = 17;
    public static final int FlatButton_cornerRadius = 18;
    public static final int FlatButton_isUseTextColorList = 19;
    public static final int FlatButton_strokeColor = 20;
    public static final int FlatButton_strokeWidth = 21;

    private R$styleable() {
    }
}
