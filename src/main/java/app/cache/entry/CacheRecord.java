/*
 * A plain mutable holder for one cached item's key, value, label, summary, region, source and
 * owner, all strings. Each field is public and also has a getter and setter. An instance can be
 * created empty or with just a key, and the remaining fields stay null until set.
 */
package app.cache.entry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class CacheRecord {

    public String owner; // 缓存所有者
    public String summary; // 缓存摘要
    public String value; // 缓存值
    public String region; // 缓存区域
    public String source; // 缓存来源
    public String label; // 缓存标签
    public String key; // 缓存键

    public CacheRecord() {
    }

    /**
     * Only the key is assigned here; the other six fields start as null.
     */
    public CacheRecord(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Builds the text in the order key, value, label, summary, region, source, owner. Each
        // value is wrapped in single quotes and preceded by decrypted label text, and unset fields
        // appear as null inside the quotes.
        return Base64DecryptUtils.decrypt(new byte[]{}, 47) + key + '\'' + Base64DecryptUtils.decrypt(new byte[]{}, 240)
                + value + '\'' + Base64DecryptUtils.decrypt(new byte[]{}, 0) + label
                + '\'' + Base64DecryptUtils.decrypt(new byte[]{}, 82) + summary + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 42) + region + '\''
                + Base64DecryptUtils.decrypt(new byte[]{}, 175) + source + '\''
                + HexDecryptUtils.decrypt(new byte[]{}, 190) + owner + '\'' + '}';
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRegion() {
        return region;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getKey() {
        return key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSource() {
        return source;
    }

    public String getOwner() {
        return owner;
    }

    public String getSummary() {
        return summary;
    }
}
