/*
 * Shares one OkHttpClient with 15-second connect and read timeouts for synchronous POST and GET
 * calls and for an asynchronous GET. Each call goes through call(), which turns the response, or a
 * failure, into an HttpResponse instead of throwing.
 */
package app.logger.core.sink.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client.
 */
public final class HttpClientManager {
    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public HttpResponse postSync(String url, RequestBody body) {
        try {
            return call(new Request.Builder().url(url).post(body).build());
        } catch (IllegalArgumentException e) {
            return failed(e);
        }
    }

    public HttpResponse getSync(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL and getSync lets it
        // through; getAsync catches it.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The builder percent-encodes query values; a null params map sends no query.
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return call(new Request.Builder().url(builder.build()).get().build());
    }

    private HttpResponse call(Request request) {
        // try-with-resources closes the response even when reading the body fails.
        try (Response response = client.newCall(request).execute()) {
            HttpResponse result = new HttpResponse();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            byte[] data = response.body() == null ? new byte[0] : response.body().bytes();
            result.setData(data);
            // setUrl receives the body decoded as UTF-8, next to the raw bytes in setData.
            result.setUrl(new String(data, "UTF-8"));
            return result;
        } catch (IOException e) {
            return failed(e);
        }
    }

    private static HttpResponse failed(Exception e) {
        HttpResponse result = new HttpResponse();
        // Only the message is set; String.valueOf turns a null message into "null".
        result.setMessage(String.valueOf(e.getMessage()));
        return result;
    }

    /** Manifest meta-data: the server a url without a host (a hidden one) is resolved against. */
    public static final String META_SERVER_URL = "SERVER_URL";

    // GET on a background thread; the answer comes back on the main thread.
    public void getAsync(final String url, final Map<String, String> params,
                         final HttpClient.ResponseCallback callback, String tag) {
        app.core.util.message.thread.ThreadPoolManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String target = url;
                if (HttpUrl.parse(target) == null) {
                    HttpUrl base = HttpUrl.parse(app.core.support.ui.util.DeviceInfo.getMetaDataString(
                            app.cache.disk.file.setup.AppContextHolder.getInstance().getContext(), META_SERVER_URL));
                    target = base == null ? target : base.resolve(target).toString();
                }
                final HttpResponse response;
                try {
                    response = getSync(target, params);
                } catch (IllegalArgumentException e) {
                    // An unusable URL ends the task without calling the callback.
                    return;
                }
                app.core.support.ui.util.MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        });
    }
}
