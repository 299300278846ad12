// Stand-in for the JPush SDK's entry (cn.jpush.android.api.JPushInterface): the device's alias, kept in memory as the push service would keep it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias(Context context, int sequence) {
        return alias;
    }
}
