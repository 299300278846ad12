// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): hands a share to the QQ app (a host) by intent; its answer comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String HOST_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE = "com.tencent.tauth.action.SHARE";
    public static final String EXTRA_APP_ID = "appid";
    /** The host's answer: an error code (0 or absent is success), its message and detail, a JSON response. */
    public static final String EXTRA_ERROR_CODE = "error_code", EXTRA_ERROR_MSG = "error_msg",
            EXTRA_ERROR_DETAIL = "error_detail", EXTRA_RESPONSE = "response";
    public static final int REQUEST_QQ_SHARE = 10103, REQUEST_QZONE_SHARE = 10104;
    private static IUiListener pending;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(HOST_PACKAGE).putExtra(EXTRA_APP_ID, appId);
        if (params != null) intent.putExtras(params);
        pending = listener;
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            pending = null;
            if (listener != null) listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }

    /** Delivers the host's answer to listener, or (when null) to the listener of the share that asked. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) return false;
        IUiListener l = listener != null ? listener : pending;
        pending = null;
        if (l == null) return false;
        int code = data == null ? 0 : data.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (resultCode != Activity.RESULT_OK || data == null) {
            l.onCancel();
        } else if (code != 0) {
            l.onError(new UiError(code, data.getStringExtra(EXTRA_ERROR_MSG), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        } else {
            String response = data.getStringExtra(EXTRA_RESPONSE);
            try {
                l.onComplete(response == null ? new JSONObject() : new JSONObject(response));
            } catch (JSONException e) {
                l.onError(new UiError(-4, "bad response", response));
            }
        }
        return true;
    }
}
