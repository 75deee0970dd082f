package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface OaidService extends IInterface {
    String getOaid();

    final class OaidServiceProxy implements OaidService {

        private IBinder mRemote;

        public OaidServiceProxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;

            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                mRemote.transact(3, data, reply, 0);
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
    }
}
