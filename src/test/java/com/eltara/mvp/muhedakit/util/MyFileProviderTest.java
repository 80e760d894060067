package com.eltara.mvp.muhedakit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The manifest's MyFileProvider (authority com.eltara.fileprovider) hands out content URIs
 * for the photos and APKs the app keeps in external storage, and answers for the file behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    @Test
    public void photoInExternalStorageIsSharedThroughTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "eltara");
        dir.mkdirs();
        File photo = new File(dir, "head.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();

        Uri uri = FileProvider.getUriForFile(context, "com.eltara.fileprovider", photo);

        assertEquals("content", uri.getScheme());
        assertEquals("com.eltara.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/eltara/head.jpg"));
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("head.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(3, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        cursor.close();
    }
}
