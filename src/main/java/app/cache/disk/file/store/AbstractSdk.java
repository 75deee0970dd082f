/*
 * Assembles one text record from entries of a caller-supplied map and the current time. Fixed
 * strings from the decrypt helpers are joined with six values that DeviceInfoHelper.getMapValue
 * looks up in the map under keys from the same helpers, and the current time, formatted by
 * DeviceInfoHelper.formatTime with a pattern from those helpers, closes the record.
 */
package app.cache.disk.file.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;

import java.util.HashMap;

public class AbstractSdk {
    public static void init() {}

    public static void buildEvent(HashMap map) {
        // Java concatenation runs left to right, so the six lookups happen in the order written;
        // each is preceded by its own fixed separator, and a seventh separator comes before the
        // formatted time.
        String str =
                Base64DecryptUtils.decrypt(new byte[] {}, 114)
                        + DeviceInfoHelper.getMapValue(map, HexDecryptUtils.decrypt(new byte[] {}, 39))
                        + HexDecryptUtils.decrypt(new byte[] {}, 85)
                        + DeviceInfoHelper.getMapValue(map, HexDecryptUtils.decrypt(new byte[] {}, 245))
                        + HexDecryptUtils.decrypt(new byte[] {}, 114)
                        + DeviceInfoHelper.getMapValue(map, HexDecryptUtils.decrypt(new byte[] {}, 127))
                        + HexDecryptUtils.decrypt(new byte[] {}, 95)
                        + DeviceInfoHelper.getMapValue(map, Base64DecryptUtils.decrypt(new byte[] {}, 252))
                        + HexDecryptUtils.decrypt(new byte[] {}, 99)
                        + DeviceInfoHelper.getMapValue(map, Base64DecryptUtils.decrypt(new byte[] {}, 3))
                        + Base64DecryptUtils.decrypt(new byte[] {}, 131)
                        + DeviceInfoHelper.getMapValue(map, HexDecryptUtils.decrypt(new byte[] {}, 138))
                        + Base64DecryptUtils.decrypt(new byte[] {}, 136)
                        + DeviceInfoHelper.formatTime(
                        System.currentTimeMillis(), Base64DecryptUtils.decrypt(new byte[] {}, 253));
    }
}
