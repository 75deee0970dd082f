/*
 * Looks up the app id, key and secret through DeviceInfo.getMetaDataString, trying a plain key
 * first and then the same key behind StringConstants.KEY_PREFIX; id and key fall back to a
 * built-in default when both lookups are empty, the secret does not.
 */
package app.core.support.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AccountApi {

    /**
     * Plain concatenation, so a null value yields the prefix followed by the text null.
     */
    public static String withPrefix(String value) {
        return StringConstants.KEY_PREFIX + value;
    }

    public static String getAppId(Context context) {
        String id = DeviceInfo.getMetaDataString(context, Base64DecryptUtils.decrypt(new byte[]{}, 33));
        if (TextUtils.isEmpty(id)) {
            id = DeviceInfo.getMetaDataString(context, withPrefix(Base64DecryptUtils.decrypt(new byte[]{}, 71)));
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either one from both lookups
        // selects the default.
        return TextUtils.isEmpty(id) ? Base64DecryptUtils.decrypt(new byte[]{}, 190) : id;
    }

    public static String getAppKey(Context context) {
        String key = DeviceInfo.getMetaDataString(context, HexDecryptUtils.decrypt(new byte[]{}, 20));
        if (TextUtils.isEmpty(key)) {
            key = DeviceInfo.getMetaDataString(context, withPrefix(HexDecryptUtils.decrypt(new byte[]{}, 33)));
        }
        return TextUtils.isEmpty(key) ? Base64DecryptUtils.decrypt(new byte[]{}, 20) : key;
    }

    public static String getAppSecret(Context context) {
        String secret = DeviceInfo.getMetaDataString(context, HexDecryptUtils.decrypt(new byte[]{}, 116));
        // Unlike the id and key, the prefixed lookup's result is returned as is, so the caller can
        // receive null or an empty string.
        return TextUtils.isEmpty(secret) ? DeviceInfo.getMetaDataString(context, withPrefix(HexDecryptUtils.decrypt(new byte[]{}, 112))) : secret;
    }

}
