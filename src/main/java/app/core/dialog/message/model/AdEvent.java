/*
 * Holds an ad event's title and url as public mutable fields, with setters, a url getter and a
 * toString that joins both values with decrypted label text.
 */
package app.core.dialog.message.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdEvent {
    public String title;
    public String url;

    @Override
    public String toString() {
        // Single quotes close each value and a brace ends the text; null fields print as null.
        return HexDecryptUtils.decrypt(new byte[] {  }, 197) + title + "'" + Base64DecryptUtils.decrypt(new byte[] {  }, 65) + url + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
