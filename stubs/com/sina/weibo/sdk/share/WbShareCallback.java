// Stand-in for the Weibo v4 SDK's share result callback (com.sina.weibo.sdk.share.WbShareCallback).
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
