/*
 * Encrypts and decrypts strings with AES. Text is UTF-8 and the ciphertext travels as Base64
 * without line breaks. Both directions build the key through getKey, so the same key string must
 * be used on both sides.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
    AES加解密（AES/ECB/PKCS5Padding，结果为Base64）。
    密钥取字符串的UTF-8字节，不足16字节补0，超出截断为16字节（AES-128）。
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(sKey));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(sKey));
        // Bad Base64, or data that does not decrypt to valid padding, throws here and the
        // exception goes to the caller.
        byte[] original = cipher.doFinal(Base64.decode(sSrc, Base64.NO_WRAP));
        return new String(original, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec getKey(String sKey) {
        byte[] key = new byte[16];
        byte[] bytes = sKey.getBytes(StandardCharsets.UTF_8);
        // The limit counts UTF-8 bytes, not characters: six Chinese characters are 18 bytes, and
        // only the first 16 are kept.
        System.arraycopy(bytes, 0, key, 0, Math.min(bytes.length, key.length));
        return new SecretKeySpec(key, "AES");
    }
}
