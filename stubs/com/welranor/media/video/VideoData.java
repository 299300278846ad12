// Stand-in for the maker's video item (com.welranor.media.video.VideoData): a url and a title.
package com.welranor.media.video;

import java.io.Serializable;

public class VideoData implements Serializable {
    private String title;
    private String url;
    private boolean cache = true;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean equalsUrl(VideoData other) {
        return other != null && url != null && url.equals(other.url);
    }

    public static class Builder {
        private final VideoData data = new VideoData();

        public Builder title(String title) {
            data.title = title;
            return this;
        }

        public Builder url(String url) {
            data.url = url;
            return this;
        }

        public Builder isCache(boolean cache) {
            data.cache = cache;
            return this;
        }

        public VideoData builder() {
            return data;
        }
    }
}
