/*
 * Static file helpers that create a directory and file on demand, append text to a file, and check
 * external storage. Private helpers delete a file and find the external storage root. IO failures
 * are printed rather than thrown; the only exception raised on purpose is a RuntimeException for a
 * null or empty path in createFile and deleteFile.
 */
package engineer.jsp.log;

import android.os.Environment;
import android.text.TextUtils;

import engineer.jsp.live.file.utils.FileHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtils2 {

    /**
     * The absolute path is returned even when mkdirs or createNewFile failed, since neither result
     * is checked, so callers must not assume the file exists afterwards.
     */
    public static String createFile(String filePath, String fileName) {
        if (TextUtils.isEmpty(filePath)) {
            throw new RuntimeException("路径为空");
        }
        File dir = new File(filePath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        File f = new File(dir, fileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f.getAbsolutePath();
    }

    /**
     * Opens the file in append mode and writes content, followed by a line separator when isNewLine
     * is true. The writer is
     * closed in finally, and IO errors are only printed.
     */
    public static void appendLine(String filePath, String content, boolean isNewLine) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(filePath, true));
            bw.write(content);
            if (isNewLine) {
                bw.newLine();
            }
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断SD卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除文件
     */
    private static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new RuntimeException("路径为空");
        }
        File file = new File(filePath);
        if (file.exists()) {
            try {
                // The boolean from delete is ignored, so true only means the file existed before
                // the call, not that it is gone.
                file.delete();
                return true;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 调用 {@link Environment#getExternalStorageDirectory()} 返回sd卡根目录
     */
    private static String getSdCardPath() {
        System.out.println(FileHelper.isSdCardAvailable() + Environment.getExternalStorageState());
        // Returns null when FileHelper reports no card, so a caller must handle a null root path.
        if (FileHelper.isSdCardAvailable()) {

            return Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }
        return null;
    }
}
