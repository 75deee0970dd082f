/*
 * Encrypts bytes with an RSA public key in two ways: one uses a key embedded as an encoded string,
 * the other uses DER key bytes from the caller. Both catch every exception, log it and return
 * null, so callers must check for null. The embedded path builds its key through decodePublicKey,
 * which picks the KeyFactory lookup by API level. ConfigLoader uses the embedded path to wrap its
 * per-request AES key.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static final String EMBEDDED_KEY_FIELD_A = null;
    private static final String KEY_FIELD_B = null;
    private static final String KEY_FIELD_C = null;
    private static final String KEY_FIELD_D = null;
    private static final String KEY_FIELD_E = null;

    /**
     * 使用内置公钥加密数据。
     *
     * @param rawData 待加密的数据
     * @return 加密后的字节数组，发生异常时返回 null
     * @throws Exception 仅为声明，加密过程中的异常会被内部捕获并返回 null
     */
    public static byte[] encryptWithEmbeddedKey(byte[] rawData) throws Exception {
        try {
            // The key arrives as an encoded string that decodePublicKey turns into X.509 bytes
            // through ByteCodec.
            String encodedKey = Base64DecryptUtils.decrypt(new byte[]{}, 255);

            RSAPublicKey publicKey = decodePublicKey(encodedKey);

            // This cipher is requested from an explicitly named provider, unlike the one in
            // encryptWithKey.
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                    HexDecryptUtils.decrypt(new byte[]{}, 110));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // RSA encrypts a single block, so rawData must fit the key's modulus size; larger
            // input throws and yields null.
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            Logger2.error(Logger2.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 31)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 212), e);
            return null;
        }
    }

    /**
     * Expects X.509 SubjectPublicKeyInfo bytes; a non-RSA key fails the cast, and the caller's
     * catch handles that.
     */
    private static RSAPublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 58))
                .generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 使用指定公钥进行RSA加密。
     *
     * @param keyBytes 公钥字节数组（DER格式）
     * @param rawData  待加密数据
     * @return 加密后的字节数组，发生异常时返回null
     */
    public static byte[] encryptWithKey(byte[] keyBytes, byte[] rawData) {
        try {
            RSAPublicKey publicKey = parsePublicKey(keyBytes);
            // Uses the default provider lookup, with no provider named.
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 124));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 10),
                    HexDecryptUtils.decrypt(new byte[]{}, 99), e);
            return null;
        }
    }

    /**
     * Both branches decode the same string into the same X.509 spec; they differ only in whether a
     * provider is named.
     */
    private static RSAPublicKey decodePublicKey(String encodedKey) throws Exception {
        RSAPublicKey publicKey;

        // API 28 及以上不指定提供者
        if (Build.VERSION.SDK_INT >= 28) {
            KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 32));
            publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(ByteCodec.decode(encodedKey)));

        } else {
            // Below API 28, the factory comes from a specifically named provider.
            KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 236),
                    Base64DecryptUtils.decrypt(new byte[]{}, 105));
            publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(ByteCodec.decode(encodedKey)));
        }
        return publicKey;
    }
}
