/*
 * Carries the result of an HTTP call: status code, raw body bytes, message, URL and a time value,
 * with a readable toString.
 */
package app.logger.core.sink.http;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class HttpResponse {
    /**
     * Defaults to 500 with empty message and URL, so a response nobody filled in reads as a server
     * error.
     */
    public int statusCode = 500;
    public byte[] data;
    public String message = "";
    public String url = "";
    public long time = 0L;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored array itself.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    @Override
    public String toString() {
        // Builds labelled pairs for url, status code, time and message, quoting url and message.
        return HexDecryptUtils.decrypt(new byte[]{}, 94) + url + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 90) + statusCode +
                HexDecryptUtils.decrypt(new byte[]{}, 198) + time +
                HexDecryptUtils.decrypt(new byte[]{}, 203) + message + '\'' +
                '}';
    }

}
