// Stand-in for com.welranor.xwebview.websetting.AbsXWebSettings: the web view settings XWeb applies, with a hook for the page's own.
package com.welranor.xwebview.websetting;

import android.webkit.WebSettings;

import com.welranor.xwebview.XWeb;

public abstract class AbsXWebSettings {
    /** Called after the common settings, for the page's own. */
    public abstract void onApply(XWeb xWeb);

    public final void apply(XWeb xWeb) {
        WebSettings settings = xWeb.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        onApply(xWeb);
    }
}
