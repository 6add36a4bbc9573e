/*
 * Computes lowercase hex MD5 digests of files and turns byte ranges into text.
 */
package com.zennenor.empoweredtls.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class IntegrityUtils {
    public static String toASCII(byte[] b, int start, int length) {
        StringBuffer sb = new StringBuffer();
        for (int i = start; i < length + start; i++) {
            if (b[i] != 0)
                sb.append((char) b[i]);
        }
        return sb.toString();
    }

    public static String getMD5Checksum(File file) throws Exception {
        byte[] b = createChecksum(file);
        String result = "";

        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: 0x0A
            // becomes "10a", then "0a". The result is 32 characters.
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static byte[] createChecksum(File file) throws Exception {
        InputStream fis = new FileInputStream(file);

        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        do {
            // Reads until end of file, and the digest covers only the bytes actually read.
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return complete.digest();
    }
}
