package com.xiaomi.onetrack.util.oaid.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface f extends IInterface {

    public static abstract class b extends Binder implements f {

        public b() {
            attachInterface(this, HexDecryptUtils.decrypt(new byte[] {}, 125));
        }

        public f a(IBinder iBinder) {
            IInterface queryLocalInterface;
            if (iBinder == null || (queryLocalInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[] {}, 223))) == null) {
                return null;
            }
            return new f.a(iBinder);
        }
    }

    public static class a implements f {

        private IBinder a;

        public a(IBinder iBinder) {
            this.a = iBinder;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.a;
        }

        @Override // com.xiaomi.onetrack.util.oaid.a.f
        public String a() {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            String str = null;
            try {
                obtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[] {}, 248));
                this.a.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                str = obtain2.readString();
            } catch (Throwable th) {
                obtain2.recycle();
                obtain.recycle();
                th.printStackTrace();
                str = null;
            }
            obtain2.recycle();
            obtain.recycle();
            return str;
        }
    }

    String a();
}
