/*
 * Integer handles for the black, white and select colour resources.
 */
package com.welranor.xwebview;

public final class R$color {
  public static final int black = 2131099683;

  public static final int select_color = 2131099958;

  public static final int white = 2131099979;

  private R$color() {
  }
}
