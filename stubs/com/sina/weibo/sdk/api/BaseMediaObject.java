// Stand-in for the Weibo v4 SDK's media object base (com.sina.weibo.sdk.api.BaseMediaObject).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
    private Bitmap thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = bitmap;
    }

    public Bitmap thumbBitmap() {
        return thumb;
    }
}
