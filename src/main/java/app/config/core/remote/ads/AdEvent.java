/*
 * Loads an ad configuration as JSON, either from a bundled asset or from the text of one element
 * in an XML file under the app's files directory, and turns it into account, SDK and service
 * lists. `load` tries the asset first and keeps it only when its enabled flag is set. Otherwise it
 * tries the XML value, and if that fails it returns the asset result, which may be null.
 * `fromJson` accepts a config only when `parse` finds all three arrays non-empty. `parse` also
 * stores a nested string in the static `cachedJson`, which the two version loaders read, so they
 * return fresh values only after some `parse` has run.
 */
package app.config.core.remote.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.core.support.ui.util.Logger2;

public class AdEvent {

    /**
     * Shared by every instance: the last `parse` that finds the nested entry overwrites it. While
     * it is empty, both version loaders return their previous values.
     */
    public static String cachedJson = "";
    /**
     * Stays 0 until `loadFallbackVersion` reads a value from `cachedJson`. A missing key also
     * gives 0, because `optInt` falls back to 0.
     */
    public static int fallbackVersion;
    public static int cachedVersion;

    /**
     * Set only by `fromJson` after a successful parse, so an instance built with `new AdEvent()`
     * keeps null here.
     */
    public String rawJson;

    /**
     * Checks the asset root listing for an exact name match before opening, so a missing asset
     * gives null instead of an exception. An IOException while reading also ends in null.
     */
    public static String readAssetFile(@NonNull Context context) {
        final String fileName = HexDecryptUtils.decrypt(new byte[] {}, 39);
        try {
            boolean found = false;
            final String[] list = context.getAssets().list("");
            if (list != null) {
                for (final String file : list) {
                    if (file.equals(fileName)) {
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                final InputStream inputStream = context.getAssets().open(fileName);
                // The buffer is sized from `available()` and filled by a single `read` call.
                final byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text of the first element with the given tag anywhere under the root. A missing
     * file, a parse error or any other exception all end in null.
     */
    public static String readXmlConfig(@NonNull Context context) {
        final String path = context.getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[] {}, 1);
        final File file = new File(path);
        // 获取DocumentBuilderFactory实例
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // If the parser rejects this feature, the exception is swallowed and parsing goes on with
        // the factory defaults.
        try {
            // Refuse DOCTYPE declarations so no external entities are resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (final ParserConfigurationException ignore) {
        }
        try {
            final FileInputStream inputStream = new FileInputStream(file);
            // 获取DocumentBuilder
            final DocumentBuilder builder = factory.newDocumentBuilder();
            // 解析XML文件
            final Document doc = builder.parse(inputStream);
            final NodeList nodeList = doc.getDocumentElement().getElementsByTagName(HexDecryptUtils.decrypt(new byte[] {}, 40));
            final Element element = (Element) nodeList.item(0);
            // `item(0)` returns null when no element has the tag, so this check covers an absent
            // tag.
            if (element != null) {
                return element.getTextContent();
            }
        } catch (final Exception ignore) {
        }
        return null;
    }


    /**
     * Parses `cachedJson` afresh on each call. On a JSON error the stack trace is printed and the
     * earlier `cachedVersion` is returned unchanged.
     */
    public static int loadCachedVersion() {
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                final JSONObject objJson = new JSONObject(cachedJson);
                cachedVersion = objJson.optInt(HexDecryptUtils.decrypt(new byte[] {}, 7));
                Logger2.d(HexDecryptUtils.decrypt(new byte[] {}, 51), Base64DecryptUtils.decrypt(new byte[] {}, 176) + fallbackVersion);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersion;
    }

    /**
     * Works like `loadCachedVersion` but reads a different key into `fallbackVersion`. Errors
     * likewise leave the stored value as it was.
     */
    public static int loadFallbackVersion() {
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                final JSONObject objJson = new JSONObject(cachedJson);
                fallbackVersion = objJson.optInt(HexDecryptUtils.decrypt(new byte[] {}, 213));
                Logger2.d(HexDecryptUtils.decrypt(new byte[] {}, 10), HexDecryptUtils.decrypt(new byte[] {}, 98) + fallbackVersion);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return fallbackVersion;
    }

    /**
     * Null or empty input gives null, and so does input whose `parse` fails, so callers never get
     * a half-filled config. `rawJson` is recorded only on success.
     */
    public static AdEvent fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        final AdEvent source = new AdEvent();
        if (source.parse(json)) {
            source.rawJson = json;
            return source;
        }
        return null;
    }

    // Prefers the bundled asset config when it is enabled, otherwise the stored XML value
    public static AdEvent load(@NonNull Context context) {
        final String fallbackJson = AdEvent.readAssetFile(context);
        final AdEvent adEvent = AdEvent.fromJson(fallbackJson);
        if (adEvent != null && adEvent.enabled) {
            return adEvent;
        }
        final String remoteJson = AdEvent.readXmlConfig(context);
        final AdEvent remoteEvent = AdEvent.fromJson(remoteJson);
        if (remoteEvent != null) {
            return remoteEvent;
        }
        // Reached only when the asset config is missing, invalid or disabled and the XML config
        // failed. A parsed but disabled asset config is returned here; if both sources failed, the
        // result is null.
        return adEvent;
    }


    public final AdManager accounts = new AdManager();
    public final AbstractSdk sdks = new AbstractSdk();
    public final DefaultService services = new DefaultService();
    /**
     * Turned on only by `parse` when the flag key holds exactly 1.
     */
    public boolean enabled = false;

    public AdEvent() {
        Base64DecryptUtils.decrypt(new byte[] {}, 67);
    }


    /**
     * Needs a non-empty account and slot. Names are compared after lowercasing, and the search
     * stops at the first matching account. Example: with accounts "Main" and "main" and the slot
     * only under "main", the result is null, because "Main" is checked first.
     */
    public AdInfo findAdInfo(String account, String slot) {
        if (accounts.size() > 0 && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(slot)) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i) != null && AccountApi.getName(accounts.get(i)).toLowerCase().equals(account.toLowerCase())) {
                    return accounts.get(i).findAdInfo(slot);
                }
            }
        }
        return null;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * Every section is optional, but the result is true only when the account, SDK and service
     * arrays are all present and non-empty. A JSONException skips the remaining sections, though
     * flags already set keep their values, so a failure after the three arrays still returns true.
     */
    public final boolean parse(String jsonObj) {
        boolean isAccount = false;
        boolean isSdk = false;
        boolean isService = false;
        try {
            final JSONObject json = new JSONObject(jsonObj);
            if (json.has(HexDecryptUtils.decrypt(new byte[] {

            }, 184))) {
                isAccount = parseAccounts(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[] {

                }, 83)));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {

            }, 121))) {
                isSdk = parseSdks(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[] {

                }, 251)));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {

            }, 55))) {
                isService = parseServices(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[] {

                }, 174)));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[] {

            }, 164))) {
                final int flag = json.getInt(HexDecryptUtils.decrypt(new byte[] {

                }, 42));
                // Any integer other than 1 gives false. If the key is absent, `enabled` keeps its
                // previous value.
                enabled = (flag == 1);
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {

            }, 145))) {
                // The result of these reads is not kept. A non-string value still throws and skips
                // every later section through the catch below.
                json.getString(HexDecryptUtils.decrypt(new byte[] {

                }, 128));
            }
            if (json.has(HexDecryptUtils.decrypt(new byte[] {

            }, 237))) {
                json.getString(Base64DecryptUtils.decrypt(new byte[] {

                }, 199));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {

            }, 134))) {
                json.getString(Base64DecryptUtils.decrypt(new byte[] {

                }, 12));
            }
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {

            }, 126))) {
                // This value is itself a JSON string. One field from it is copied into the static
                // `cachedJson`; when the inner key is missing, `optString` yields "" and the
                // version loaders then do nothing.
                final String nestedJson = json.getString(Base64DecryptUtils.decrypt(new byte[] {

                }, 78));
                if (!TextUtils.isEmpty(nestedJson)) {
                    cachedJson = new JSONObject(nestedJson).optString(HexDecryptUtils.decrypt(new byte[] {

                    }, 250));
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return isAccount && isSdk && isService;
    }

    /**
     * Clears the list first, so reparsing replaces accounts rather than adding to them. Entries
     * that are not objects or that fail `AccountApi.parse` are skipped. The return value only
     * reflects that the array is non-empty: for [5] the list stays empty but the result is true.
     */
    public final boolean parseAccounts(JSONArray accountsObj) {
        this.accounts.clear();
        for (int i = 0; i < accountsObj.length(); i++) {
            try {
                final AccountApi sourceAccount = new AccountApi();
                if (sourceAccount.parse(accountsObj.getJSONObject(i))) {
                    this.accounts.add(sourceAccount);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return accountsObj.length() > 0;
    }

    /**
     * Same pattern as `parseAccounts`. Because `ResultCallback.parse` always returns true, every
     * object element is added.
     */
    public final boolean parseSdks(JSONArray sdksObj) {
        this.sdks.clear();
        for (int i = 0; i < sdksObj.length(); i++) {
            try {
                final ResultCallback sourceSdk = new ResultCallback();
                if (sourceSdk.parse(sdksObj.getJSONObject(i))) {
                    this.sdks.add(sourceSdk);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return sdksObj.length() > 0;
    }

    /**
     * Same pattern as `parseAccounts`. `AdController.parse` always returns true, so every object
     * element is kept, even one without a names array.
     */
    public final boolean parseServices(JSONArray serviceObj) {
        this.services.clear();
        for (int i = 0; i < serviceObj.length(); i++) {
            try {
                final AdController source = new AdController();
                if (source.parse(serviceObj.getJSONObject(i))) {
                    this.services.add(source);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return serviceObj.length() > 0;
    }

    /**
     * One account: its name and the `AdInfo` entries listed under it, searched by `findAdInfo`.
     */
    public static class AccountApi {

        public String name;
        public final ArrayList<AdInfo> level = new ArrayList<AdInfo>();

        public static String getName(AccountApi AccountApi) {
            return AccountApi.name;
        }

        /**
         * An account is accepted only when its info-array key is present. If reading that array
         * throws, the account is still accepted with an empty `level` list. A missing name becomes
         * "".
         */
        public boolean parse(JSONObject json) {
            this.name = json.optString(Base64DecryptUtils.decrypt(new byte[] {}, 140), "");
            json.optString(Base64DecryptUtils.decrypt(new byte[] {}, 214), "");
            json.optString(Base64DecryptUtils.decrypt(new byte[] {}, 174), "");
            if (json.has(Base64DecryptUtils.decrypt(new byte[] {}, 171))) {
                try {
                    this.parseInfos(json.getJSONArray(Base64DecryptUtils.decrypt(new byte[] {}, 238)));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Each entry gets the owning account's name as `firstSlot` before it is parsed. Entries
         * are appended without clearing, so calling this twice doubles the list.
         */
        public void parseInfos(JSONArray objects) {
            for (int i = 0; i < objects.length(); i++) {
                try {
                    final AdInfo source = new AdInfo();
                    AdInfo.setFirstSlot(source, this.name);
                    if (source.parse(objects.getJSONObject(i))) {
                        this.level.add(source);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Matches `attachDone` case-insensitively against `slot` and returns the first hit. A null
         * `slot` never matches, so the result is null.
         */
        public AdInfo findAdInfo(String slot) {
            if (this.level.size() > 0) {
                for (int i = 0; i < this.level.size(); i++) {
                    final AdInfo adInfo = this.level.get(i);
                    if (AdInfo.attachDoneOf(adInfo).equalsIgnoreCase(slot)) {
                        return adInfo;
                    }
                }
            }
            return null;
        }


    }

    /**
     * Holds the SDK entries filled by `parseSdks`.
     */
    public class AbstractSdk extends ArrayList<ResultCallback> {

    }

    public static class AdManager extends ArrayList<AccountApi> {


    }

    /**
     * One SDK entry. Besides the typed fields, every value is copied as a string into `fields` for
     * keyed lookup.
     */
    public static class ResultCallback {

        public final HashMap<String, String> fields = new HashMap<String, String>();

        public String id;
        public String title;
        public String sdkName;
        public int weight;
        public HashMap<String, String> extras = null;
        public String[] tags = null;

        public boolean parse(JSONObject object) {

            this.id = object.optString(HexDecryptUtils.decrypt(new byte[] {}, 106), "");
            this.title = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 188), "");
            this.sdkName = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 182), "");
            // Defaults to 100 when the key is absent or its value cannot be read as an int.
            this.weight = object.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 101), 100);

            final String tag = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 165), "");
            if (!TextUtils.isEmpty(tag)) {
                // `String.split` treats its argument as a regular expression.
                this.tags = tag.split(HexDecryptUtils.decrypt(new byte[] {}, 253));
            }

            this.fields.put(HexDecryptUtils.decrypt(new byte[] {}, 167), this.id);
            this.fields.put(Base64DecryptUtils.decrypt(new byte[] {}, 96), this.title);
            this.fields.put(HexDecryptUtils.decrypt(new byte[] {}, 54), this.sdkName);
            this.fields.put(Base64DecryptUtils.decrypt(new byte[] {}, 40), "" + this.weight);
            if (this.tags != null) {
                String tagsStr = "";
                for (final String field : this.tags) {
                    // A separator is appended after every tag, and the line after the loop drops
                    // the last character. Example: tags a and b give a, sep, b, sep, then a, sep,
                    // b.
                    tagsStr += field;
                    tagsStr += HexDecryptUtils.decrypt(new byte[] {}, 105);
                }
                tagsStr = tagsStr.substring(0, tagsStr.length() - 1);
                this.fields.put(Base64DecryptUtils.decrypt(new byte[] {}, 47), tagsStr);
            }
            if (object.has(Base64DecryptUtils.decrypt(new byte[] {}, 47))) {
                try {
                    // The map is created before the object is read, so a failure here leaves
                    // `extras` empty rather than null.
                    this.extras = new HashMap<String, String>();
                    final JSONObject fJson = object.getJSONObject(HexDecryptUtils.decrypt(new byte[] {}, 113));
                    final JSONArray fieldsKeys = fJson.names();
                    if (fieldsKeys != null) {
                        for (int j = 0; j < fieldsKeys.length(); j++) {
                            this.extras.put(fieldsKeys.getString(j), fJson.getString(fieldsKeys.getString(j)));
                            // Extra keys are written after the typed entries, so an extra key with
                            // the same name as a typed entry replaces its value in `fields`.
                            this.fields.put(fieldsKeys.getString(j), fJson.getString(fieldsKeys.getString(j)));
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always true, so every object element becomes an entry.
            return true;
        }

    }

    /**
     * One ad placement. `attachDone` is the slot key that `AccountApi.findAdInfo` matches, and
     * `firstSlot` holds the owning account's name.
     */
    public static class AdInfo {

        public int priority;
        public String adKey;
        public String firstSlot;
        public String attachDone;
        public String adUnit;

        public static String attachDoneOf(AdInfo adInfo) {
            return adInfo.attachDone;
        }

        /**
         * Returns the value it stored, so callers can chain on it.
         */
        public static String setFirstSlot(AdInfo adInfo, String firstSlot) {
            adInfo.firstSlot = firstSlot;
            return firstSlot;
        }

        /**
         * Missing strings become "" and a missing `priority` becomes -1. Always returns true.
         */
        public boolean parse(JSONObject object) {
            this.attachDone = object.optString(HexDecryptUtils.decrypt(new byte[] {}, 236), "");
            this.adKey = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 113), "");
            object.optString(HexDecryptUtils.decrypt(new byte[] {}, 128), "");
            this.adUnit = object.optString(Base64DecryptUtils.decrypt(new byte[] {}, 206), "");
            object.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 125), -1);
            this.priority = object.optInt(Base64DecryptUtils.decrypt(new byte[] {}, 246), -1);
            return true;
        }

        public String getFirstSlot() {
            return this.firstSlot;
        }

        public String getAdKey() {
            return adKey;
        }

        public String getAdUnit() {
            return adUnit;
        }

        public String getAttachDone() {
            return attachDone;
        }

        public int getPriority() {
            return priority;
        }

    }

    /**
     * Holds the service entries filled by `parseServices`.
     */
    public static class DefaultService extends ArrayList<AdController> {


    }

    /**
     * One service entry: a list of names and an optional list of integer ids.
     */
    public static class AdController {

        public final ArrayList<String> names = new ArrayList<String>();
        public final ArrayList<Integer> ids = new ArrayList<Integer>();

        /**
         * Both lists are appended to, not cleared. If the names array is missing, the exception is
         * caught and the entry is still accepted with empty lists. Elements added before a bad
         * element stay in place.
         */
        public boolean parse(JSONObject object) {
            object.optString(HexDecryptUtils.decrypt(new byte[] {}, 243), "");
            try {
                final JSONArray serviceNameS = object.getJSONArray(HexDecryptUtils.decrypt(new byte[] {-121, -18, -118, -7}, 244));
                for (int i = 0; i < serviceNameS.length(); i++) {
                    this.names.add(serviceNameS.getString(i));
                }
                if (object.has(Base64DecryptUtils.decrypt(new byte[] {}, 237))) {
                    final JSONArray sServiceIdsS = object.getJSONArray(Base64DecryptUtils.decrypt(new byte[] {}, 238));
                    for (int i = 0; i < sServiceIdsS.length(); i++) {
                        this.ids.add(sServiceIdsS.getInt(i));
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

    }
}
