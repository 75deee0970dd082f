/*
 * Reports whether the device has a connected active network, using the context held by
 * AppContextHolder.
 */
package app.dialog.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.cache.disk.file.setup.AppContextHolder;

public final class NetworkClient {

    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service or no active network, or when the
        // active network isn't connected yet.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
