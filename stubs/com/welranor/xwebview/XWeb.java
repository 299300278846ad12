// Stand-in for com.welranor.xwebview.XWeb: wires a WebView (settings, clients, back key) step by step and runs its scripts and lifecycle.
package com.welranor.xwebview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welranor.xwebview.websetting.AbsXWebSettings;

public class XWeb {
    private final WebView webView;
    private final Js js = new Js();
    private final Life life = new Life();

    private XWeb(WebView webView) {
        this.webView = webView;
    }

    /** Starts wiring webView. */
    public static Target with(WebView webView) {
        return new Target(webView);
    }

    /** The web view. */
    public WebView getWebView() {
        return webView;
    }

    /** Runs scripts in the page. */
    public Js getJs() {
        return js;
    }

    /** Passes the host's lifecycle on to the web view. */
    public Life getLife() {
        return life;
    }

    public static final class Target {
        private final WebView webView;

        private Target(WebView webView) {
            this.webView = webView;
        }

        /** Goes on to the settings and clients. */
        public Setup setup() {
            return new Setup(webView);
        }
    }

    public static final class Setup {
        private final WebView webView;
        private AbsXWebSettings settings;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;

        private Setup(WebView webView) {
            this.webView = webView;
        }

        public Setup setWebSettings(AbsXWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Setup setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Setup setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        /** Goes on to the last step. */
        public Ready ready() {
            return new Ready(this);
        }
    }

    public static final class Ready {
        private final Setup setup;
        private boolean backInPage;

        private Ready(Setup setup) {
            this.setup = setup;
        }

        /** Lets the back key go back in the page's history first. */
        public Ready handleBackKey() {
            backInPage = true;
            return this;
        }

        /** Applies what was set and gives the XWeb. */
        public XWeb build() {
            final XWeb web = new XWeb(setup.webView);
            if (setup.settings != null) setup.settings.apply(web);
            if (setup.chromeClient != null) web.webView.setWebChromeClient(setup.chromeClient);
            if (setup.viewClient != null) web.webView.setWebViewClient(setup.viewClient);
            if (backInPage) {
                web.webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK || !web.webView.canGoBack()) return false;
                        if (event.getAction() == KeyEvent.ACTION_UP) web.webView.goBack();
                        return true;
                    }
                });
            }
            return web;
        }
    }

    public final class Js {
        /** Evaluates script in the page. */
        public void evaluate(String script) {
            webView.evaluateJavascript(script, null);
        }
    }

    public final class Life {
        /** Destroys the web view. */
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }
}
