// Stand-in for com.welranor.glideutils.OnDownloadCallback: hears where a downloaded image was stored (null when the download failed).
package com.welranor.glideutils;

import java.io.File;

public interface OnDownloadCallback {
    void onCall(File file);
}
