// Stands in for the maker's download task: a URL and the listener told of the finished file.
package com.welranor.okhttputils.http.download;

public class DownloadTask {
    final String url;
    final DownloadTaskListenerAdapter listener;

    private DownloadTask(Builder builder) {
        url = builder.url;
        listener = builder.listener;
    }

    public static class Builder {
        private String url;
        private DownloadTaskListenerAdapter listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DownloadTaskListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
