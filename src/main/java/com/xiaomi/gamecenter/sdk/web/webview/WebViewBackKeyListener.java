/*
 * Makes a Back press move back through web page history instead of leaving the screen. On key-down
 * of Back, when SdkWebView.isBackEnabled allows it, the listener first asks the wrapper's own
 * history for an earlier URL and loads it, then falls back to the underlying web view's goBack.
 * When back is not enabled, it hands a back event to the page through sendBackEvent. The returned
 * flag tells Android whether the press was consumed.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * webview back key listener
 */
public class WebViewBackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapper whose history, loadUrl, getWebView and sendBackEvent the listener drives; it is set
     * once in the constructor.
     */
    public final SdkWebView webView;

    public WebViewBackKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // When the proxy reports the call as supported, its boolean result is returned and none of
        // the logic below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(keyCode), event},
                this, changeQuickRedirect, false,
                2019, new Class<?>[]{View.class, Integer.TYPE, KeyEvent.class},
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean result = false;
        // Only ACTION_DOWN is handled, so the matching ACTION_UP of the same press returns false
        // and the press is not acted on twice.
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (SdkWebView.isBackEnabled(webView)) {
                        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 211),
                                Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 208));
                        String history = webView.history.gobackHistory();
                        Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 163) + history);
                        // A null or empty URL from gobackHistory means there is no stored entry,
                        // so the native back stack is tried next; if that cannot go back either,
                        // result stays false and Android handles Back normally.
                        if (!TextUtils.isEmpty(history)) {
                            webView.loadUrl(history);
                            result = true;
                        } else if (webView.getWebView().canGoBack()) {
                            webView.getWebView().goBack();
                            result = true;
                        }
                    } else {
                        Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 237));
                        // In this branch the press is always consumed, so the page receives the
                        // event and Android does not handle Back itself.
                        webView.sendBackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                        result = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
