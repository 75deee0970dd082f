/*
 * Reports a notch when the package manager lists a system feature whose name is decrypted at call
 * time.
 */
package app.ads.controller;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class AdManager extends NotchChecker {
    @Override
    public boolean hasNotch(Context context) {
        return context.getPackageManager().hasSystemFeature(HexDecryptUtils.decrypt(new byte[]{}, 219));
    }
}
