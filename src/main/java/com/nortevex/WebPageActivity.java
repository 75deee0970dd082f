package com.nortevex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

import java.math.BigDecimal;
import java.util.List;

import app.cache.disk.file.setup.AppContextHolder;
import app.core.support.ui.util.ConfigLoader;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.PathResolver;
import app.core.support.ui.util.StringCodec;
import app.cache.work.CacheTaskManager;

public class WebPageActivity extends Activity {
    public WebView       webView;
    public View loadingView = null;
    // request code used for the file chooser
    private final static int FILECHOOSER_RESULTCODE = 0x9001;
    public RelativeLayout errorLayout;
    public TextView mTvTitle;

    public int errorState = 0;
    public String pageData = "";
    public ValueCallback<Uri[]> filePathCallback;


    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent value) {
        String tag = HexDecryptUtils.decrypt(new byte[]{}, 39);
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 190) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 147);
        Logger2.log(tag, message);
        if (resultCode == RESULT_OK) {
            if (requestCode != FILECHOOSER_RESULTCODE || null == filePathCallback) {
                return;
            }
            Uri result = (null == value) ? null : value.getData();
            filePathCallback.onReceiveValue(new Uri[]{result});
        } else if (resultCode == RESULT_CANCELED) {
            if (null == filePathCallback) {
                return;
            }
            filePathCallback.onReceiveValue(null);
        } else {
            return;
        }
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onCloseButtonClick( View view) {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();

        setContentView(R.layout.pyy);

        loadingView = findViewById(R.id.s_k);
        errorLayout = findViewById(R.id.ut8);
        mTvTitle = findViewById(R.id.ioo);
        errorLayout.setVisibility(View.GONE);


        TextView t = this.findViewById(R.id.pr9);
        if (t != null) {
            String lang = getResources().getConfiguration().locale.getLanguage();
            if(!lang.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                t.setText(Base64DecryptUtils.decrypt(new byte[]{}, 180));
            }
        }

        webView = (WebView) findViewById(R.id.v1y);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        final String jumpUrl = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 71));
        final String byPass = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 71));
        String title = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 47));

        if (!TextUtils.isEmpty(title)) {
            if (title.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104)) ||
                    title.equals(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                webSettings.setBuiltInZoomControls(true);
            } else {
                webSettings.setBuiltInZoomControls(false);
            }
        } else {
            webSettings.setBuiltInZoomControls(false);
        }

        int ao = (int) getResources().getConfiguration().orientation;
        if (ao == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape keeps the default text zoom
        } else if (ao == Configuration.ORIENTATION_PORTRAIT) {
            if (!TextUtils.isEmpty(title)) {
                if (title.equals(HexDecryptUtils.decrypt(new byte[]{}, 85))) {
                    // scale text relative to an 860px wide screen, capped at 230%
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    float w = (float) (dm.widthPixels);
                    BigDecimal ss = (new BigDecimal((w / 860.0f))).setScale(2, BigDecimal.ROUND_HALF_UP);
                    double s = ss.doubleValue();
                    double ms = Math.min(s, 1.0);
                    int p = (int) (ms * 230.0);

                    webSettings.setTextZoom(p);
                }
            }
        }

        pageData = "";
        try {
            // pick the bundled page for the requested bypass mode
            String fn = "";
            if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76), byPass)) {
                fn = HexDecryptUtils.decrypt(new byte[]{}, 223);
            } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 144), byPass)) {
                fn = HexDecryptUtils.decrypt(new byte[]{}, 180);
            } else {
                fn = "";
            }
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 126);
            String message0 = Base64DecryptUtils.decrypt(new byte[]{}, 11) + fn;
            Logger2.logInfo(tag, message0);
            if (!TextUtils.isEmpty(fn)) {
                PathResolver pr = PathResolver.of(this);
                final String verifiedData = pr.resolve(fn);
                String tagt = HexDecryptUtils.decrypt(new byte[]{}, 69);
                String message = HexDecryptUtils.decrypt(new byte[]{}, 163) + verifiedData;
                Logger2.logInfo(tagt, message);
                List<String> so = ConfigLoader.collectAssetFiles(AppContextHolder.getInstance().getContext(),
                        "", verifiedData);
                if (so != null && so.size() > 0) {
                    pageData = so.get(0);
                    if (ConfigLoader.getLoadState() != 3) {
                        pageData = StringCodec.decode(StringCodec.decode(so.get(0)));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String message = Base64DecryptUtils.decrypt(new byte[]{}, 251) + pageData.length();
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 15), message);

        if (!TextUtils.isEmpty(pageData)) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            webView.loadDataWithBaseURL("", pageData, HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 212), null);
        } else {
            if (jumpUrl != null) {
                webView.loadUrl(jumpUrl);
            } else {
                String lang = this.getResources().getConfiguration().locale.getLanguage();
                if (lang.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
                    Toast.makeText(this, HexDecryptUtils.decrypt(new byte[]{}, 222), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, Base64DecryptUtils.decrypt(new byte[]{}, 46), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }

        String message1 = Base64DecryptUtils.decrypt(new byte[]{}, 243) + jumpUrl;
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 145), message1);

        final String initialUrl = jumpUrl;
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F).setDuration(300).start();
                if (getWebView() != null) {
                    getErrorLayout().setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(initialUrl)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        setErrorState(0);
                        getWebView().loadUrl(initialUrl);
                    }
                }
            }
        });

        if (TextUtils.isEmpty(pageData)) {
            webView.setWebViewClient(new ViewClient());
            webView.setWebChromeClient(new ChromeClient());
            webView.setDownloadListener(new DownloadHandler());
            webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 185));
        }

        if (title != null) {
            TextView tv = findViewById(R.id.bem);
            tv.setText(title);
        }
        if (byPass != null) {
            final ImageButton closeButton = (ImageButton) findViewById(R.id.xu0);
            if (closeButton != null) {
                ViewGroup root = (ViewGroup) closeButton.getParent();
                if (root != null) {
                    root.removeView(closeButton);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.v_8);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    private void setErrorState( int errorState) {
        this.errorState = errorState;
    }

    private int getErrorState() {
        return errorState;
    }

    private RelativeLayout getErrorLayout() {
        return errorLayout;
    }

    private WebView getWebView() {
        return webView;
    }

    public void onFreegetButtonClick( View view) {
        setResult(2);
        finish();
    }

    @Override
    public boolean onKeyDown( int keyCode,  KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class ViewClient extends WebViewClient {

        public ViewClient() {

        }

        @Override
        public void onPageFinished( WebView view,  String url) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 119);
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 157);
            Logger2.log(tag, msg);
            if(loadingView != null) {
                loadingView.setVisibility(android.view.View.GONE);
            }
            if (getErrorState() == 1 && getErrorLayout() != null) {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted( WebView view,  String url,  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 239);
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 89);
            Logger2.log(tag, message);
            getErrorLayout().setVisibility(View.GONE);
            if(loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError( WebView view,  int errorCode,  String description,  String failingUrl) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 125);
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 188) + description;
            Logger2.log(tag, message);
            setErrorState(1);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                String url = HexDecryptUtils.decrypt(new byte[]{}, 24);
                view.loadUrl(url);
                WebView wv = getWebView();
                String path = HexDecryptUtils.decrypt(new byte[]{}, 112) + HexDecryptUtils.decrypt(new byte[]{}, 252);
                wv.loadUrl(path);
            }
            if (getErrorLayout() != null) {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError( WebView view,  WebResourceRequest request,  WebResourceError error) {
            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 46);
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 144) + error;
            Logger2.log(tag, message);
            setErrorState(1);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                String url = Base64DecryptUtils.decrypt(new byte[]{}, 87);
                view.loadUrl(url);
                WebView wv = getWebView();
                String path = HexDecryptUtils.decrypt(new byte[]{}, 189) + HexDecryptUtils.decrypt(new byte[]{}, 75);
                wv.loadUrl(path);
            }
            if (getErrorLayout() != null) {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading( WebView view,  String url) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 207),
                    Base64DecryptUtils.decrypt(new byte[]{}, 178));
            getErrorLayout().setVisibility(View.GONE);
            // URLs without either prefix are handed to an external app
            if (!url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 33)) &&
                    !url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 5), uri);
                    startActivity(intent);
                } catch (Exception q) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    public final class JsBridge  {
        public JsBridge() {
            super();
        }

        @JavascriptInterface
        public void giveReward( String title) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 162), title);
            setResult(2, intent);
        }

        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }

        @JavascriptInterface
        public void jumpTo( String url) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 20), url);
            setResult(3, intent);
        }
    }

    public final void openFileChooser() {
        Intent i = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 121));
        i.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 78));
        i.setType(HexDecryptUtils.decrypt(new byte[]{}, 70));
        startActivityForResult(Intent.createChooser(i, HexDecryptUtils.decrypt(new byte[]{}, 187)),
                FILECHOOSER_RESULTCODE);
    }

    private void launchFileChooser() {
        openFileChooser();
    }

    public class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public boolean onJsAlert( WebView view,  String url,  String message ,  JsResult result) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 65) + message);
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            String title = HexDecryptUtils.decrypt(new byte[]{}, 217);
            String btt =  Base64DecryptUtils.decrypt(new byte[]{}, 54);

            String lang = getResources().getConfiguration().locale.getLanguage();
            if (!lang.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 2))) {
                title = Base64DecryptUtils.decrypt(new byte[]{}, 230);
                btt =  HexDecryptUtils.decrypt(new byte[]{}, 194);
            }

            dialog.setTitle(title).setMessage(message).setPositiveButton(btt, null);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey( DialogInterface dialogInterface,  int i,  KeyEvent keyEvent) {
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 9) + i + Base64DecryptUtils.decrypt(new byte[]{}, 12) +
                            keyEvent;
                    Logger2.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 41),
                            message);
                    return true;
                }
            });
            dialog.setCancelable(false);
            dialog.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged( WebView view,  int newProgress) {
            super.onProgressChanged(view, newProgress);
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 219) + newProgress;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 211), message);
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String message = HexDecryptUtils.decrypt(new byte[]{}, 148) + title;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 73), message);
            String t = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 138));
            TextView tv = findViewById(R.id.bem);
            if (t == null || t.length() == 0) {
                tv.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 65));
            setFilePathCallback(filePathCallback);
            launchFileChooser();

            return true;
        }
    }

    public class DownloadHandler implements DownloadListener {

        public Dialog  mModifyDialog;
        public String   downloadUrl;

        public DownloadHandler() {
        }

        @Override
        public void onDownloadStart( String url,  String userAgent,
                                     String contentDisposition,  String mimeType,
                                     long contentLength) {
           confirmDownload(url);
        }

        public final void startDownload(final String url) {
            CacheTaskManager.CacheTask task = new CacheTaskManager.CacheTask(url);
            task.priority = 0;
            task.resumable = false;
            task.retryCount = 0;
            String lang = getResources().getConfiguration().locale.getLanguage();
            task.title = lang.equalsIgnoreCase(
                    Base64DecryptUtils.decrypt(new byte[]{}, 115)) ? Base64DecryptUtils.decrypt(new byte[]{}, 67) :
                    HexDecryptUtils.decrypt(new byte[]{}, 99);
            CacheTaskManager ctm = CacheTaskManager.getInstance(WebPageActivity.this);
            CacheTaskManager.CacheTask ct = task;
            ct.setPath(Base64DecryptUtils.decrypt(new byte[]{}, 52) +System.currentTimeMillis());

            ctm.submit(ct);
        }

        public final void confirmDownload(final String url) {
            downloadUrl = url;
            if (mModifyDialog == null) {
                String title = HexDecryptUtils.decrypt(new byte[]{}, 245);
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 56);
                String positiveText = Base64DecryptUtils.decrypt(new byte[]{}, 126);
                String negativeText = Base64DecryptUtils.decrypt(new byte[]{}, 113);

                String lang = getResources().getConfiguration().locale.getLanguage();
                if (!lang.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
                    title = HexDecryptUtils.decrypt(new byte[]{}, 114);
                    message = HexDecryptUtils.decrypt(new byte[]{}, 148);
                    positiveText = Base64DecryptUtils.decrypt(new byte[]{}, 92);
                    negativeText = Base64DecryptUtils.decrypt(new byte[]{}, 167);
                }

                mModifyDialog = new AlertDialog.Builder(WebPageActivity.this).setTitle(title).
                        setMessage(message).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(downloadUrl);
                        mModifyDialog = null;
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mModifyDialog = null;
                    }
                }).show();

                mModifyDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    private void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public int progress;

}
