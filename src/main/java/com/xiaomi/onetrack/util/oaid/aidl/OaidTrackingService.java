package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidTrackingService extends IInterface {
    String getOaid();

    boolean isOaidLimited();

    final class Proxy2 implements OaidTrackingService {

        private IBinder mRemote;

        public Proxy2(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;

            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 141));
                mRemote.transact(1, data, reply, 0);
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable e) {
                data.recycle();
                reply.recycle();
                e.printStackTrace();
                return oaid;
            }

            data.recycle();
            reply.recycle();
            return oaid;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        @Override
        public boolean isOaidLimited() {
            boolean trackingLimited = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 20));
                mRemote.transact(2, data, reply, 0);
                reply.readException();
                trackingLimited = reply.readInt() != 0;
            } catch (Throwable e) {
                data.recycle();
                reply.recycle();
                return trackingLimited;
            }

            data.recycle();
            reply.recycle();
            return trackingLimited;
        }
    }
}
