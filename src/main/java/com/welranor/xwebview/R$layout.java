/*
 * Single integer handle for the error page layout resource.
 */
package com.welranor.xwebview;

public final class R$layout {
  public static final int xweb_error_page = 2131493139;

  private R$layout() {
  }
}
