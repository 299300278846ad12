// Stand-in for the Weibo v4 SDK entry (com.sina.weibo.sdk.WbSdk): keeps the app's registration.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo authInfo() {
        return authInfo;
    }
}
