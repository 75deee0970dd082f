package app.core.support.sdk.storage.prefs;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfoHelper;

import app.core.support.ui.util.KeyValueStore;

public final class ConfigStore {
   public static void init(Context context) {
   }

   public static void saveInt(int type, int value) {
      String key = "";
      switch(type) {
      case 12:
         key = HexDecryptUtils.decrypt(new byte[]{}, 172);
         break;
      case 23:
         key = HexDecryptUtils.decrypt(new byte[]{}, 74);
         break;
      default:
         return;
      }

      KeyValueStore.putInt(key, value);
   }

   public static void saveBytes(int type, byte[] data) {
      String key = "";
      switch(type) {
      case 19:
         key = HexDecryptUtils.decrypt(new byte[]{}, 252);
         break;
      case 20:
         key = HexDecryptUtils.decrypt(new byte[]{}, 145);
         break;
      case 21:
         key = Base64DecryptUtils.decrypt(new byte[]{}, 51);
         break;
      case 22:
         key = Base64DecryptUtils.decrypt(new byte[]{}, 144);
         break;
      case 24:
         key = Base64DecryptUtils.decrypt(new byte[]{}, 78);
         break;
      case 25:
         key = HexDecryptUtils.decrypt(new byte[]{}, 36);
         break;
      default:
         return;
      }

      KeyValueStore.putString(key, DeviceInfoHelper.bytesToHex(data));
   }

   public static int loadInt(int type) {
      String key = "";
      int value = 0;

      try {
         switch(type) {
         case 12:
            key = HexDecryptUtils.decrypt(new byte[]{}, 145);
            break;
         case 23:
            key = Base64DecryptUtils.decrypt(new byte[]{}, 235);
            break;
         default:
            return value;
         }

         value = KeyValueStore.getInt(key, 0);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return value;
   }

   public static byte[] loadBytes(int type) {
      String key = "";
      switch(type) {
      case 19:
         key = HexDecryptUtils.decrypt(new byte[]{}, 30);
         break;
      case 20:
         key = HexDecryptUtils.decrypt(new byte[]{}, 165);
         break;
      case 21:
         key = HexDecryptUtils.decrypt(new byte[]{}, 35);
         break;
      case 22:
         key = Base64DecryptUtils.decrypt(new byte[]{}, 243);
         break;
      case 24:
         key = Base64DecryptUtils.decrypt(new byte[]{}, 135);
         break;
      case 25:
         key = HexDecryptUtils.decrypt(new byte[]{}, 147);
         break;
      default:
         return "".getBytes();
      }

      return DeviceInfoHelper.hexToBytes(KeyValueStore.getString(key, ""));
   }
}
