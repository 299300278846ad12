// Stand-in for the welranor utils Validators: regular expressions for input checks.
package com.welranor.utils.other;

public final class Validators {
    /** A mobile number of len digits starting with 1. */
    public static String getPhoneRegex(int len) {
        return "^1\\d{" + (len - 1) + "}$";
    }

    /** At least len characters. */
    public static String getMinLengthRegex(int len) {
        return "^[\\s\\S]{" + len + ",}$";
    }
}
