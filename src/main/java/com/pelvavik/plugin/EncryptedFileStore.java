/*
 * Stores text as encrypted files in a cache folder under the app's private files directory, and
 * can delete or read those files. saveEncrypted appends the suffix, encrypts the text with the
 * full bytes of a key file read through readFile, and writes the file. clearCache deletes only
 * files with the suffix. getCacheDir creates the folder on demand.
 */
package com.pelvavik.plugin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * @Description: 加密文件存储. <br>
 */
public class EncryptedFileStore {
    public final static String CACHE_DIR = StringConstants.CACHE_DIR_NAME;
    public final static String FILE_SUFFIX = StringConstants.CACHE_FILE_SUFFIX;

    /**
     * Returns the file only when the encrypted bytes were fully written; any failure gives null.
     */
    public static File saveEncrypted(Context ctx, String content, String fileName, File keySrc) {

        try {
            fileName = fileName + FILE_SUFFIX;
            File target = new File(getCacheDir(ctx), fileName);
            if (!target.exists()) {
                target.createNewFile();
            }
            // getBytes uses the platform default charset.
            byte[] contentBytes = content.getBytes();
            // The target is created before encryption, so a null return can still leave an empty
            // or older file behind.
            Boolean written=false;
            try {
                byte[] encrypted = CommonUtils.encrypt(contentBytes, readFile(keySrc));
                try (OutputStream os = new FileOutputStream(target)) {
                    os.write(encrypted);
                    os.flush();
                }
                written=true;

            } catch (Exception e) {
            }
            if (written) {
                return target;
            } else {
                return null;
            }


        } catch (Exception e) {
            return null;
        }

    }

    //文件存储根目录
    public static File getCacheDir(Context ctx) {
        // Creates the folder on every call if it is missing; the result of mkdirs is not checked.
        File dir = new File(ctx.getFilesDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns true for an empty folder. It returns false if any matching delete fails or if an
     * exception occurs, for example when listFiles returns null and the loop throws.
     */
    public static boolean clearCache(Context ctx) {
        try {
            boolean allDeleted = true;
            File dir = getCacheDir(ctx);
            if (dir.exists()) {
                File[] listFiles = dir.listFiles();
                for (File file : listFiles) {
                    if (file != null) {
                        if (file.getName().endsWith(FILE_SUFFIX)) {
                            boolean del = file.delete();

                            if (!del) {
                                allDeleted = false;
                            }
                        }
                    }
                }
            }
            return allDeleted;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks. content is assigned only after the loop ends, so a
     * read error returns null rather than partial data; an empty file gives an empty array.
     */
    public static byte[] readFile(File file) {
        byte[] content = null;
        FileInputStream inStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            byte[] bytes = new byte[1024];
            inStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            int len;
            while ((len = inStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            content = outputStream.toByteArray();
        } catch (Exception e) {
        } finally {
            // Closing the ByteArrayOutputStream has no effect; closing the input stream releases
            // the file.
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return content;
    }


}
