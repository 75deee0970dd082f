/*
 * Loads the URL passed in the intent into a WebView and reports a yes or no result to the
 * ResponseDispatcher singleton. The page reports back through the JsBridge object it is given: one
 * fixed text dispatches true and sets suppressPauseNotify, and any other text dispatches false.
 * onPause dispatches false whenever suppression is off, so leaving the page without a positive
 * report counts as a negative result. When no URL is supplied, a toast chosen by locale language
 * is shown and the activity finishes. Each finished page is followed by one more fixed loadUrl
 * call on the same view.
 */
package com.selnobex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import app.cdkey.ui.ResponseDispatcher;
import app.core.support.ui.util.Logger2;

public class WebPageActivity extends AppCompatActivity {

    /**
     * label serves only as the log tag that JsBridge reads through getLabel.
     */
    public String label = HexDecryptUtils.decrypt(new byte[]{}, 138);
    public String url;

    public WebView webView;

    /**
     * This is set true only when the bridge receives the matching text; onCreate and any other
     * bridge text set it back to false.
     */
    public boolean suppressPauseNotify = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fd);

        bindViews();

        Intent intent = getIntent();
        // url may be null; setupWebView decides between loading it and closing the activity.
        url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 217));

        setupWebView();
        suppressPauseNotify = false;
    }

    @Override
    public void onPause() {
        // Any pause, including leaving through back or finish, dispatches false unless a positive
        // result was already reported, so a true result is not followed by a false one.
        super.onPause();
        if (!suppressPauseNotify) {
            ResponseDispatcher.getInstance().dispatchResponse(false);
        }
    }

    public final void bindViews() {
        // This must run before setupWebView, which dereferences webView straight away.
        webView = (WebView) findViewById(R.id.q0k);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {

        WebSettings settings = webView.getSettings();

        // Content and file access, including file URLs reading other files, are enabled for the
        // loaded pages.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);

        //void setLayoutAlgorithm(LayoutAlgorithm l)网页内容的排列方式：NARROW_COLUMNS-使用NARROW列,直到内容都适合屏幕,
        //NORMAL-正常显示不做任何渲染,SINGLE_COLUMN-把页面单列显示.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置不显示网页上的放大、缩小的按钮
        settings.setDisplayZoomControls(false);

        // 支持JavaScrip脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered under a fixed name, so page scripts can call its
        // @JavascriptInterface method showDescription.
        webView.addJavascriptInterface(new JsBridge(),
                HexDecryptUtils.decrypt(new byte[]{}, 37));

        settings.setDomStorageEnabled(true);
        webView.requestFocus();

        {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                settings.setSafeBrowsingEnabled(true);  // api 26
            }
        }

        // In the null branch finish() is called, but execution goes on, so the WebViewClient below
        // is still installed.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            String lang = getResources().getConfiguration().locale.getLanguage();
            if (lang.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 31))) {
                Toast.makeText(WebPageActivity.this, HexDecryptUtils.decrypt(new byte[]{}, 55), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WebPageActivity.this, Base64DecryptUtils.decrypt(new byte[]{}, 51), Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Because this runs in onPageFinished, the fixed string is loaded after every page
                // that finishes, including pages reached by redirects inside the view.
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 157));
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView, and returning true marks it
                // as handled by the app, so no external browser opens.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // Requests are passed through unchanged.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * These static accessors let the inner JsBridge read and write the outer instance's fields.
     */
    public static String getLabel(WebPageActivity instance) {
        return instance.label;
    }

    public static String getUrl(WebPageActivity instance) {
        return instance.url;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static boolean setSuppressPauseNotify(WebPageActivity instance, boolean value) {
        instance.suppressPauseNotify = value;
        return value;
    }

    public final class JsBridge {
        @JavascriptInterface
        public void showDescription(String text) {
            // Calls arrive from page script on a WebView thread rather than the UI thread; each
            // call logs the current URL and text, then dispatches true only for an exact,
            // case-sensitive match.
            Logger2.log(getLabel(WebPageActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 184) + getUrl(WebPageActivity.this) + HexDecryptUtils.decrypt(new byte[]{}, 229) + text);
            if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                setSuppressPauseNotify(WebPageActivity.this, true);
                ResponseDispatcher.getInstance().dispatchResponse(true);
            } else {
                setSuppressPauseNotify(WebPageActivity.this, false);
                ResponseDispatcher.getInstance().dispatchResponse(false);
            }
        }
    }
}
