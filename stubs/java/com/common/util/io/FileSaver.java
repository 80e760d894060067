// Stand-in for a vendor file util (com.common.util.io.FileSaver), written from the app's calls: save(file, stream, md5) copies the
// stream into the file. With an md5 given, a file that already holds that content is left as it is, and a
// written file whose MD5 differs is deleted and reported with an IOException.
package com.common.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileSaver {

    public static void save(File file, InputStream is, String md5) throws IOException {
        if (md5 != null && file.exists() && md5.equalsIgnoreCase(md5Of(file))) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        if (md5 != null && !md5.equalsIgnoreCase(md5Of(file))) {
            file.delete();
            throw new IOException("md5 mismatch for " + file);
        }
    }

    private static String md5Of(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
