/*
 * Integer handles for view identifiers of the web view, its parent layout and the error container.
 */
package com.welranor.xwebview;

public final class R$id {
  public static final int mainframe_error_container_id = 2131296653;

  public static final int mainframe_error_viewsub_id = 2131296654;

  public static final int web_parent_layout_id = 2131297006;

  public static final int xweb_webview_id = 2131297016;

  private R$id() {
  }
}
