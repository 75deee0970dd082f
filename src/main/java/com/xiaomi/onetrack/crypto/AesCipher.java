/*
 * Encrypts and decrypts byte arrays and strings with a symmetric cipher, takes keys as raw bytes
 * or as strings, and carries ciphertext as URL-safe Base64 or hex text. The string methods turn
 * text and keys into bytes with the platform default charset, then pass them to aesEncrypt or
 * aesDecryptWithKeyString, which set up a SecretKeySpec and Cipher on each call. Failures inside
 * those cipher methods are logged and come back as null rather than being thrown. A single
 * KeyGenerator, set up once when the class loads, backs generateRandomKey, and hashSortedChars
 * gives a digest of a text's reordered characters.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Shared by every generateRandomKey call; it stays null if the static block below throws.
     */
    private static KeyGenerator keyGenerator;

    private static final String SPARE_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 120);

    private static final String SPARE_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 158);

    private static final String SPARE_TEXT = Base64DecryptUtils.decrypt(new byte[]{}, 176);

    static {
        try {
            KeyGenerator instance = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 2));
            keyGenerator = instance;
            // The size is in bits, so each generated key is 128 bits long.
            instance.init(128);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(Base64DecryptUtils.decrypt(new byte[]{}, 165)), HexDecryptUtils.decrypt(new byte[]{}, 31), e);
        }
    }

    // Parses a string of two-digit hex pairs into bytes.
    private static byte[] hexToBytes(String hex) {
        // Null or empty input gives null; with an odd length the last character is dropped because
        // length / 2 rounds down, so "abc" yields one byte.
        if (hex == null || hex.length() < 1) {
            return null;
        }
        byte[] result = new byte[(hex.length() / 2)];
        for (int i = 0; i < hex.length() / 2; i++) {
            int pos = i * 2;
            int next = pos + 1;
            // For "a1" this is 10 * 16 + 1 = 161, which the cast turns into the byte -95; a
            // non-hex character throws NumberFormatException, and nothing here catches it.
            result[i] = (byte) ((Integer.parseInt(hex.substring(pos, next), 16) * 16) + Integer.parseInt(hex.substring(next, pos + 2), 16));
        }
        return result;
    }

    /**
     * A null key gives null key bytes, so SecretKeySpec throws, and the catch below logs it and
     * returns null.
     */
    private static byte[] aesDecryptWithKeyString(byte[] data, String key) {
        try {
            byte[] keyBytes = stringToBytes(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 13));
            Cipher instance = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 99));
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec);
            return instance.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(Base64DecryptUtils.decrypt(new byte[]{}, 225)), Base64DecryptUtils.decrypt(new byte[]{}, 206), e);
            return null;
        }
    }

    /**
     * Takes the key as raw bytes; on failure it logs the exception and then a second line holding
     * the data and key lengths before returning null.
     */
    public static byte[] aesDecrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, Base64DecryptUtils.decrypt(new byte[]{}, 36));
            Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 239));
            instance.init(2, secretKeySpec);
            return instance.doFinal(data);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 151), e);
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 76));
            sb.append(data.length);
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 6));
            sb.append(key.length);
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 45), sb.toString());
            return null;
        }
    }

    public static String decryptBase64String(String text, String key) {
        // Flag 10 is URL_SAFE (8) plus NO_WRAP (2), the same flags encryptToBase64 uses, so its
        // output decodes here.
        byte[] plain = aesDecryptWithKeyString(Base64.decode(text, 10), key);
        return plain == null ? null : new String(plain);
    }

    public static String decryptHexString(String text, String key) {
        // Undoes encryptToHex when given the same key; the plaintext bytes become a String with
        // the default charset.
        byte[] plain = aesDecryptWithKeyString(hexToBytes(text), key);
        return plain == null ? null : new String(plain);
    }

    public static String encryptToBase64(String text, String key) {
        return Base64.encodeToString(encryptString(text, key), 10);
    }

    public static String encryptToHex(String text, String key) {
        return DigestUtils.toHexString(encryptString(text, key), true);
    }

    private static byte[] encryptString(String text, String key) {
        // The key string's bytes serve directly as the key, so their count must be a length the
        // cipher accepts, or aesEncrypt logs and returns null.
        return aesEncrypt(text.getBytes(), key.getBytes());
    }

    public static String hashSortedChars(String text) {
        String result = "";
        try {
            char[] charArray = (text + KeyStoreCipher.emptyText).toCharArray();
            // Orders the characters before hashing.
            for (int i = 0; i < charArray.length; i++) {
                // Every position i is swapped with each earlier or later position j whose
                // character is larger; j stops one short of the last index.
                for (int j = 0; j < charArray.length - 1; j++) {
                    if (charArray[i] < charArray[j]) {
                        char c = charArray[i];
                        charArray[i] = charArray[j];
                        charArray[j] = c;
                    }
                }
            }
            // On any exception the catch below logs and returns the empty string held in result.
            return DigestUtils.digestTextHex(new String(charArray));
        } catch (Exception unused) {
            String decrypt = HexDecryptUtils.decrypt(new byte[]{}, 64);
            Logger2.error(decrypt, result + HexDecryptUtils.decrypt(new byte[]{}, 194));
            return result;
        }
    }

    public static byte[] generateRandomKey() {
        // Each call returns the encoded bytes of a newly generated key from the shared generator.
        return keyGenerator.generateKey().getEncoded();
    }

    private static byte[] stringToBytes(String text) {
        if (text != null) {
            return text.getBytes();
        }
        return null;
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 213));
            Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 44));
            // Mode 1 is Cipher.ENCRYPT_MODE; any failure is logged and gives null.
            instance.init(1, secretKeySpec);
            return instance.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.tag(Base64DecryptUtils.decrypt(new byte[]{}, 139)), HexDecryptUtils.decrypt(new byte[]{}, 90), e);
            return null;
        }
    }
}
