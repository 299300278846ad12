/*
 * Integer handles for the text resources used by the web view: downloads, file choosing, leaving
 * the app, loading and tips.
 */
package com.welranor.xwebview;

public final class R$string {
  public static final int xweb_cancel = 2131755211;

  public static final int xweb_click_open = 2131755212;

  public static final int xweb_coming_soon_download = 2131755213;

  public static final int xweb_current_downloading_progress = 2131755214;

  public static final int xweb_default_page_error = 2131755215;

  public static final int xweb_download = 2131755216;

  public static final int xweb_download_fail = 2131755217;

  public static final int xweb_download_task_has_been_exist = 2131755218;

  public static final int xweb_file_download = 2131755220;

  public static final int xweb_honeycomblow = 2131755221;

  public static final int xweb_trickter = 2131755227;

  /**
   * Field order does not follow value order; this handle is lower than every one declared above
   * it, and code reads each by name.
   */
  public static final int xweb_camera = 2131755210;

  public static final int xweb_file_chooser = 2131755219;

  public static final int xweb_leave = 2131755222;

  public static final int xweb_leave_app_and_go_other_page = 2131755223;

  public static final int xweb_loading = 2131755224;

  public static final int xweb_max_file_length_limit = 2131755225;

  public static final int xweb_tips = 2131755226;

  /**
   * The private constructor keeps the holder from being instantiated, so only its static fields
   * are used.
   */
  private R$string() {
  }
}
