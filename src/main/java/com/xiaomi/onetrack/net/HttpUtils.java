/*
 * Static helpers that send HTTP requests through HttpURLConnection and return the response body as
 * a string, or null when their catch blocks handle a failure. The get and post overloads all
 * funnel into request. request calls buildQuery, which can append a signature from signParams, and
 * then either adds the query to the URL or writes it as the request body, depending on the method
 * string. postBytes sends a raw byte body with extra headers, and isReachable probes a URL by
 * following redirects itself. Every connection uses the shared timeouts and is closed in a finally
 * block.
 */
package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.ConfigLoader;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * Reaching this count in isReachable ends the probe with a true result instead of sending
     * another request.
     */
    private static final int MAX_REDIRECTS = 3; // 最多三次
    /**
     * Timeouts are in milliseconds, 10 s to connect and 15 s to read, and are applied to every
     * connection opened in this class.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * These strings are resolved once at class load through the decrypt helpers, and TAG prefixes
     * every log line written here.
     */
    private static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 152);
    private static final String HEX_STRING_255 = HexDecryptUtils.decrypt(new byte[]{}, 255);
    private static final String BASE64_STRING_255 = Base64DecryptUtils.decrypt(new byte[]{}, 255);
    private static final String HEX_STRING_183 = HexDecryptUtils.decrypt(new byte[]{}, 183);
    private static final String BASE64_STRING_125 = Base64DecryptUtils.decrypt(new byte[]{}, 125);
    private static final String BASE64_STRING_240 = Base64DecryptUtils.decrypt(new byte[]{}, 240);
    private static final String BASE64_STRING_75 = Base64DecryptUtils.decrypt(new byte[]{}, 75);
    public static final String BASE64_STRING_128 = Base64DecryptUtils.decrypt(new byte[]{}, 128);
    public static final String HEX_STRING_177 = HexDecryptUtils.decrypt(new byte[]{}, 177);
    public static final String HEX_STRING_99 = HexDecryptUtils.decrypt(new byte[]{}, 99);
    public static final String HEX_STRING_44 = HexDecryptUtils.decrypt(new byte[]{}, 44);
    public static final String HEX_STRING_98 = HexDecryptUtils.decrypt(new byte[]{}, 98);

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private HttpUtils(){}

    /**
     * bytes must be non-null because its length is read before the try block. The response is
     * decoded with a charset name taken from decrypt, and an IOException is logged and turns into
     * a null return.
     */
    public static String postBytes(String s, byte[] bytes) throws IOException{
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 3) + s + HexDecryptUtils.decrypt(new byte[]{}, 146) + bytes.length);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(s);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT);
            httpURLConnection.setReadTimeout(READ_TIMEOUT);

            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 185));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 222),
            Base64DecryptUtils.decrypt(new byte[]{}, 91));
            // getTokens must return at least two entries, because index 1 is sent as a header
            // value and is also logged.
            String[] tokens = ConfigLoader.getInstance().getTokens();
            String tokenSign = tokens[1];
            httpURLConnection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 198),
                    tokenSign);
            // Carries the current wall-clock time as decimal milliseconds since the epoch.
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 151),
                    Long.toString(System.currentTimeMillis()));
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 55),
                    NetworkUtils.getNetType(AppContext.getContext()).toString());
            httpURLConnection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 207), AppContext.getClientInfo());
            httpURLConnection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 114));
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 32) + tokenSign);
            // The body is written before getResponseCode, which sends the request, because
            // HttpURLConnection refuses output once the response has been read.
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bytes, 0 , bytes.length);
            outputStream.flush();
            int responseCode = httpURLConnection.getResponseCode();
            // getInputStream throws for status codes of 400 and above, so those reach the catch
            // block and return null rather than an error body.
            inputStream = httpURLConnection.getInputStream();
            byte[] responseBytes = IoUtils.readBytes(inputStream);
            Logger2.debug(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 243), s, responseCode));
            return new String(responseBytes, HexDecryptUtils.decrypt(new byte[]{}, 227));
        } catch (IOException e2) {
            Logger2.error(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 247), s, e2.getMessage()));
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(httpURLConnection);
        }
        return null;
    }

    /**
     * Defaults useTokenTag to true, so a non-null map also gets a signature pair.
     */
    public static String post(String str, Map<String, String> map) throws IOException{
        return post(str, map, true);
    }

    /**
     * Whether the query ends up in the URL or in the body depends on how this method string
     * compares inside request.
     */
    public static String post(String str, Map<String, String> map, boolean b) throws IOException {
        return request(Base64DecryptUtils.decrypt(new byte[]{}, 113), str, map, b);
    }

    /**
     * An empty URL returns true without any network call. Otherwise the result is true for any
     * status that is neither 3xx nor 5xx, for hitting MAX_REDIRECTS, or for a ProtocolException
     * with a matching message. It is false for a 5xx status or for any other exception.
     */
    public static boolean isReachable(String str) {
        boolean result = false;
        if (TextUtils.isEmpty(str)) {
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 105));
            return true;
        }
        HttpURLConnection conn = null;
        int redirects = 0;
        int responseCode = 0;
        try {
            while (true) {
                // With four 3xx responses in a row (the original request plus three followed
                // hops), redirects reaches 3 on the next pass and the method returns true without
                // a fifth request.
                if (redirects >= MAX_REDIRECTS) {
                    Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 83));
                    result = true;
                    break;
                }
                // responseCode starts at 0, so the first pass skips this branch. Integer division
                // groups codes by class, for example 302 / 100 == 3.
                if (responseCode / 100 == 3) {
                    // 发生过跳转获取到跳转地址
                    redirects++;
                    // The next target is read from a header of the previous connection. If that
                    // header is absent, str becomes null, new URL throws, and the generic catch
                    // returns false.
                    str = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 162));
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 85) + str);
                }
                URL url = new URL(str);
                conn = (HttpURLConnection) url.openConnection();
                // Turning off automatic redirects makes every 3xx visible here, so each hop counts
                // toward MAX_REDIRECTS.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 72));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                responseCode = conn.getResponseCode();
                Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 45) + str + HexDecryptUtils.decrypt(new byte[]{}, 150) + responseCode);
                // Any class other than 3xx and 5xx, including 2xx and 4xx, counts as reachable.
                if (responseCode / 100 != 5 && responseCode / 100 != 3) {
                    result = true;
                    break;
                }
                // a server error ends the check as unreachable, a redirect is followed
                if (responseCode / 100 != 3) {
                    break;
                }
            }
        } catch (ProtocolException e1) {
            // Only a ProtocolException whose message contains this decrypted text sets the result
            // to true; any other one leaves it false.
            if (!TextUtils.isEmpty(e1.getMessage()) && e1.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 191))) {
                Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 180));
                result = true;
            }
        } catch (Exception e2) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 98) + e2.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(conn);
            } catch (Exception e3) {
            }
        }
        return result;
    }

    /**
     * Passing null params means buildQuery is never called, so no query and no signature are sent.
     */
    public static String get(String s) throws IOException{
        return get(s, null, false);
    }

    /**
     * The map is used as query parameters, not as request headers. A null map skips buildQuery, so
     * no signature is added even though useTokenTag is true.
     */
    public static String get(String url, Map<String, String> headers) throws IOException{
        return get(url, headers, true);
    }

    public static String get(String url, Map<String, String> headers, boolean useTokenTag) throws IOException{
        return request(HexDecryptUtils.decrypt(new byte[]{}, 207), url, headers, useTokenTag);
    }

    /**
     * method is compared with decrypted strings. One match appends the query to the URL, one sets
     * a request method, and one (only when a query exists) sets a method and a header and writes
     * the query as the body. If none match, HttpURLConnection keeps its default GET.
     */
    private static String request(String method, String url, Map<String, String> params, boolean useTokenTag) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // realUrl is the address actually opened, while the success log reports the original url
        // without the query.
        String realUrl = url;
        try {
            String query = null;
            if (params != null) query = buildQuery(params, useTokenTag);
            
            if (HexDecryptUtils.decrypt(new byte[]{}, 226).equals(method) && query != null) {
                realUrl = url + HexDecryptUtils.decrypt(new byte[]{}, 249) + query;
            }
            
            URL url2 = new URL(realUrl);
            conn = (HttpURLConnection) url2.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (Base64DecryptUtils.decrypt(new byte[]{}, 51).equals(method)) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 87));
            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 80).equals(method) && query != null) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 161));
                conn.setDoOutput(true); // 打开用于输出的开关
                // The query is encoded into bytes here so its length is known for the write below.
                byte[] paramData = query.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 104));
                out = conn.getOutputStream();
                out.write(paramData, 0 , paramData.length);
                out.flush();
            }
            
            // The status code is read only for logging. A failing status makes getInputStream
            // throw, and the method then returns null.
            int responseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] responseBytes = IoUtils.readBytes(in);
            Logger2.debug(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 138), url, responseCode));
            return new String(responseBytes, HexDecryptUtils.decrypt(new byte[]{}, 80));
        } catch (Exception e2) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 98), e2);
        } finally {
            // Streams are closed before the connection, and closeQuietly tolerates the null values
            // left by an early failure.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(conn);
        }

        return null;
    }

    /**
     * Pairs are joined in the map's iteration order, and a separator is added only once the query
     * is non-empty, so skipped empty or null keys never leave a stray separator. An
     * UnsupportedEncodingException is logged and the partial query built so far is returned.
     */
    private static String buildQuery(Map<String, String> params, boolean useTokenTag) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append(HexDecryptUtils.decrypt(new byte[]{}, 80));
                }
                query.append(URLEncoder.encode(key, HexDecryptUtils.decrypt(new byte[]{}, 122)));
                query.append(HexDecryptUtils.decrypt(new byte[]{}, 69));
                // A null value is replaced by a fixed string before encoding, so URLEncoder.encode
                // never receives null.
                String value = entry.getValue() == null ? Base64DecryptUtils.decrypt(new byte[]{}, 117) : entry.getValue();
                query.append(URLEncoder.encode(value, HexDecryptUtils.decrypt(new byte[]{}, 135)));
            }
            if (useTokenTag) {
                // The signature is computed from the raw map rather than the encoded query. There
                // a null value is appended by StringBuilder as the text null, not as the fixed
                // replacement used above.
                String sign = signParams(params);
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                }
                query.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 99)));
                query.append(Base64DecryptUtils.decrypt(new byte[]{}, 220));
                query.append(URLEncoder.encode(sign, Base64DecryptUtils.decrypt(new byte[]{}, 240)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 226));
        }
        return query.toString();
    }

    /**
     * Keys are sorted in natural String order, so the map's own ordering never changes the result.
     * Each non-empty key is concatenated with its value, a constant is appended, and the text is
     * hashed. For example, {b=2, a=1} becomes a1b2 plus the constant. A null map hashes only the
     * constant.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder source = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            Collections.sort(keys);
            String value = null;
            for (String key: keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                source.append(key);
                value = params.get(key);
                source.append(value);
            }
        }

        source.append(HexDecryptUtils.decrypt(new byte[]{}, 253));
        String tmp = source.toString();
        return DigestUtils.digestPrimaryHex(tmp);
    }
}
