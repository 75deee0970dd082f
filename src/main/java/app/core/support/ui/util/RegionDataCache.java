package app.core.support.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

public class RegionDataCache {
    public static RegionDataCache instance;
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 167);
    public HashMap<String, String> cityMap = new HashMap<>();
    public HashMap<String, HashMap> groupMap = new HashMap<>();
    public boolean loaded = false;

    public RegionDataCache(Context context) {
        String str = TAG;
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 107)
                + this.toNestedPath(AccountApi.getAppSecret(context));
        Logger2.info(str, str1);
        String content = readText(this.toNestedPath(AccountApi.getAppSecret(context)), context);
        String text = new String(ByteCodec.decode(content));
        if (!TextUtils.isEmpty(text)) {
            this.loaded = true;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes(Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 5)))),
                    Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 8))));
            // Lines are split into key and value; keys with the group prefix are stored under the last plain key
            String currentKey = "";
            try {
                while (reader.ready()) {
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] values = line.split(HexDecryptUtils.decrypt(new byte[]{}, 130));
                        if (values != null && values.length == 2) {
                            if (values[0].startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 162)) && currentKey != "") {
                                HashMap group;
                                if (!this.groupMap.containsKey(currentKey)) {
                                    group = new HashMap<>();
                                    this.groupMap.put(currentKey, group);
                                } else {
                                    group = this.groupMap.get(currentKey);
                                }
                                group.put(values[0], values[1]);
                                continue;
                            }
                            currentKey = values[0].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 135), "");
                            String str4 = values[1].replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 25), "");
                            this.cityMap.put(currentKey, str4);
                        }
                    }
                }
                Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 108) + this.cityMap.size());
            } catch (IOException e) {
                // stop reading on I/O error
            }
        } else {
            String str2 = HexDecryptUtils.decrypt(new byte[]{}, 34);
            Logger2.info(str, str2);
        }
    }

    public static RegionDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new RegionDataCache(context);
        }
        return instance;
    }

    public static String readText(String filename, Context context) {
        if (context == null) {
            return "";
        }
        return ConfigLoader.readPackedText(context, filename);
    }

    // Turns the hash of the name into "x/y/rest"
    public final String toNestedPath(String plain) {
        String hash = HashUtils.hash(plain);
        int firstEnd = 1;
        String first = hash.substring(0, firstEnd);
        String sep1 = File.separator;
        int secondEnd = 2;
        String second = hash.substring(firstEnd, secondEnd);
        String sep2 = File.separator;
        String third = hash.substring(secondEnd);
        return first + sep1 + second + sep2 + third;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public String matchCity(String region, boolean provincePrefix) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 216) + region
                + HexDecryptUtils.decrypt(new byte[]{}, 120) + provincePrefix;
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 152), msg);
        if (!provincePrefix) {
            // Match on the first two parts of the region and the key
            Iterator<String> iterator = this.cityMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 72))
                        && region.contains(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    String text = HexDecryptUtils.decrypt(new byte[]{}, 167) + key;
                    Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 229), text);
                    String[] regionParts = region.split(Base64DecryptUtils.decrypt(new byte[]{}, 68));
                    String[] keyParts = key.split(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                    if (regionParts.length >= 2 && keyParts.length >= 2
                            && regionParts[0].equals(keyParts[0]) && regionParts[1].equals(keyParts[1])) {
                        return this.cityMap.get(key);
                    }
                }
            }
            return region;
        }
        if (!this.cityMap.containsKey(region)) {
            return region;
        }
        return this.cityMap.get(region);
    }

    public String getGroupValue(String group, String keyPart) {
        String value = "";
        if (!TextUtils.isEmpty(group) && !TextUtils.isEmpty(keyPart)) {
            if (!this.groupMap.containsKey(group)) {
                return "";
            }
            HashMap map = this.groupMap.get(group);
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.contains(keyPart)) {
                    value = (String) map.get(key);
                    break;
                }
            }
        }
        return value;
    }

    public String resolve(String region) {
        String ret;
        boolean contains = this.cityMap.containsKey(region);
        if (!contains) {
            ret = region;
        } else {
            ret = (String) this.cityMap.get(region);
        }
        return ret;
    }
}
