/*
 * Holds one configurable item made of a numeric code, an enabled flag, a title, a url and a path.
 * The nested Builder fills its public fields through chained setters, and build() copies them into
 * a new entry. After construction only url and path have setters; code, title and enabled can
 * still be changed through their public fields.
 */
package app.cache.entry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class CacheEntry {

    /**
     * The -1 here is always overwritten, because the constructor copies the builder's code, which
     * also defaults to -1.
     */
    public int code = -1; // 编码
    public boolean enabled = false; // 启用
    public String title; // 标题
    public String url; // 地址
    public String path; // 路径

    /**
     * Copies all five fields from the builder as they are at this moment, so later builder changes
     * do not reach this entry; the string references are shared, not copied.
     */
    public CacheEntry(Builder builder) {
        this.code = builder.code;
        this.title = builder.title;
        this.enabled = builder.enabled;
        this.url = builder.url;
        this.path = builder.path;
    }

    @Override
    public String toString() {
        // Joins decrypted label text with each field value in the order code, title, enabled, url,
        // path; title, url and path sit inside single quotes, a closing brace ends the text, and
        // null fields print as null.
        return HexDecryptUtils.decrypt(new byte[]{}, 62) + code
                + HexDecryptUtils.decrypt(new byte[]{}, 57) + title + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 105) + enabled
                + HexDecryptUtils.decrypt(new byte[]{}, 135) + url + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 213) + path + '\'' + '}';
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Every setter returns this, so new Builder().setCode(3).setTitle(t).build() reads as one
     * expression; path can only be set through its public field.
     */
    public static class Builder {

        public String url; // 地址
        public String title; // 标题
        public String path; // 路径
        public int code = -1; // 编码
        public boolean enabled = false; // 启用

        public Builder() {
        }

        /**
         * These static readers take the builder as an argument instead of using this, so passing a
         * null builder throws NullPointerException.
         */
        public static int getCode(Builder builder) {
            return builder.code;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call creates a new entry, so one builder can produce several entries that hold the
         * same values.
         */
        public CacheEntry build() {
            return new CacheEntry(this);
        }

    }

}
