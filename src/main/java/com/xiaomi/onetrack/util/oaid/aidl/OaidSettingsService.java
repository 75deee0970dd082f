/*
 * Binder contract for a remote settings service that looks up an identifier by key for a given
 * package. Stub.asInterface returns an implementation in the same process when the binder has one
 * under the expected descriptor, and a Proxy2 wrapper otherwise. Proxy2.getIdentifier sends three
 * strings after the interface token and reads back one string, or returns null when the call
 * fails.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidSettingsService extends IInterface {

    abstract class Stub extends Binder implements OaidSettingsService {

        public static OaidSettingsService asInterface(IBinder remote) {
            if (remote == null) {
                return null;
            }

            IInterface localInterface = remote.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 108));
            if (localInterface != null && localInterface instanceof OaidSettingsService) {
                return (OaidSettingsService) localInterface;
            }

            return new Proxy2(remote);
        }

        public static class Proxy2 implements OaidSettingsService {

            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            // Not declared on the interface; callers use the proxy directly
            public String getIdentifier(String key, String packageName, String callingAppName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String idfier = null;
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                    // The order key, packageName, callingAppName is the wire format. The server
                    // reads the strings in the same sequence, so reordering these writes would
                    // hand it swapped values.
                    data.writeString(key);
                    data.writeString(packageName);
                    data.writeString(callingAppName);
                    // Code 1 is FIRST_CALL_TRANSACTION. Flags 0 blocks the calling thread until
                    // the reply read below arrives.
                    mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    idfier = reply.readString();
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return idfier;
            }
        }
    }
}
