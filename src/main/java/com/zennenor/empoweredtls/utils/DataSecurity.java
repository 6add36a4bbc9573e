package com.zennenor.empoweredtls.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's symmetric encoding of single field values. Cipher, key and IV are the native
 * values that WelcomeActivity copies into NativeData (ENC_DEC_METHOD, ALGORITHM, key, DECODE_KEY),
 * so nothing here works before WelcomeActivity.onCreate has filled them. Text is UTF-8; the
 * ciphertext is Base64 with a line break at the end, which is why callers trim it.
 */
public class DataSecurity {

    public static String EncryptServerBody(String plainText) throws Exception {
        Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String DecryptServerResponce(String encryptedText) throws Exception {
        Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher getCipher(int mode) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(NativeData.key.getBytes(StandardCharsets.UTF_8), NativeData.ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(NativeData.DECODE_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(NativeData.ENC_DEC_METHOD);
        cipher.init(mode, secretKey, iv);
        return cipher;
    }

    /**
     * Serves only the RootUtilData constants. It decodes nothing: the hex text comes back
     * unchanged and the key is not used, so the root checks run on strings that match nothing.
     */
    public static String decipher(String key, String hex) {
        return hex;
    }
}
