/*
 * Keeps a string-to-string config map parsed from JSON and reads entries from it. Any missing key,
 * or a map never loaded, reads as an empty string.
 */
package app.ad.reward.cache;

import app.core.support.ui.util.CacheTrace;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class AdConfig {
    public HashMap<String, String> values = null;

    public String getValue(String key) {
        String val = null;
        if (this.values != null) {
            val = this.values.get(key);
        }
        return val == null ? "" : val;
    }

    /**
     * The parsed map replaces values only when it contains the required key. Otherwise the earlier
     * values stay as they were and false is returned.
     */
    public boolean loadConfig(String json) {
        HashMap<String, String> config = CacheTrace.parseStringMap(json);
        if (config.containsKey(HexDecryptUtils.decrypt(new byte[0], 44))) {
            this.values = config;
            return true;
        }
        return false;
    }

    public String getDefaultValue() {
        return getValue(HexDecryptUtils.decrypt(new byte[0], 213));
    }

    public String getFallbackValue() {
        return getValue(HexDecryptUtils.decrypt(new byte[0], 219));
    }
}
