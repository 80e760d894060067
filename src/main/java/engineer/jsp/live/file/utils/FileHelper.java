package engineer.jsp.live.file.utils;

import android.os.Environment;

/**
 * 存储卡状态
 */
public class FileHelper {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
