/*
 * Integer handle for the XML resource listing web file paths.
 */
package com.welranor.xwebview;

public final class R$xml {
  public static final int web_files_paths = 2131951622;

  private R$xml() {
  }
}
