/*
 * Integer handle for the style resource named for the action activity.
 */
package com.welranor.xwebview;

public final class R$style {
  public static final int actionActivity = 2131821283;

  private R$style() {
  }
}
