/*
 * Encrypts and decrypts strings with an asymmetric key pair held in a key store obtained by name.
 * Each call loads the key store and lets checkRsaKeys generate the pair if its alias is absent. It
 * then encrypts with the public key of the stored certificate or decrypts with the stored private
 * key, carrying ciphertext as Base64 with default flags. The SDK level picks the generation path:
 * KeyPairGeneratorSpec on API 18 to 22, a reflective builder on API 23 and later, and nothing
 * below 18. Both public methods hold the class monitor and pass exceptions to the caller, except
 * generation errors, which checkRsaKeys only logs.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCipher {

    private static final String SPARE_TEXT = HexDecryptUtils.decrypt(new byte[]{}, 98);

    private static final String SPARE_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 59);
    /**
     * Built during class initialisation by createEmptyString and read by
     * AesCipher.hashSortedChars.
     */
    public static final String emptyText = createEmptyString();

    private static final String SPARE_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 16);
    private static final String SPARE_VALUE = Base64DecryptUtils.decrypt(new byte[]{}, 251);

    public static synchronized String decryptWithKeyStore(Context context, String text) throws Exception {
        String result;
        // This block locks the same class monitor as the synchronized modifier, so entering it
        // never blocks again.
        synchronized (KeyStoreCipher.class) {
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 226));
            KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 40));
            // A key store must be loaded before any query; null supplies no input stream or
            // password.
            keyStore.load(null);
            // Makes sure the pair exists before the private key is fetched; if generation failed,
            // getKey can return null and cipher.init then throws.
            checkRsaKeys(context, keyStore);
            // Mode 2 is Cipher.DECRYPT_MODE, and the key is read with a null password.
            cipher.init(2, (PrivateKey) keyStore.getKey(HexDecryptUtils.decrypt(new byte[]{}, 149), null));
            // Flag 0 is Base64.DEFAULT, matching what encryptWithKeyStore produces.
            byte[] doFinal = cipher.doFinal(Base64.decode(text, 0));
            // Plaintext bytes are decoded with a named charset, which has to agree with the one
            // encryptWithKeyStore uses to encode them.
            result = new String(doFinal, HexDecryptUtils.decrypt(new byte[]{}, 146));
        }
        return result;
    }

    public static synchronized String encryptWithKeyStore(Context context, String text) throws Exception {
        String result;
        synchronized (KeyStoreCipher.class) {
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 3));
            KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 60));
            keyStore.load(null);
            checkRsaKeys(context, keyStore);
            Certificate certificate = keyStore.getCertificate(HexDecryptUtils.decrypt(new byte[]{}, 109));
            // A missing certificate, for example when generation failed or was skipped below API
            // 18, gives null instead of an exception.
            if (certificate != null) {
                // Mode 1 is Cipher.ENCRYPT_MODE, using only the public key taken from the
                // certificate.
                cipher.init(1, certificate.getPublicKey());
                byte[] doFinal = cipher.doFinal(text.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 34)));
                // DEFAULT flags wrap long output into lines, and decryptWithKeyStore decodes with
                // the same flags.
                result = Base64.encodeToString(doFinal, 0);
            } else {
                result = null;
            }
        }
        return result;
    }

    private static String createEmptyString() {
        String result;
        byte[] bytes = new byte[0];
        try {
            // A zero-length byte array is decoded with a named charset; if the charset lookup
            // throws, the method logs and falls back to a literal empty string.
            result = new String(bytes, HexDecryptUtils.decrypt(new byte[]{}, 115));
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 115), e.getMessage());
            result = "";
        }
        return result;
    }

    // Creates the key pair when the alias is missing from the key store.
    private static void checkRsaKeys(Context context, KeyStore keyStore) {
        try {
            boolean containsAlias = keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            int sdkInt = Build.VERSION.SDK_INT;
            if (!containsAlias) {
                // Below API 18 the method returns without creating keys, so later key or
                // certificate lookups find nothing.
                if (sdkInt >= 18) {
                    // API 18 through 22 use KeyPairGeneratorSpec, while 23 and later go through
                    // reflection.
                    if (sdkInt < 23) {
                        createRsaKeyPairApi18(context);
                    } else {
                        createKeyPairViaReflection();
                    }
                } else {
                    return;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers reflection linkage errors; the failure is only
            // logged, so the calling encrypt or decrypt continues and later fails or returns null.
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
        }
    }

    @TargetApi(18)
    private static void createRsaKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        String alias = HexDecryptUtils.decrypt(new byte[]{}, 114);
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the generated self-signed certificate is valid from now
        // until one year later.
        end.add(1, 1);
        // Subject and serial number are fixed values, and the spec binds the pair to the alias.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 144))).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
        // The second argument names the provider, which stores the generated pair under the alias.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 0));
        generator.initialize(spec);
        // The returned pair is not kept, because the key store holds it for later lookups.
        generator.generateKeyPair();
    }

    // Builds the key parameter spec and generator through reflection.
    private static void createKeyPairViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        String builderClassName = HexDecryptUtils.decrypt(new byte[]{}, 245);
        Class<?> foundClass = Class.forName(builderClassName);
        Class<?> builderClass = foundClass;
        if (foundClass != null) {
            // The builder is created from a constructor that takes the alias and an int flag set.
            Constructor<?> constructor = builderClass.getConstructor(String.class, Integer.TYPE);
            Class<?> constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 52));
            int firstFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 16)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 71)).getInt(null);
            String alias = HexDecryptUtils.decrypt(new byte[]{}, 145);
            // The two int constants are combined with bitwise OR into the single flag argument.
            Object builder = constructor.newInstance(alias, Integer.valueOf(firstFlag | secondFlag));
            // Two setters that take String[] receive values read from static fields of the
            // constants class: two values for the first setter, one for the second.
            builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 65), String[].class).invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 22)).get(null), (String) constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 146)).get(null)}});
            builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 131), String[].class).invoke(builder, new Object[]{new String[]{(String) constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 21)).get(null)}});
            // A no-argument method turns the builder into the parameter spec used by the
            // generator.
            Object spec = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 125)).invoke(builder);
            Class<?> generatorClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 59));
            if (generatorClass != null) {
                // A static factory that takes two strings is invoked with a null receiver and
                // returns the KeyPairGenerator.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator) generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 251), new Class[]{String.class, String.class}).invoke(null, new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 107)});
                // The generator has to be initialised with the spec before generateKeyPair, or it
                // would have no alias or options.
                generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 34), new Class[]{AlgorithmParameterSpec.class}).invoke(keyPairGenerator, new Object[]{spec});
                // As on the API 18 path, the pair itself is discarded and stays in the key store.
                keyPairGenerator.generateKeyPair();
            }
        }
    }
}
