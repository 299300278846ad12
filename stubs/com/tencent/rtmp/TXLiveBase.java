// Stand-in for the Tencent live SDK's base (com.tencent.rtmp.TXLiveBase): keeps the licence; its licence server stand-in refuses every licence.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private String licenceUrl, licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    /** The licence server's verdict on the licence set: it refuses every licence (-5). */
    int verifyLicence() {
        return -5;
    }
}
