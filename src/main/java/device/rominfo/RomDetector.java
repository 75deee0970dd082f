package device.rominfo;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomDetector {

    public static final String[] brandKeysA = new String[]{};
    public static final String[] brandKeysB = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 7)};
    public static final String[] brandKeysC = new String[]{};
    public static final String[] brandKeysD = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 54)};
    public static final String[] brandKeysE = new String[]{};
    public static final String[] brandKeysF = new String[]{};
    public static final String[] brandKeysG = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 80)};
    public static final String[] brandKeysH = new String[]{};
    public static final String[] brandKeysI = new String[]{};
    public static final String[] brandKeysJ = new String[]{};
    public static final String[] brandKeysK = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 104),
            Base64DecryptUtils.decrypt(new byte[]{}, 83)};
    public static final String[] brandKeysL = new String[]{};
    public static final String[] brandKeysM = new String[]{};
    public static final String[] brandKeysN = new String[]{};
    public static final String[] brandKeysO = new String[]{};
    public static final String[] brandKeysP = new String[]{};
    public static final String[] brandKeysQ = new String[]{};
    public static final String[] brandKeysR = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 214)};
    public static final String[] brandKeysS = new String[]{};
    public static final String[] brandKeysT = new String[]{};

    public static RomInfo cachedInfo = null;

    public static boolean isFirstKeyMatch() {
        return brandKeysB[0].equals(getInfo().brand);
    }

    public static RomInfo getInfo() {
        if (cachedInfo != null) {
            return cachedInfo;
        }
        cachedInfo = new RomInfo();
        String brand;
        String manufacturer;
        try {
            brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                brand = brand.toLowerCase();
            } else {
                brand = Base64DecryptUtils.decrypt(new byte[]{}, 8);
            }
        } catch (Throwable ignore) {
            brand = Base64DecryptUtils.decrypt(new byte[]{}, 8);
        }
        try {
            manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
            } else {
                manufacturer = Base64DecryptUtils.decrypt(new byte[]{}, 244);
            }
        } catch (Throwable ignore) {
            manufacturer = Base64DecryptUtils.decrypt(new byte[]{}, 244);
        }
        if (containsAnyKey(brand, manufacturer, brandKeysA)) {
            cachedInfo.brand = brandKeysA[0];
            final String prop = getSystemProperty(
                    Base64DecryptUtils.decrypt(new byte[]{}, 104));
            final String[] sp = prop.split(Base64DecryptUtils.decrypt(new byte[]{}, 123));
            if (sp.length > 1) {
                cachedInfo.version = sp[1];
            } else {
                cachedInfo.version = prop;
            }
        } else if (containsAnyKey(brand, manufacturer, brandKeysB)) {
            cachedInfo.brand = brandKeysB[0];
            cachedInfo.version = getSystemProperty(
                    HexDecryptUtils.decrypt(new byte[]{}, 255));
        } else if (containsAnyKey(brand, manufacturer, brandKeysC)) {
            cachedInfo.brand = brandKeysC[0];
            cachedInfo.version = getSystemProperty(
                    Base64DecryptUtils.decrypt(new byte[]{}, 118));
        } else if (containsAnyKey(brand, manufacturer, brandKeysD)) {
            cachedInfo.brand = brandKeysD[0];
            cachedInfo.version = getSystemProperty(
                    HexDecryptUtils.decrypt(new byte[]{}, 245));
        } else if (containsAnyKey(brand, manufacturer, brandKeysE)) {
            cachedInfo.brand = brandKeysE[0];
            cachedInfo.version = getSystemProperty(
                    Base64DecryptUtils.decrypt(new byte[]{}, 75));
        } else if (containsAnyKey(brand, manufacturer, brandKeysF)) {
            cachedInfo.brand = brandKeysF[0];
            cachedInfo.version = getSystemProperty(
                    HexDecryptUtils.decrypt(new byte[]{}, 254));
        } else if (containsAnyKey(brand, manufacturer, brandKeysG)) {
            cachedInfo.brand = brandKeysG[0];
            cachedInfo.version = getSystemProperty(
                    HexDecryptUtils.decrypt(new byte[]{}, 1));
        } else if (containsAnyKey(brand, manufacturer, brandKeysH)) {
            cachedInfo.brand = brandKeysH[0];
            cachedInfo.version = getSystemProperty(
                    Base64DecryptUtils.decrypt(new byte[]{}, 155));
        } else if (containsAnyKey(brand, manufacturer, brandKeysI)) {
            cachedInfo.brand = brandKeysI[0];
            cachedInfo.version = getSystemProperty(
                    Base64DecryptUtils.decrypt(new byte[]{}, 44));
        } else if (containsAnyKey(brand, manufacturer, brandKeysJ)) {
            cachedInfo.brand = brandKeysJ[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysK)) {
            cachedInfo.brand = brandKeysK[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysL)) {
            cachedInfo.brand = brandKeysL[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysM)) {
            cachedInfo.brand = brandKeysM[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysN)) {
            cachedInfo.brand = brandKeysN[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysO)) {
            cachedInfo.brand = brandKeysO[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysP)) {
            cachedInfo.brand = brandKeysP[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysQ)) {
            cachedInfo.brand = brandKeysQ[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysR)) {
            cachedInfo.brand = brandKeysR[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysS)) {
            cachedInfo.brand = brandKeysS[0];
        } else if (containsAnyKey(brand, manufacturer, brandKeysT)) {
            cachedInfo.brand = brandKeysT[0];
        } else {
            cachedInfo.brand = manufacturer;
            cachedInfo.version = getSystemProperty("");
        }
        // Brands matched without a version key get the default lookup
        if (TextUtils.isEmpty(cachedInfo.version)) {
            cachedInfo.version = getSystemProperty("");
        }
        return cachedInfo;
    }

    public static boolean containsAnyKey(final String brand, final String manufacturer,
                                         final String... brandKeys) {
        for (final String brandKey : brandKeys) {
            if (brand.contains(brandKey) || manufacturer.contains(brandKey)) {
                return true;
            }
        }
        return false;
    }

    public static Method systemPropertyMethod = null;

    // Tries reflection first, then a shell command, then a properties file under the system root,
    // then a reflective lookup on older SDKs, and finally the display id
    public static String getSystemProperty(final String key) {
        String property = "";
        synchronized (RomDetector.class) {
            if (systemPropertyMethod == null) {
                Method method = null;
                try {
                    method = Build.class.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 83), String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    method.setAccessible(true);
                    systemPropertyMethod = method;
                }
            }
        }
        if (systemPropertyMethod != null && !TextUtils.isEmpty(key)) {
            try {
                property = (String) systemPropertyMethod.invoke(null, key);
                if (!TextUtils.isEmpty(property)) {
                    return property;
                }
            } catch (Exception ignore) {
                // No operation
            }
        }
        if (!TextUtils.isEmpty(key)) {
            BufferedReader cmdReader = null;
            try {
                final Process p = Runtime.getRuntime().exec(Base64DecryptUtils.decrypt(new byte[]{}, 53) + key);
                cmdReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                property = cmdReader.readLine();
            } catch (IOException ignore) {
                property = "";
            } finally {
                if (cmdReader != null) {
                    try {
                        cmdReader.close();
                    } catch (IOException ignore) {
                        // No operation
                    }
                }
            }
            if (TextUtils.isEmpty(property)) {
                property = "";
                try {
                    final File systemFile = new File(Environment.getRootDirectory(), HexDecryptUtils.decrypt(new byte[]{}, 8));
                    final Properties properties = new Properties();
                    final FileInputStream inputStream = new FileInputStream(systemFile);
                    properties.load(inputStream);
                    property = properties.getProperty(key, "");
                } catch (Exception ignore) {
                    // No operation
                }
                if (TextUtils.isEmpty(property) && Build.VERSION.SDK_INT < 28) {
                    Class<?> spClz = null;
                    try {
                        spClz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 65));
                    } catch (Exception ignore) {
                        property = "";
                    }
                    if (spClz != null) {
                        final String method = HexDecryptUtils.decrypt(new byte[]{}, 167);
                        try {
                            final Method getMethod = spClz.getMethod(method, String.class, String.class);
                            property = (String) getMethod.invoke(spClz, key, "");
                        } catch (Exception ignore) {
                            property = "";
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(property) || property.equals(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
            try {
                final String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    property = display.toLowerCase();
                }
            } catch (Throwable ignore) {
                // No operation
            }
        }
        if (TextUtils.isEmpty(property)) {
            property = HexDecryptUtils.decrypt(new byte[]{}, 223);
        }
        return property;
    }

    public static class RomInfo {
        public String brand;
        public String version;

        @Override
        public String toString() {
            return Base64DecryptUtils.decrypt(new byte[]{}, 9) + brand
                    + HexDecryptUtils.decrypt(new byte[]{}, 221)
                    + version + Base64DecryptUtils.decrypt(new byte[]{}, 6);
        }
    }

}
