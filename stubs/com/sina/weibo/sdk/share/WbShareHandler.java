// Stand-in for the Weibo v4 SDK's share handler (com.sina.weibo.sdk.share.WbShareHandler): hands a message to the Weibo app (a host) by intent; doResultIntent reads its answer.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String HOST_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    public static final int REQUEST_CODE = 10001;
    /** The host's answer in the result intent: one of RESULT_OK, RESULT_CANCEL, RESULT_FAIL. */
    public static final String EXTRA_RESULT = "wb_share_result";
    public static final int RESULT_OK = 0, RESULT_CANCEL = 1, RESULT_FAIL = 2;
    private final Activity activity;
    private String appKey;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        if (WbSdk.authInfo() == null) throw new IllegalStateException("WbSdk.install was not called");
        appKey = WbSdk.authInfo().getAppKey();
        return true;
    }

    /**
     * In this stub clientOnly is ignored: the message always goes by intent to the Weibo app, with
     * none of the SDK's web fallback when clientOnly is false. If no app takes the intent,
     * startActivityForResult throws ActivityNotFoundException.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (appKey == null) throw new IllegalStateException("registerApp was not called");
        Intent intent = new Intent(ACTION_SHARE).setPackage(HOST_PACKAGE).putExtra("appKey", appKey);
        if (message != null && message.textObject != null) {
            intent.putExtra("text", message.textObject.text);
            put(intent, "text_", message.textObject);
        }
        if (message != null && message.mediaObject != null) {
            put(intent, "media_", message.mediaObject);
            if (message.mediaObject instanceof ImageObject)
                intent.putExtra("image", ((ImageObject) message.mediaObject).imageBitmap());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private static void put(Intent intent, String prefix, BaseMediaObject o) {
        intent.putExtra(prefix + "title", o.title).putExtra(prefix + "description", o.description)
                .putExtra(prefix + "actionUrl", o.actionUrl).putExtra(prefix + "thumb", o.thumbBitmap());
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || !data.hasExtra(EXTRA_RESULT)) return;
        switch (data.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
        }
    }
}
