/*
 * Supplies a pair of token strings, taken first from memory, then from an encrypted preference,
 * and finally from a network request. The network path makes a random AES key, wraps it with
 * RsaEncryptor's embedded RSA public key and posts it. It then AES-decrypts the returned token
 * with that same key. The result forms a config JSON that is cached in memory and persisted
 * through KeyStoreCipher with a timestamp. getTokens reads both values from whichever config was
 * found.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.util.CloudConfig;
import com.xiaomi.onetrack.util.EnvironmentInfo;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigLoader {
    /**
     * fetchConfig returns this when the environment flag is set; optString on it gives "" for both
     * tokens.
     */
    public static final JSONObject EMPTY_JSON = new JSONObject();
    private static final String CONFIG_KEY_B = HexDecryptUtils.decrypt(new byte[]{}, 107);
    private static final String CONFIG_KEY_C = Base64DecryptUtils.decrypt(new byte[]{}, 233);
    private static final String CONFIG_KEY_D = Base64DecryptUtils.decrypt(new byte[]{}, 244);
    private static final String CONFIG_KEY_E = HexDecryptUtils.decrypt(new byte[]{}, 82);
    private final Context context;
    /**
     * Null means nothing has been loaded in this process yet; set by readCachedConfig's caller or
     * by fetchConfig.
     */
    private JSONObject cachedConfig = null;
    /**
     * One shared array is returned by every getTokens call, and each call overwrites both slots in
     * place.
     */
    private String[] tokens = new String[2];

    /**
     * Private, so the single instance comes only from InstanceHolder; the context is captured once
     * here.
     */
    private ConfigLoader() {
        this.context = AppContext.getContext();
    }

    public static ConfigLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Runs only with debug logging on, and picks its message by whether both slots are non-empty.
     */
    private void logTokenStatus() {
        if (Logger2.debugEnabled) {
            if (!TextUtils.isEmpty(tokens[0]) && !TextUtils.isEmpty(tokens[1])) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 215),
                        HexDecryptUtils.decrypt(new byte[]{}, 16));
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 236),
                        HexDecryptUtils.decrypt(new byte[]{}, 155));
            }
        }
    }

    /**
     * May return null when there is nothing in memory, the preference is empty or unreadable, and
     * the fetch fails.
     */
    private JSONObject getConfigOrDefault() {
        JSONObject json = cachedConfig;
        if (json == null) {
            json = readCachedConfig();
            if (json != null) {
                cachedConfig = json;
            }
        }
        if (json == null) {
            // No assignment is needed: fetchConfig sets cachedConfig itself on success.
            json = fetchConfig();
        }
        return json;
    }

    /**
     * Returns null both for an empty preference and when decryption or JSON parsing throws.
     */
    private JSONObject readCachedConfig() {
        try {
            String configValue = PrefUtils.getEncryptedTokenConfig();
            if (TextUtils.isEmpty(configValue)) {
                return null;
            }
            String decrypted = KeyStoreCipher.decryptWithKeyStore(context, configValue);
            return new JSONObject(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized so that concurrent callers don't interleave writes to the shared slots or start
     * parallel loads.
     */
    public synchronized String[] getTokens() {
        JSONObject config = getConfigOrDefault();

        // Slots are never null: a null config gives "", and optString gives "" for a missing key.
        tokens[0] = (config != null) ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 186)) : "";
        tokens[1] = (config != null) ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 205)) : "";

        logTokenStatus();
        return tokens;
    }

    /**
     * Returns cachedConfig, which is the earlier value, or null, whenever this request stores
     * nothing new.
     */
    public JSONObject fetchConfig() {
        try {
            if (EnvironmentInfo.isFlagSet(Base64DecryptUtils.decrypt(new byte[]{
                    118, 57, 113, 53, 121, 54, 55, 97, 107, 102, 83, 78, 119,
                    75, 72, 80, 114, 115, 109, 115, 51, 103, 61, 61, 10
            }, 236))) {
                // Returns without a network call and without touching cachedConfig.
                return EMPTY_JSON;
            }
            // The raw key never leaves the device, and it is needed again below to decrypt the
            // token.
            byte[] secreKey = AesCipher.generateRandomKey();
            byte[] encryptKey = RsaEncryptor.encryptWithEmbeddedKey(secreKey);
            String base64Key = ByteCodec.encode(encryptKey);
            Map<String, String> params = new HashMap<>();

            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), base64Key);

            String response = HttpUtils.post(CloudConfig.getInstance().getTokenUrl(), params, true);
            // An empty response leaves both the cache and the preference as they were.
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int code = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 242));
                JSONObject data = json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 73));
                // optInt gives 0 for an absent code too, so a response without one passes when
                // data is present.
                if (code == 0 && data != null) {
                    String tokenValue = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 39));
                    String pushToken = data.optString(HexDecryptUtils.decrypt(new byte[]{}, 74));
                    if (!TextUtils.isEmpty(tokenValue) && !TextUtils.isEmpty(pushToken)) {
                        // The token is decoded, AES-decrypted with the local key, and re-encoded;
                        // pushToken is stored as received.
                        byte[] tokenBytes = ByteCodec.decode(tokenValue);
                        byte[] decryptedBytes = AesCipher.aesDecrypt(tokenBytes, secreKey);
                        String decryptedToken = ByteCodec.encode(decryptedBytes);
                        JSONObject configJson = new JSONObject();
                        configJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), decryptedToken);

                        configJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 82), pushToken);

                        // Memory is updated before persisting, so if KeyStore encryption throws,
                        // this process still uses the new config while the preference keeps the
                        // old one.
                        cachedConfig = configJson;

                        String encryptedConfig = KeyStoreCipher.encryptWithKeyStore(context, configJson.toString());

                        PrefUtils.setEncryptedTokenConfig(encryptedConfig);
                        PrefUtils.setTokenConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above is only logged; the method still returns
            // cachedConfig.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 137),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229) + e.toString());
        }
        return cachedConfig;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's
     * class-initialization rules create INSTANCE exactly once.
     */
    public static final class InstanceHolder {
        private static final ConfigLoader INSTANCE = new ConfigLoader();

        private InstanceHolder() {
        }

        public static ConfigLoader getInstance() {
            return INSTANCE;
        }
    }
}
