package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;

/** The SDK's web page view: a WebView with its own back history and a back event for the page. */
public class SdkWebView extends FrameLayout {
    public final History history = new History();
    private final WebView webView;
    private boolean backEnabled = true;

    public SdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
        setOnKeyListener(new WebViewBackKeyListener(this));
    }

    public static boolean isBackEnabled(SdkWebView view) {
        return view.backEnabled;
    }

    public void loadUrl(String url) {
        history.urls.push(url);
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public void sendBackEvent(String name) {
        webView.evaluateJavascript("javascript:" + name + "()", null);
    }

    public static class History {
        final ArrayDeque<String> urls = new ArrayDeque<>();

        /** The page before the current one, or null. */
        public String gobackHistory() {
            if (urls.size() < 2) {
                return null;
            }
            urls.pop();
            return urls.pop();
        }
    }
}
