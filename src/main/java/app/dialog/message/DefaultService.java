/*
 * Saves and reads string values in KeyValueStore under decrypted keys, reached through one shared
 * instance that is created lazily.
 */
package app.dialog.message;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.support.ui.util.KeyValueStore;

public class DefaultService {

    public static DefaultService instance;

    /**
     * The Context argument is not used; the first call creates the instance and later calls return
     * it.
     */
    public static DefaultService getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultService();
        }
        return instance;
    }

    public void saveString(String value) {
        // Prepending an empty string stores a null value as the text null.
        KeyValueStore.putString(Base64DecryptUtils.decrypt(new byte[] {  }, 104), "" + value);
    }

    public String getString() {
        // The empty string is passed as the default value.
        return KeyValueStore.getString(HexDecryptUtils.decrypt(new byte[] {  }, 247), "");
    }

    public void saveInt(int value) {
        // The int is stored as decimal text, and no getter here reads that key back.
        KeyValueStore.putString(HexDecryptUtils.decrypt(new byte[] {  }, 202), "" + value);
    }

    public void saveText(String value) {
        KeyValueStore.putString(HexDecryptUtils.decrypt(new byte[] {  }, 209), "" + value);
    }

    public String getText() {
        return KeyValueStore.getString(Base64DecryptUtils.decrypt(new byte[] {  }, 158), "");
    }
}
