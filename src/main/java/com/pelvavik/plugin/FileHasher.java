/*
 * Hashes a file with MD5 by streaming it through an 8 KB buffer and hex-encoding the 16-byte
 * digest. Any failure, from opening the file to getting the digest, returns null instead of
 * throwing.
 */
package com.pelvavik.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHasher {
    /**
     * The file's MD5 as 32 lower-case hex digits, or null if it cannot be read.
     */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                digest.update(buffer, 0, count);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // "%02x" pads and treats each byte as unsigned, so byte 0x0a gives "0a" and byte
                // -1 gives "ff"; 16 bytes give 32 digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
