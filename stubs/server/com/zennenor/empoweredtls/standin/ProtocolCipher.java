// Stands in for the app's LMS server, which can't be had here: its side of the field encryption
// that the app's DataSecurity applies (EncryptServerBody / DecryptServerResponce).
package com.zennenor.empoweredtls.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key, IV and transformation come from the data file. Ciphertext travels as Base64: the app
 * sends it with line breaks (and a trailing one when untrimmed), so decoding takes the MIME
 * alphabet, which skips them; replies go out as plain Base64, which the app's decoder reads too.
 */
public class ProtocolCipher {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final String transformation;

    ProtocolCipher(LmsData.Encryption settings) {
        key = new SecretKeySpec(settings.key.getBytes(StandardCharsets.UTF_8), settings.algorithm);
        iv = new IvParameterSpec(settings.iv.getBytes(StandardCharsets.UTF_8));
        transformation = settings.transformation;
    }

    public String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException (a 400 to the caller) when the text is no ciphertext of ours. */
    public String decrypt(String encoded) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encoded)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("InvalidData");
        }
    }

    /** SHA-512 of the UTF-8 bytes as 128 uppercase hex digits, as the app hashes a password. */
    public static String sha512Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
