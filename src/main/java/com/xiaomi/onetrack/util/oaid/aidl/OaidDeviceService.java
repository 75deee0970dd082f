package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidDeviceService extends IInterface {
    String getOaid();

    String getVaid();

    boolean isTrackingLimited();

    String getAaid(String key);

    String getUdid(String key);

    /**
     * Stub
     */
    abstract class Stub extends Binder implements OaidDeviceService {
        static final int TRANSACTION_getOaid = 1;
        static final int TRANSACTION_getVaid = 2;
        static final int TRANSACTION_isTrackingLimited = 3;
        static final int TRANSACTION_getAaid = 4;
        static final int TRANSACTION_getUdid = 5;

        public static OaidDeviceService asInterface(IBinder remote) {
            if (remote == null) {
                return null;
            }

            IInterface localInterface = remote.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 233));
            if (localInterface != null && localInterface instanceof OaidDeviceService) {
                return (OaidDeviceService) localInterface;
            }

            return new Proxy2(remote);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = HexDecryptUtils.decrypt(new byte[]{}, 103);
            String result = null;
            switch (code) {
                case TRANSACTION_getOaid:
                    data.enforceInterface(descriptor);
                    result = getOaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;

                case TRANSACTION_getVaid:
                    data.enforceInterface(descriptor);
                    result = getVaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;

                case TRANSACTION_isTrackingLimited:
                    data.enforceInterface(descriptor);
                    boolean trackingLimited = isTrackingLimited();
                    reply.writeNoException();
                    reply.writeInt(trackingLimited ? 1 : 0);
                    return true;

                case TRANSACTION_getAaid:
                    data.enforceInterface(descriptor);
                    result = getAaid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;

                case TRANSACTION_getUdid:
                    data.enforceInterface(descriptor);
                    result = getUdid(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;

                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements OaidDeviceService {

            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public String getOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String oaid;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 84));
                    mRemote.transact(Stub.TRANSACTION_getOaid, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                    return oaid;
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                oaid = null;
                return oaid;
            }

            @Override
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String vaid = null;
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                    mRemote.transact(Stub.TRANSACTION_getVaid, data, reply, 0);
                    reply.readException();
                    vaid = reply.readString();
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return vaid;
            }

            @Override
            public boolean isTrackingLimited() {
                boolean trackingLimited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 183));
                    mRemote.transact(TRANSACTION_isTrackingLimited, data, reply, 0);
                    reply.readException();
                    trackingLimited = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                }

                return trackingLimited;

            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getAaid(String key) {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String aaid = null;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 160));
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_getAaid, data, reply, 0);
                    reply.readException();
                    aaid = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }


                return aaid;
            }

            @Override
            public String getUdid(String key) {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String udid = null;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 51));
                    data.writeString(key);
                    mRemote.transact(TRANSACTION_getUdid, data, reply, 0);
                    reply.readException();
                    udid = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }


                return udid;
            }
        }
    }
}
