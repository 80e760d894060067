// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served build is AndroidX and does not fit the
// support-library app), written from the app's calls: the screen that a
// pick starts. It hands the pick to the system: the camera (ACTION_IMAGE_CAPTURE into a cache file, through
// the app's FileProvider "<package>.fileprovider") or the document picker (ACTION_GET_CONTENT); picked
// content is copied into cache files, and the activity returns their paths as LocalMedia in
// PictureConfig.EXTRA_RESULT_SELECTION (RESULT_OK), or RESULT_CANCELED when nothing was picked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    public static final String EXTRA_CAMERA = "picture_camera";
    public static final String EXTRA_MIME_TYPE = "picture_mime_type";
    public static final String EXTRA_SUFFIX = "picture_suffix";
    public static final String EXTRA_MAX_SELECT = "picture_max_select";

    private static final int REQUEST_SYSTEM = 909;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent in = getIntent();
        try {
            if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
                openCamera(in.getStringExtra(EXTRA_SUFFIX));
            } else {
                openPicker(in.getIntExtra(EXTRA_MIME_TYPE, PictureConfig.TYPE_ALL),
                        in.getIntExtra(EXTRA_MAX_SELECT, 1));
            }
        } catch (ActivityNotFoundException | IllegalArgumentException | IOException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }

    private File pictureDir() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "picture");
        dir.mkdirs();
        return dir;
    }

    private void openCamera(String suffix) throws IOException {
        if (suffix == null || suffix.length() == 0) {
            suffix = PictureMimeType.JPEG;
        }
        cameraFile = new File(pictureDir(), "IMG_" + System.currentTimeMillis() + suffix);
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_SYSTEM);
    }

    private void openPicker(int mimeType, int maxSelect) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureConfig.TYPE_IMAGE) {
            pick.setType("image/*");
        } else if (mimeType == PictureConfig.TYPE_VIDEO) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelect > 1);
        startActivityForResult(pick, REQUEST_SYSTEM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (requestCode == REQUEST_SYSTEM && resultCode == RESULT_OK) {
            if (cameraFile != null) {
                if (cameraFile.length() > 0) {
                    picked.add(new LocalMedia(cameraFile.getPath(), "image/*"));
                }
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        addCopy(clip.getItemAt(i).getUri(), picked);
                    }
                } else if (data.getData() != null) {
                    addCopy(data.getData(), picked);
                }
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    private void addCopy(Uri uri, ArrayList<LocalMedia> picked) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            picked.add(new LocalMedia(uri.getPath(), getContentResolver().getType(uri)));
            return;
        }
        String type = getContentResolver().getType(uri);
        String suffix = type != null && type.startsWith("video/") ? ".mp4"
                : type != null && type.endsWith("png") ? PictureMimeType.PNG : PictureMimeType.JPEG;
        File out = new File(pictureDir(), "PICK_" + System.nanoTime() + suffix);
        try (InputStream is = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (is == null) {
                return;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            picked.add(new LocalMedia(out.getPath(), type));
        } catch (IOException | SecurityException e) {
            out.delete();
        }
    }
}
