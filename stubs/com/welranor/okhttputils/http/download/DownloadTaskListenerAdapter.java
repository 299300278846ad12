// Stands in for the maker's download listener; p is told of the finished file.
package com.welranor.okhttputils.http.download;

import java.io.File;

public class DownloadTaskListenerAdapter {
    public void onSuccess(DownloadTask task, File file) {
    }
}
