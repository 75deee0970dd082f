/*
 * Sends HTTP requests through the HttpClientManager singleton, which the constructor initializes.
 * enqueue runs postString on a pool thread and hands the result to the callback on the main
 * thread; the other request methods block the calling thread.
 */
package app.logger.core.sink.http;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.core.support.ui.util.MainHandler;
import app.core.util.message.thread.ThreadPoolManager;

public class HttpClient {

    public void enqueue(final String url, String payload, final ResponseCallback callback) {
        final String content = payload;
        // The request is sent even when callback is null; only the delivery step is skipped.
        ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postString(url, content);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                });
            }
        });
    }

    public final HttpResponse execute(String url, RequestBody body) {
        // Logs the URL and the body's toString before the synchronous post.
        String message = HexDecryptUtils.decrypt(new byte[]{}, 73) + url + HexDecryptUtils.decrypt(new byte[]{}, 158) + body.toString();
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 71),message);
        return HttpClientManager.getInstance().postSync(url, body);
    }

    public HttpResponse get(String url) {
        return getWithParams(url, null);
    }

    /**
     * Any exception yields a default HttpResponse, whose status code is 500.
     */
    public HttpResponse getWithParams(String url, Map<String, String> params) {
        try {
            return HttpClientManager.getInstance().getSync(url, params);
        } catch (Exception e) {
            return new HttpResponse();
        }
    }


    /**
     * postForm and postString differ only in the media type given to the request body.
     */
    public HttpResponse postForm(String url, String content) {
        RequestBody body = RequestBody.create(
                MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 91)), content);
        return execute(url, body);
    }

    public HttpResponse postString(String url, String content) {
        RequestBody body = RequestBody.create(
                MediaType.parse(HexDecryptUtils.decrypt(new byte[]{}, 213)), content);
        return execute(url, body);
    }

    public interface ResponseCallback {
        void onResponse(HttpResponse response);
    }

    public final void initNetwork() {
        HttpClientManager.getInstance();
    }

    /**
     * The AccountApi instance is not kept; initNetwork makes HttpClientManager exist before the
     * first request.
     */
    public HttpClient() {
        new AccountApi();
        initNetwork();
    }
}
